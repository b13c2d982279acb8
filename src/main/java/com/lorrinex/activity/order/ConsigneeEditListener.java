/*
 * Opens the consignee add screen in edit mode for one saved consignee. The consignee's fields and
 * region go into intent extras, and the activity waits for a result under request code 1.
 */
package com.lorrinex.activity.order;

import Bean.ConsigneeBean;

import android.content.Intent;
import android.view.View;

class ConsigneeEditListener implements View.OnClickListener {

    final String province;
    final String city;

    final int provinceCode;
    final int cityCode;
    final ConsigneeBean bean;
    final int index;

    final ConsigneeAdapter adapter;

    ConsigneeEditListener(ConsigneeAdapter adapter, String province, String city, int provinceCode, int cityCode, ConsigneeBean bean, int index)
    {
            this.adapter = adapter;
            this.province = province;
            this.city = city;
            this.provinceCode = provinceCode;
            this.cityCode = cityCode;
            this.bean = bean;
            this.index = index;
    }

    @Override
    public void onClick(View view) {


        Intent intent = new Intent(adapter.activity, ConsigneeAddActivity.class);
        intent.putExtra("type", "2");
        // Province and city are joined with three spaces; with both empty, as the adapter passes
        // them, this extra holds just those three spaces.
        intent.putExtra("Province", province + "   " + city);
        intent.putExtra("ProvinceCode", provinceCode);
        intent.putExtra("CityCode", cityCode);
        intent.putExtra("name", bean.getName());
        intent.putExtra("address", bean.getAddress());
        intent.putExtra("phone_number", bean.getPhoneNumber());
        intent.putExtra("id", bean.getId());
        intent.putExtra("index", index);
        // It is started from the adapter's activity, so the result returns to that activity's
        // onActivityResult with request code 1.
        adapter.activity.startActivityForResult(intent, 1);

    }
}
