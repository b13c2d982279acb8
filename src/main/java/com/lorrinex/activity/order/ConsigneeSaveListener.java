/*
 * Sends the address form when the save button is tapped.
 */
package com.lorrinex.activity.order;

import android.view.View;

class ConsigneeSaveListener implements View.OnClickListener {
    final ConsigneeAddActivity activity;

    ConsigneeSaveListener(ConsigneeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All collecting and sending happens in ConsigneeAddActivity.save.
        activity.save();
    }
}
