/*
 * Runs after a consignee change request. On success it asks the activity to fetch the list again
 * and ignores the response body. The start callback prints a console marker, and a failure leaves
 * the list as it was.
 */
package com.lorrinex.activity.order;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ConsigneeReloadCallback extends RequestCallBack<String>
    {
        final ConsigneeShowActivity activity;

        ConsigneeReloadCallback(ConsigneeShowActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onStart() {

            System.out.println("kaishi");
        }

        @Override
        public void onFailure(HttpException error, String msg) {

        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            activity.fetchConsignees();
        }

      }
