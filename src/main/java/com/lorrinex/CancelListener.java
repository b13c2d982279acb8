/*
 * Button listener for the update prompt that closes the dialog without starting any download.
 */
package com.lorrinex;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
