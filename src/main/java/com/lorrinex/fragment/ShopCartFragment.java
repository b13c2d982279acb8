/*
 * Shopping cart screen. lazyLoad reloads the locally stored cart items, sorts them with
 * CartItemTimeComparator and asks the server for those item ids, bypassing the cache.
 * ShopCartDataCallback then handles the reply. The adapter shares cartItems and the editMode flag.
 * refreshList, updateSummary and setSelectedId keep the total and the selected count in step with
 * the adapter's selection. Every method that reads the adapter needs initViews to have run first.
 */
package com.lorrinex.fragment;

import Bean.CartItemBean;
import Bean.SearchShowBean;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lorrinex.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import cart.AppHelper;
import utils.SharedPrefUtils;

/**
 * 购物车
 */
public class ShopCartFragment extends BaseFragment {
    ShopCartAdapter adapter;
    AppHelper cartStore;
    /**
     * This list is cleared and refilled in place on each load, and the adapter works on the same
     * instance.
     */
    ArrayList<CartItemBean> cartItems = new ArrayList<CartItemBean>();
    Gson gson = new Gson();
    ArrayList<SearchShowBean.ItemsEntity> searchItems;
    Date lastUpdateTime;
    View emptyLayout;
    View contentLayout;
    View bottomLayout;
    Set<String> expandedSuppliers = new HashSet<String>();
    boolean editMode;
    TextView totalText;
    TextView countText;

    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_shop_cart, null);
    }

    @Override
    public void initViews() {
        cartStore = AppHelper.getInstance(activity);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        contentLayout = rootView.findViewById(R.id.content_layout);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        totalText = (TextView) rootView.findViewById(R.id.total);
        countText = (TextView) rootView.findViewById(R.id.count);
        rootView.findViewById(R.id.edit).setOnClickListener(new CartEditToggleListener(this));
        adapter = new ShopCartAdapter(this, activity, cartItems);
        ListView list = (ListView) rootView.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new CartItemClickListener(this));
        // The summary is computed only after the adapter exists, because updateSummary asks the
        // adapter for its selected items.
        updateSummary();
    }

    @Override
    public void lazyLoad() {
        cartItems.clear();
        cartItems.addAll(cartStore.getAll());
        Collections.sort(cartItems, new CartItemTimeComparator(this));
        StringBuilder ids = new StringBuilder();
        for (CartItemBean ci : cartItems) {
            // Joins the ids with commas and no leading comma. For example, ids 3, 7 and 9 give
            // "3,7,9"; an empty cart sends "/items?ids=".
            ids.append(ids.length() > 0 ? "," : "").append(ci.getId());
        }
        HttpUtils httpUtils = new HttpUtils();
        // A cache expiry of 0 makes each visit fetch current data for the cart items.
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, SharedPrefUtils.getServerUrl(activity) + "/items?ids=" + ids, new ShopCartDataCallback(this));
    }

    boolean isEditMode() {
        return editMode;
    }

    void refreshList() {
        adapter.setItems(cartItems);
        updateSummary();
    }

    void updateEmptyState() {
        boolean empty = cartItems.isEmpty();
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The bottom bar stays visible even when the cart is empty. Only the empty and content
        // areas swap.
        bottomLayout.setVisibility(View.VISIBLE);
    }

    void updateSummary() {
        BigDecimal total = BigDecimal.ZERO;
        ArrayList<CartItemBean> selectedItems = adapter.getSelectedItems();
        for (CartItemBean ci : selectedItems) {
            // The total adds the amounts of the selected rows only. For example, 12.5 and 3.333
            // sum to 15.833, which shows as 15.83.
            total = total.add(ci.getAmount());
        }
        totalText.setText(String.format("合计：￥%s", total.setScale(2, BigDecimal.ROUND_HALF_DOWN)));
        // The count is the number of selected rows, not the sum of their quantities.
        countText.setText(String.format("已选%d件", selectedItems.size()));
    }

    public void setSelectedId(int id) {
        // The adapter marks the row by item id, and the totals are then recomputed to include it.
        adapter.selectItem(id);
        updateSummary();
    }
}
