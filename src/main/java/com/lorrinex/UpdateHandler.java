/*
 * Turns DownloadThread's codes into dialog work on the thread that created it: 1 refreshes the bar
 * and percent text, 3 creates and shows the download dialog from dialogBuilder, and 2 closes that
 * dialog and calls installApk. Message 3 needs showDownloadDialog to have set the builder first.
 */
package com.lorrinex;

import android.os.Handler;
import android.os.Message;

class UpdateHandler
        extends Handler {
    final MainActivity activity;

    UpdateHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.progressBar.setProgress(activity.progressPercent);
                activity.progressText.setText(String.valueOf(activity.progressPercent) + "%");
                break;
            case 2:
                activity.downloadDialog.dismiss();
                activity.installApk();
                break;
            case 3:
                activity.downloadDialog = activity.dialogBuilder.create();
                activity.downloadDialog.show();
                break;
        }
    }
}
