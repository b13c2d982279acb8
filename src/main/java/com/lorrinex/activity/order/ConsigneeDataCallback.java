/*
 * Receives the response to a consignee list request and, on success, passes the body text to the
 * activity's parser. The start callback only prints a console marker, and the failure callback
 * does nothing, so the list stays as it was.
 */
package com.lorrinex.activity.order;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ConsigneeDataCallback extends RequestCallBack<String>
    {
       final ConsigneeShowActivity activity;

       ConsigneeDataCallback(ConsigneeShowActivity activity)
       {
           this.activity = activity;
       }

        @Override
        public void onStart() {

            System.out.println("开始");
        }

        @Override
        public void onFailure(HttpException error, String msg) {

        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
         // responseInfo.result is the body text as a String.
         activity.parseConsignees(responseInfo.result);

        }

      }
