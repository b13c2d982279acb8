/*
 * Comparator that orders cart items by insert time, newest first.
 */
package com.lorrinex.fragment;

import Bean.CartItemBean;

import java.util.Comparator;

class CartItemTimeComparator implements Comparator<CartItemBean> {
    final ShopCartFragment	fragment;

    CartItemTimeComparator(ShopCartFragment fragment) {
        this.fragment = fragment;
    }

    public int compareInsertTime(CartItemBean lhs, CartItemBean rhs) {
        // The arguments are swapped, so the order is descending: an item with a later insert time
        // sorts before an earlier one.
        return rhs.getInsertTime().compareTo(lhs.getInsertTime());
    }

    @Override
    public int compare(CartItemBean lhs, CartItemBean rhs) {
        return compareInsertTime(lhs, rhs);
    }
}
