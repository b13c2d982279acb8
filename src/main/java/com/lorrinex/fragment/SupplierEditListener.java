/*
 * Handles the edit button on a supplier header. It expands or collapses that supplier, depending
 * on whether it was in edit mode when the row was bound.
 */
package com.lorrinex.fragment;

import android.view.View;

class SupplierEditListener implements View.OnClickListener {
    final ShopCartAdapter	adapter;
    final boolean			editing;
    final String			supplierName;

    SupplierEditListener(ShopCartAdapter adapter, boolean editing, String supplierName) {
        this.adapter = adapter;
        this.editing = editing;
        this.supplierName = supplierName;
    }

    @Override
    public void onClick(View v) {
        // The flag was captured at bind time and the list rebinds after every click, so
        // consecutive clicks alternate between the edit and done actions.
        if (editing) {
            // 执行完成动作
            adapter.fragment.expandedSuppliers.remove(supplierName);
        } else {
            // 执行编辑动作
            adapter.fragment.expandedSuppliers.add(supplierName);
        }
        // Rebinding switches this supplier's product rows between the edit and read-only layouts.
        adapter.notifyDataSetChanged();
    }
}
