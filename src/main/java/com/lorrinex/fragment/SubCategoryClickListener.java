package com.lorrinex.fragment;

import android.view.View;

class SubCategoryClickListener implements View.OnClickListener {
    final CategoriesFragment fragment;

    SubCategoryClickListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
