/*
 * Makes the clicked consignee both the selected and the default one. It stores the bean's id as
 * the activity's selection, sets new text on addText and refreshes the list. It then clears every
 * default flag before setting this bean's.
 */
package com.lorrinex.activity.order;

import Bean.ConsigneeBean;

import android.view.View;

class DefaultCheckListener implements View.OnClickListener {
    final ConsigneeBean bean;
    final ConsigneeAdapter adapter;

    DefaultCheckListener(ConsigneeAdapter adapter, ConsigneeBean bean) {
      this.adapter = adapter;
      this.bean = bean;
    }

    @Override
    public void onClick(View view) {

        this.adapter.activity.selectedIndex = this.bean.getId();
        this.adapter.activity.addText.setText("确定");
        this.adapter.notifyDataSetChanged();

        for (int i = 0; i < this.adapter.consignees.size(); i++) {
            this.adapter.consignees.get(i).setIs_default(false);
            }

        this.bean.setIs_default(true);

    }
}
