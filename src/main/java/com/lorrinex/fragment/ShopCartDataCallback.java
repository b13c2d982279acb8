/*
 * Handles the cart refresh request. The JSON response is parsed into search items, and each cart
 * entry is linked to the item with the same id. The fragment then records the update time,
 * rebuilds the list and updates the empty state. A failure shows the empty layout only when no
 * data has ever loaded; otherwise the list already on screen stays.
 */
package com.lorrinex.fragment;

import Bean.CartItemBean;
import Bean.SearchShowBean;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

class ShopCartDataCallback extends RequestCallBack<String> {
    final ShopCartFragment fragment;

    ShopCartDataCallback(ShopCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(HttpException exception, String errMsg) {
        exception.printStackTrace();
        // lastUpdateTime is set only after a success, so a null value means this is the first load
        // and there is nothing to show.
        if (fragment.lastUpdateTime == null) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        SearchShowBean searchShowBean = fragment.gson.fromJson(responseInfo.result, SearchShowBean.class);
        // The cast requires the parsed item list to be an ArrayList.
        fragment.searchItems = (ArrayList<SearchShowBean.ItemsEntity>) searchShowBean.getItems();

        // Search items are indexed by id so each cart entry is matched with one lookup. If ids
        // repeat, the last item with that id wins.
        HashMap<Integer, SearchShowBean.ItemsEntity> itemHashMap = new HashMap<Integer, SearchShowBean.ItemsEntity>();
        for (SearchShowBean.ItemsEntity item : fragment.searchItems) {
            itemHashMap.put(item.getId(), item);
        }

        for (CartItemBean cartItemBean : fragment.cartItems) {
            SearchShowBean.ItemsEntity item = itemHashMap.get(cartItemBean.getId());
            // A cart entry whose id is missing from the response gets null here.
            cartItemBean.setItem(item);  // item可能为null
        }

        // The time is recorded before refreshList, so later failures keep the current list instead
        // of showing the empty state.
        fragment.lastUpdateTime = new Date();
        fragment.refreshList();
        fragment.updateEmptyState();
    }
}
