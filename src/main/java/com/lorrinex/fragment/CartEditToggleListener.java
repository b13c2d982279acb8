package com.lorrinex.fragment;

import android.view.View;
import android.widget.TextView;

/**
 * Switches every row of the cart between display and edit controls.
 */
class CartEditToggleListener implements View.OnClickListener {
    final ShopCartFragment fragment;

    CartEditToggleListener(ShopCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Flips edit mode, relabels the clicked view, which must be a TextView, and redraws all
        // rows.
        fragment.editMode = !fragment.editMode;
        ((TextView) v).setText(fragment.editMode ? "完成" : "编辑");
        fragment.adapter.notifyDataSetChanged();
    }
}
