/*
 * Handles the delete icon on a row. If the activity's selection points at this consignee, it
 * clears it to -1, then opens the activity's confirm dialog; the list itself does not change here.
 */
package com.lorrinex.activity.order;

import Bean.ConsigneeBean;

import android.view.View;

class ConsigneeRemoveListener implements View.OnClickListener {
    final int position;
    final ConsigneeBean bean;
    final ConsigneeAdapter adapter;

    ConsigneeRemoveListener(ConsigneeAdapter adapter, int position, ConsigneeBean bean) {
      this.adapter = adapter;
      this.position = position;
      this.bean = bean;
    }

    @Override
    public void onClick(View view) {

        if (this.adapter.activity.selectedIndex == bean.getId()) {
            this.adapter.activity.selectedIndex = -1;
        }
        this.adapter.activity.showDeleteDialog(bean);
    }
}
