/*
 * Binds the activity's consignee list to rows, one row per entry, and reuses row views through a
 * holder kept in the view tag. Each row reads shared activity state: the editing flag,
 * selectedIndex and the entry's default flag. Per-row click handlers pass edits, default picks and
 * removals to listeners that reach back into this adapter and its activity. A city table is parsed
 * from a stored JSON file when the adapter is built.
 */
package com.lorrinex.activity.order;

import Bean.CitiesBean;
import Bean.ConsigneeBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrinex.R;
import com.lorrinex.storage.FileStore;

import java.util.ArrayList;

import utils.CitiesManager;

class ConsigneeAdapter extends BaseAdapter {

    final ConsigneeShowActivity activity;
    /**
     * Shared with the listeners; getCount and getView read it directly, so changes show after
     * notifyDataSetChanged.
     */
    ArrayList<ConsigneeBean> consignees;
    Gson gson = new Gson();
    private ArrayList<CitiesBean> cityList;
    private CitiesBean[] cities;

    private LayoutInflater inflater;

    public ConsigneeAdapter(ConsigneeShowActivity activity, ArrayList<ConsigneeBean> consignees) {
        this.activity = activity;
        this.consignees = consignees;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String citiesJson = new FileStore(activity.getApplicationContext()).readFile("/cities.txt");
        loadCities(citiesJson);
    }

    private void loadCities(String cityStr) {

        this.cities = gson.fromJson(cityStr, CitiesBean[].class);
        // Copies the parsed array in order, with capacity equal to its length so the list never
        // resizes.
        this.cityList = new ArrayList<CitiesBean>(this.cities.length);
        if (this.cities.length > 0) {
            for (int i = 0; i < this.cities.length; i++) {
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder caches the six child views so findViewById runs only when a row view is first
        // inflated.
        OrderItemHolder holder;
        if (convertView == null) {
            holder = new OrderItemHolder(this);
            // With a null parent, the row's root layout params are not resolved against the list.
            convertView = this.inflater.inflate(R.layout.item_consignee, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.select);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.phone_number);
            holder.addressText = (TextView) convertView.findViewById(R.id.address);
            holder.updateImage = (ImageView) convertView.findViewById(R.id.update);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemHolder) convertView.getTag();
        }
        ConsigneeBean consignee = this.consignees.get(position);
        // selectedIndex is compared with the consignee id, not with the row position.
        if (this.activity.selectedIndex == consignee.getId())
            holder.checkBox.setChecked(true);
        else {
            holder.checkBox.setChecked(false);
        }
        // Editing shows only the delete icon, otherwise the select box and edit icon show.
        if (this.activity.editing) {
            holder.checkBox.setVisibility(View.GONE);
            holder.updateImage.setVisibility(View.GONE);
            holder.deleteImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.updateImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
        }

        // This runs after the selection check, so the default flag decides the final checked
        // state; an entry that is selected but not default ends unchecked.
        if (consignee.is_default()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.nameText.setText(consignee.getName());
        holder.phoneText.setText(consignee.getPhoneNumber());
        int provinceCode = consignee.getProvinceCode();
        int cityCode = consignee.getCityCode();
        String cityName = CitiesManager.getInstance(this.activity).getCityName(provinceCode, cityCode);
        // Province and city names are passed empty and the index as -1, so only the codes and the
        // bean carry data to the edit screen.
        holder.updateImage.setOnClickListener(new ConsigneeEditListener(this, "", "", provinceCode, cityCode, consignee, -1));
        // The resolved city name comes first, then one space, then the saved street address.
        holder.addressText.setText(String.format("%s %s", cityName, consignee.getAddress()));

        // Fresh listeners are attached on every bind, so a reused row always acts on its current
        // consignee and position.
        holder.checkBox.setOnClickListener(new DefaultCheckListener(this, consignee));

        holder.deleteImage.setOnClickListener(new ConsigneeRemoveListener(this, position, consignee));
        return convertView;

    }
}
