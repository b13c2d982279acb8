/*
 * Opens the product detail screen when a product row in the cart list is tapped. Supplier header
 * rows are Strings, so the instanceof check skips them. Only items of type "putong" with a loaded
 * item are acted on, and only while the row is in its read-only layout.
 */
package com.lorrinex.fragment;

import Bean.CartItemBean;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrinex.activity.SearchDetailsActivity;

class CartItemClickListener implements AdapterView.OnItemClickListener {
    final ShopCartFragment	fragment;

    CartItemClickListener(ShopCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = fragment.adapter.getItem(position);
        if (item instanceof CartItemBean) {
            CartItemBean cartItem = (CartItemBean) item;
            if ("putong".equals(cartItem.getType())) {
                if (cartItem.getItem() == null) {
                    return;
                }
                // Rows are in edit layout in global edit mode or when their supplier is expanded;
                // taps there must not navigate away.
                if (!fragment.isEditMode() && !fragment.expandedSuppliers.contains(cartItem.getSupplierName())) {
                    // 不可编辑模式，可进入商品详情
                    Intent intent = new Intent(fragment.getActivity(), SearchDetailsActivity.class);
                    intent.putExtra("productId", cartItem.getProductId());
                    intent.putExtra("itemId", cartItem.getId());
                    intent.putExtra("where", ShopCartFragment.class.getName());
                    // The product id, the cart item id and this fragment's class name are passed
                    // on, and request code 1 lets the fragment pick up the result.
                    fragment.startActivityForResult(intent, 1);
                }
            }
        }
    }
}
