package com.lorrinex.fragment;

import Bean.CartItemBean;
import Bean.SearchShowBean;

import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import cart.AppHelper;

public class ShopCartFragment extends BaseFragment {
    ShopCartAdapter adapter;
    AppHelper cartStore;
    ArrayList<CartItemBean> cartItems = new ArrayList<CartItemBean>();
    Gson gson = new Gson();
    ArrayList<SearchShowBean.ItemsEntity> searchItems;
    Date lastUpdateTime;
    View emptyLayout;
    View contentLayout;
    View bottomLayout;
    Set<String> expandedSuppliers = new HashSet<String>();

    @Override
    public View createContentView() {
        return new LinearLayout(activity);
    }

    @Override
    public void initViews() {
    }

    boolean isEditMode() {
        return false;
    }

    void refreshList() {
    }

    void updateEmptyState() {
    }

    void updateSummary() {
    }

    public void setSelectedId(int id) {
    }
}
