/*
 * Confirms a delete from the dialog. It closes the dialog, drops the bean from the activity's
 * shared list and asks the activity to delete it by id. Then it refreshes the adapter.
 */
package com.lorrinex.activity.order;

import Bean.ConsigneeBean;

import android.app.Dialog;
import android.view.View;

class ConsigneeDeleteListener implements View.OnClickListener {
        final ConsigneeShowActivity activity;
        final ConsigneeBean bean;
        final Dialog dialog;

        ConsigneeDeleteListener(ConsigneeShowActivity activity, Dialog dialog, ConsigneeBean bean) {
            this.activity = activity;
            this.dialog = dialog;
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {

            dialog.dismiss();
            activity.consignees.remove(bean);
            activity.deleteConsignee(bean.getId());
            // The refresh comes last so the adapter reads the list after the removal.
            activity.adapter.notifyDataSetChanged();
        }

    }
