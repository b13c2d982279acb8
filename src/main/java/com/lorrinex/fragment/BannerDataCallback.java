/*
 * Forwards the banner response to HomeFragment. On failure no views are added, so the banner area
 * stays empty.
 */
package com.lorrinex.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Loads the home banners; a failure leaves the banner area empty.
 */
class BannerDataCallback extends RequestCallBack<String> {
    final HomeFragment fragment;

    BannerDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The raw JSON goes to parseBanners, which builds both the pages and the indicator dots.
        fragment.parseBanners(responseInfo.result);
    }
}
