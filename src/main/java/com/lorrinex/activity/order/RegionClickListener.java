/*
 * Opens the province/city picker when the region text is tapped.
 */
package com.lorrinex.activity.order;

import android.view.View;

class RegionClickListener implements View.OnClickListener {
    final ConsigneeAddActivity activity;

    RegionClickListener(ConsigneeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The picker is built fresh on each tap, from the activity's current lists.
        activity.showCityPicker();
    }
}
