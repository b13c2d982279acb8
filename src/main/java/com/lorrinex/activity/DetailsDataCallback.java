package com.lorrinex.activity;

import Bean.SearchShowBean;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Shows the one item the details request asked for; a failure or an unknown id leaves the
 * screen empty.
 */
class DetailsDataCallback extends RequestCallBack<String> {
    final SearchDetailsActivity activity;

    DetailsDataCallback(SearchDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(HttpException exception, String errMsg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The request names one id, so only the first returned item is shown.
        SearchShowBean bean = new Gson().fromJson(responseInfo.result, SearchShowBean.class);
        // An empty list leaves the screen blank and item null, and the add button is never wired.
        if (!bean.getItems().isEmpty()) {
            activity.showItem(bean.getItems().get(0));
        }
    }
}
