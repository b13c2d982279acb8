/*
 * Passes the product list response to SearchShowActivity for parsing. A failure shows a short
 * toast, and the list stays as it was.
 */
package com.lorrinex.activity;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Loads the product list of SearchShowActivity.
 */
class GoodsDataCallback extends RequestCallBack<String> {
    final SearchShowActivity activity;

    GoodsDataCallback(SearchShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The raw JSON is handed over unparsed; parseItems turns it into rows.
        activity.parseItems(responseInfo.result);
    }
}
