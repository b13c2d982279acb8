/*
 * Decreases a cart item's quantity by one from the edit controls. The result is saved to the cart
 * store, and the totals are recomputed.
 */
package com.lorrinex.fragment;

import Bean.CartItemBean;

import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;

class QuantityDecreaseListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    final ShopCartViewHolder holder;
    final CartItemBean cartItem;

    QuantityDecreaseListener(ShopCartAdapter adapter, ShopCartViewHolder holder, CartItemBean cartItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.cartItem = cartItem;
    }

    @Override
    public void onClick(View view) {
        // The quantity is read from the edit field, so the field must hold a plain number, or the
        // BigDecimal constructor throws NumberFormatException.
        BigDecimal currentQuantity = new BigDecimal(holder.editNumber.getText().toString());
        // A quantity above stock is clamped to the stock instead of being reduced. With stock 3,
        // "5" becomes 3; with stock 10, "2" becomes 1.
        if (currentQuantity.compareTo(cartItem.getItem().getStock()) > 0) {
            currentQuantity = cartItem.getItem().getStock();
        } else {
            currentQuantity = currentQuantity.subtract(BigDecimal.ONE);
        }
        // Results below 1 are refused: "1" would become 0, so a toast is shown and nothing is
        // updated.
        if (currentQuantity.compareTo(BigDecimal.ONE) < 0) {
            Toast.makeText(adapter.context, "数量不可再减少", Toast.LENGTH_SHORT).show();
        } else {
            holder.editNumber.setText(String.format("%s", currentQuantity));
            holder.showQuantity.setText(String.format("%s", currentQuantity));
            cartItem.setQuantity(currentQuantity);
            adapter.fragment.cartStore.updateItem(cartItem);
            adapter.fragment.updateSummary();
        }
    }
}
