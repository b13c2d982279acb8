/*
 * On a click, it adds the details screen's current item to the local cart with a quantity of one
 * and shows the outcome as a toast. If the details screen was opened from the cart, it also hands
 * the item id back as a result and closes that screen.
 */
package com.lorrinex.activity;

import Bean.CartItemBean;
import Bean.SearchShowBean;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorrinex.fragment.ShopCartFragment;

import java.math.BigDecimal;

import cart.AppHelper;

/**
 * Adds one of the shown item to the cart; opened from the cart, it returns the item id as
 * selectId with result 1.
 */
class AddToCartListener implements View.OnClickListener {
    final SearchDetailsActivity activity;

    AddToCartListener(SearchDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchShowBean.ItemsEntity item = activity.item;
        String message = AppHelper.getInstance(activity).addToCart(new CartItemBean(item.getId(), BigDecimal.ONE,
                item.getImageUrl(), item.getProductId(), item.getSupplierId(), item.getSupplierName(),
                item.getTitle(), item.getSpecification(), item.getType()));
        // addToCart reports success as an empty string, which shows the default "added" text. Any
        // other string is shown as it is.
        Toast.makeText(activity, "".equals(message) ? "已加入购物车" : message, Toast.LENGTH_SHORT).show();
        // The "where" extra must hold the cart fragment's full class name. Only then does the
        // caller get result code 1 with selectId set to the item id.
        if (ShopCartFragment.class.getName().equals(activity.getIntent().getStringExtra("where"))) {
            Intent data = new Intent();
            data.putExtra("selectId", item.getId());
            activity.setResult(1, data);
            activity.finish();
        }
    }
}
