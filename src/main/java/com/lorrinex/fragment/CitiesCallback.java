package com.lorrinex.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Refreshes the cached cities file; failures leave the old cache in place.
 */
class CitiesCallback extends RequestCallBack<String> {

    final String fileName;
    final HomeFragment fragment;

    CitiesCallback(HomeFragment fragment, String fileName) {
        this.fragment = fragment;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The old entry named by fileName is cleared first, then the fresh response is written to
        // "/cities.txt".
        fragment.cacheStore.clear(fileName);
        fragment.cacheStore.save(responseInfo.result, "/cities.txt");
    }
}
