package com.lorrinex.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import cache.AppHelper;

public class HomeFragment extends BaseFragment {
    ViewPager bannerPager;
    BannerHandler handler;
    boolean resumed;
    List<String> imageUrls = new ArrayList<String>();
    LinearLayout pointGroup;
    int pageIndex;
    ProgressBar progressBar;
    AppHelper cacheStore;
    Intent listIntent;

    @Override
    public View createContentView() {
        return new LinearLayout(activity);
    }

    @Override
    public void initViews() {
    }

    void startListActivity(Intent intent) {
        startActivity(intent);
    }

    void parseCategories(String json) {
    }
}
