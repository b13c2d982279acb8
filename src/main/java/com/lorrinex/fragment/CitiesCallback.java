package com.lorrinex.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Refreshes the cached cities file; failures leave the old cache in place.
 */
class CitiesCallback extends RequestCallBack<String> {

    final String content;
    final HomeFragment fragment;

    CitiesCallback(HomeFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        // The old entry named by content is cleared first, then the fresh response is written to
        // "/cities.txt".
        fragment.cacheStore.clear(content);
        fragment.cacheStore.save(arg0.result, "/cities.txt");
    }
}
