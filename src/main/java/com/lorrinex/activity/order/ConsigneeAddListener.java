package com.lorrinex.activity.order;

import android.content.Intent;
import android.view.View;

/**
 * 新增 opens the add screen; once a default was checked the button reads 确定 and saves it.
 */
class ConsigneeAddListener implements View.OnClickListener {
    final ConsigneeShowActivity activity;

    ConsigneeAddListener(ConsigneeShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The label doubles as the mode: 确定 saves selectedIndex as the default, and anything else
        // opens the add screen.
        if ("确定".equals(activity.addText.getText().toString())) {
            new DefaultSaveThread(activity, activity.selectedIndex).start();
        } else {
            Intent intent = new Intent(activity, ConsigneeAddActivity.class);
            intent.putExtra("type", "1");
            // Request code 1 matches onActivityResult, which reloads the list on RESULT_OK.
            activity.startActivityForResult(intent, 1);
        }
    }
}
