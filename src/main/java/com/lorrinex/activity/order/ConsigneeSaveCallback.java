package com.lorrinex.activity.order;

import android.app.Activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * On success the add screen closes with RESULT_OK so the list reloads; failures leave it open.
 */
class ConsigneeSaveCallback extends RequestCallBack<String> {
    final ConsigneeAddActivity activity;

    ConsigneeSaveCallback(ConsigneeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The list screen reloads only for RESULT_OK under request code 1.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
