/*
 * Switches the address list between normal and edit mode.
 */
package com.lorrinex.activity.order;

import android.view.View;

class ConsigneeEditToggleListener implements View.OnClickListener {
    final ConsigneeShowActivity activity;

    ConsigneeEditToggleListener(ConsigneeShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Flipping the shared editing flag and then calling notifyDataSetChanged redraws every
        // row, so all rows change mode together.
        activity.editing = !activity.editing;
        activity.editText.setText(activity.editing ? "完成" : "编辑");
        activity.adapter.notifyDataSetChanged();
    }
}
