/*
 * Closes the given dialog on click, leaving the activity and its data unchanged.
 */
package com.lorrinex.activity.order;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final ConsigneeShowActivity activity;

    DialogDismissListener(ConsigneeShowActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
      dialog.dismiss();

    }
}
