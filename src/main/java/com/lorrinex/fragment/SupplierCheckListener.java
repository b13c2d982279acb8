/*
 * Handles the supplier header checkbox. The selection is cleared, and when the box is now checked,
 * every enabled item of this supplier is selected; items of other suppliers never remain selected.
 */
package com.lorrinex.fragment;

import Bean.CartItemBean;

import android.view.View;
import android.widget.CheckBox;

class SupplierCheckListener implements View.OnClickListener {
    final ShopCartAdapter	adapter;
    final String			supplierName;

    SupplierCheckListener(ShopCartAdapter adapter, String supplierName) {
        this.adapter = adapter;
        this.supplierName = supplierName;
    }

    @Override
    public void onClick(View v) {
        adapter.selected.clear();
        // The checkbox has already toggled by the time onClick runs, so isChecked gives the new
        // state. Unchecking leaves the selection empty.
        if (((CheckBox) v).isChecked()) {
            for (CartItemBean ci : adapter.filterItems(supplierName, true)) {
                adapter.selected.add(ci);
            }
        }
        // Rows are rebound so product checkboxes follow the new selection.
        adapter.notifyDataSetChanged();
        adapter.fragment.updateSummary();
    }
}
