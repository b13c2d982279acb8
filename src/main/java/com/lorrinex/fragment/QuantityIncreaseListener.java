/*
 * Increases a cart item's quantity by one from the edit controls, never beyond the item's stock.
 * An accepted value is written to both labels and the cart store, and the totals are recomputed.
 */
package com.lorrinex.fragment;

import Bean.CartItemBean;
import Bean.SearchShowBean;

import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;

class QuantityIncreaseListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    final ShopCartViewHolder holder;
    final SearchShowBean.ItemsEntity item;
    final CartItemBean cartItem;

    QuantityIncreaseListener(ShopCartAdapter adapter, ShopCartViewHolder holder, SearchShowBean.ItemsEntity item, CartItemBean cartItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.cartItem = cartItem;
    }

    @Override
    public void onClick(View view) {
        BigDecimal currentQuantity = new BigDecimal(holder.editNumber.getText().toString()).add(BigDecimal.ONE);
        // The stock comes from the item captured when the row was bound. With stock 5, "5" would
        // become 6, so the toast is shown and the quantity stays the same.
        if (currentQuantity.compareTo(item.getStock()) > 0) {
            Toast.makeText(adapter.context, "数量不能超过库存", Toast.LENGTH_SHORT).show();
        } else {
            holder.editNumber.setText(String.format("%s", currentQuantity));
            holder.showQuantity.setText(String.format("%s", currentQuantity));
            // The model, the store and the summary are updated only after the check passes, so a
            // refused click changes nothing.
            cartItem.setQuantity(currentQuantity);
            adapter.fragment.cartStore.updateItem(cartItem);
            adapter.fragment.updateSummary();
        }
    }
}
