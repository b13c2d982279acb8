/*
 * Closes the delete-confirmation dialog from its cancel button and leaves the cart and its
 * selection as they were.
 */
package com.lorrinex.fragment;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final ShopCartAdapter	adapter;
    final Dialog			dialog;

    CancelDialogListener(ShopCartAdapter adapter, Dialog deleteDialog) {
        this.adapter = adapter;
        dialog = deleteDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
