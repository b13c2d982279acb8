/*
 * Button listener for the update prompt that closes the dialog and then calls showDownloadDialog,
 * which prepares the progress view and may start the download.
 */
package com.lorrinex;

import android.content.DialogInterface;

class ConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showDownloadDialog();
    }
}
