package com.lorrinex.activity.order;

import Bean.CitiesBean;
import Bean.ConsigneeBean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrinex.R;
import com.lorrinex.storage.FileStore;

import java.util.ArrayList;

import utils.CitiesManager;

/**
 * One row per ConsigneeBean in the list shared with the activity. Rows have a select box, an edit
 * icon and a delete icon.
 */
class ConsigneeAdapter extends BaseAdapter {

    final ConsigneeShowActivity activity;
    ArrayList<ConsigneeBean> consignees;
    com.google.gson.Gson gson = new com.google.gson.Gson();
    private ArrayList<CitiesBean> cityList;
    private CitiesBean[] cities;

    private LayoutInflater inflater;

    public ConsigneeAdapter(com.lorrinex.activity.order.ConsigneeShowActivity paramOrderShowActivity, ArrayList paramArrayList) {
        this.activity = paramOrderShowActivity;
        this.consignees = paramArrayList;
        this.inflater = ((LayoutInflater) paramOrderShowActivity.getSystemService("layout_inflater"));
        // The city table is read once per adapter from the app's "/cities.txt" file and parsed as
        // a JSON array of CitiesBean.
        String str = new FileStore(paramOrderShowActivity.getApplicationContext()).readFile("/cities.txt");
        loadCities(str);
    }

    private void loadCities(String cityStr) {

        this.cities = ((CitiesBean[]) gson.fromJson(cityStr, CitiesBean[].class));
        this.cityList = new ArrayList<CitiesBean>(this.cities.length);
        // Copies every parsed city into cityList in order; an empty array leaves cityList empty.
        if (this.cities.length > 0) {
            for (int i = 0; ; i++) {
                if (i >= this.cities.length) return;
                this.cityList.add(this.cities[i]);
            }
        }
    }

    @Override
    public int getCount() {
        return this.consignees.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean; callers needing the bean must index consignees
        // themselves.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        Object localObject;
        if (paramView == null) {
            localObject = new OrderItemHolder(this);
            View localView = this.inflater.inflate(R.layout.item_consignee, null);
            ((OrderItemHolder) localObject).checkBox = ((CheckBox) localView.findViewById(R.id.select));
            ((OrderItemHolder) localObject).numberText = ((TextView) localView.findViewById(R.id.name));
            ((OrderItemHolder) localObject).statusText = ((TextView) localView.findViewById(R.id.phone_number));
            ((OrderItemHolder) localObject).priceText = ((TextView) localView.findViewById(R.id.address));
            ((OrderItemHolder) localObject).thumbImage = ((ImageView) localView.findViewById(R.id.update));
            ((OrderItemHolder) localObject).arrowImage = ((ImageView) localView.findViewById(R.id.delete));
            // The holder rides on the recycled view so the findViewById lookups run only when a
            // row is first inflated.
            localView.setTag(localObject);
            paramView = localView;
        } else {
            localObject = (OrderItemHolder) paramView.getTag();
        }
        ConsigneeBean localConsigneeBean = this.consignees.get(paramInt);
        // The checked state set here is overwritten below by is_default, so the default flag
        // decides what is shown.
        if (this.activity.selectedIndex == localConsigneeBean.getId())
            ((OrderItemHolder) localObject).checkBox.setChecked(true);
        else {
            ((OrderItemHolder) localObject).checkBox.setChecked(false);
        }
        // Visibility 8 is GONE and 0 is VISIBLE: editing shows only the delete icon, otherwise the
        // select box and edit icon show.
        if (this.activity.editing) {
            ((OrderItemHolder) localObject).checkBox.setVisibility(8);
            ((OrderItemHolder) localObject).thumbImage.setVisibility(8);
            ((OrderItemHolder) localObject).arrowImage.setVisibility(0);
        } else {
            (((OrderItemHolder) localObject).checkBox).setVisibility(0);
            (((OrderItemHolder) localObject).thumbImage).setVisibility(0);
            (((OrderItemHolder) localObject).arrowImage).setVisibility(8);
        }

        if (localConsigneeBean.is_default()) {
            ((OrderItemHolder) localObject).checkBox.setChecked(true);
        } else {
            ((OrderItemHolder) localObject).checkBox.setChecked(false);
        }

        ((OrderItemHolder) localObject).numberText.setText(localConsigneeBean.getName());
        (((OrderItemHolder) localObject).statusText).setText(localConsigneeBean.getPhoneNumber());
        int provinceCode = localConsigneeBean.getProvinceCode();
        int cityCode = localConsigneeBean.getCityCode();
        // The address line is "<city name> <street address>", using the names CitiesManager gives
        // for the bean's codes.
        String cityName = CitiesManager.getInstance(this.activity).getCityName(provinceCode, cityCode);
        ((OrderItemHolder) localObject).thumbImage.setOnClickListener(new ConsigneeEditListener(this, "", "", provinceCode, cityCode, localConsigneeBean, -1));
        ((OrderItemHolder) localObject).priceText.setText(String.format("%s %s", new Object[]{cityName, localConsigneeBean.getAddress()}));

        ((OrderItemHolder) localObject).checkBox.setOnClickListener(new DefaultCheckListener(this, localConsigneeBean));

        ((OrderItemHolder) localObject).arrowImage.setOnClickListener(new ConsigneeRemoveListener(this, paramInt, localConsigneeBean));
        return paramView;

    }
}
