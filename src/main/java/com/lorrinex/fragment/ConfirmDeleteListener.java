/*
 * Runs when the user confirms a delete. It removes the cart item from storage, from the adapter's
 * flat list and selection, and from the fragment's cart list, and it removes the supplier header
 * when the item was that supplier's last row.
 */
package com.lorrinex.fragment;

import Bean.CartItemBean;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final ShopCartAdapter	adapter;
    final int				position;
    final Dialog			dialog;

    ConfirmDeleteListener(ShopCartAdapter adapter, int position, Dialog deleteDialog) {
        this.adapter = adapter;
        this.position = position;
        dialog = deleteDialog;
    }

    @Override
    public void onClick(View view) {
        CartItemBean item = (CartItemBean) adapter.items.get(position); // 被删除的商品
        // Product rows always follow their supplier header, so a product's position is at least 1
        // and position - 1 is a valid index.
        Object topItem = adapter.items.get(position - 1); // 商品上方项
        // The header is removed only when the item is alone in its group, meaning a header sits
        // above it and the item is the last row or is followed by another header. Example: for
        // ["A", x, "B", y], deleting y at 3 removes "B", leaving ["A", x, y].
        if (topItem instanceof String
                && (position >= adapter.items.size() - 1 || adapter.items.get(position + 1) instanceof String)) {
            // 删除了供应商
            adapter.items.remove(position - 1);
        }
        adapter.fragment.cartStore.deleteById(item.getId());

        adapter.selected.remove(item);
        // The item is removed by object rather than by index, because the header removal above may
        // have shifted its position.
        adapter.items.remove(item);
        adapter.fragment.cartItems.remove(item);
        adapter.notifyDataSetChanged(); // adapter更新

        // When the list is empty, the bottom bar is hidden.
        if (adapter.fragment.adapter.getCount() <= 0) {
            //当购物车物品为0时底部商品栏设置不可见
            adapter.fragment.bottomLayout.setVisibility(View.INVISIBLE);
        }
        adapter.fragment.updateSummary();

        dialog.dismiss();
    }
}
