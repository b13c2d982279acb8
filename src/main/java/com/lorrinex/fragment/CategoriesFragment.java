package com.lorrinex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

public class CategoriesFragment extends BaseFragment {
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
}
