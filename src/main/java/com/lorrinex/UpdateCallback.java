/*
 * Receives the answer to the version request sent by checkUpdate and hands the body text to
 * handleVersionInfo; a failed request is ignored, so no prompt appears.
 */
package com.lorrinex;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UpdateCallback extends RequestCallBack<String> {
    final MainActivity activity;

    UpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleVersionInfo(responseInfo.result);
    }

    public void onFailure(HttpException error, String msg) {

    }
}
