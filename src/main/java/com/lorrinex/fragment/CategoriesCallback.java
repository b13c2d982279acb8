/*
 * Handles the categories request for the home screen. The progress bar is shown when the request
 * starts and hidden when it fails or succeeds, and a failure shows a toast.
 */
package com.lorrinex.fragment;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CategoriesCallback extends RequestCallBack<String> {
    final HomeFragment fragment;

    CategoriesCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(fragment.activity, "获取数据失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The categories are parsed before the response is cached. If parsing throws, the save to
        // "/categories.txt" does not run, so a response that failed to parse is not written to the
        // cache.
        fragment.parseCategories(responseInfo.result);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.cacheStore.save(responseInfo.result, "/categories.txt");
    }
}
