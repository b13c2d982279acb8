/*
 * Handles a click on a product row's checkbox. It adds the item to the adapter's selection or
 * removes it, and the selection only ever holds items from one supplier.
 */
package com.lorrinex.fragment;

import Bean.CartItemBean;

import android.view.View;

class CartItemCheckListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    final CartItemBean cartItem;

    CartItemCheckListener(ShopCartAdapter adapter, CartItemBean cartItem) {
        this.adapter = adapter;
        this.cartItem = cartItem;
    }

    @Override
    public void onClick(View v) {
        // An item from another supplier clears the whole selection first. When the selection is
        // empty, the selected supplier name is null, so the clear runs on an empty set.
        if (!cartItem.getSupplierName().equals(adapter.getSelectedSupplierName())) {
            // 不同供应商
            adapter.selected.clear();
        }
        if (adapter.selected.contains(cartItem)) {
            adapter.selected.remove(cartItem);
        } else {
            adapter.selected.add(cartItem);
        }
        // Rows are rebound so the supplier checkbox reflects the new selection, and then the
        // totals are recomputed.
        adapter.notifyDataSetChanged();
        adapter.fragment.updateSummary();
    }
}
