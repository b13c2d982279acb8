/*
 * Handles a pick from the province and city options picker by turning the chosen column indexes
 * into ids, storing them on the activity and showing the resolved name.
 */
package com.lorrinex.activity.order;

import com.bigkoo.pickerview.OptionsPickerView;

import utils.CitiesManager;

class CityPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final ConsigneeAddActivity activity;

    CityPickerListener(ConsigneeAddActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        activity.provinceCode = activity.provinces.get(options1).getId();
        // cities is indexed first by province position, then by city position; the third column
        // index is not used.
        activity.cityCode = activity.cities.get(options1).get(option2).getId();
        activity.addressText.setText(CitiesManager.getInstance(activity).getCityName(activity.provinceCode,
                activity.cityCode)
        );

    }
}
