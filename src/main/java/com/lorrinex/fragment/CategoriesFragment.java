/*
 * Category screen. lazyLoad reads the cached category array and adds one text view per top-level
 * category in the left column. Tapping one passes its "children" array to
 * SubCategoryClickListener. initViews must run before lazyLoad, because it creates topLayout and
 * the CategoryWidget placed in the tag scroll area. startListActivity lets helper classes start
 * the product list from this fragment.
 */
package com.lorrinex.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrinex.R;
import com.lorrinex.activity.SearchShowActivity;
import com.lorrinex.storage.FileStore;

import wight.CategoryWidget;

/**
 * 分类: 左侧一级分类, 点击后右侧以标签显示其子分类
 */
public class CategoriesFragment extends BaseFragment {
    Intent listIntent;
    CategoryWidget categoryWidget;
    private LinearLayout topLayout;

    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_categories, null);
    }

    @Override
    public void initViews() {
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        categoryWidget = new CategoryWidget(activity);
        ((ViewGroup) rootView.findViewById(R.id.tag_scroll)).addView(categoryWidget);
        // Creates one reusable intent for the product list screen. It is not started here.
        listIntent = new Intent(activity, SearchShowActivity.class);
    }

    @Override
    public void lazyLoad() {
        // 分类来自首页缓存的 /categories.txt
        JsonArray categories = new Gson().fromJson(new FileStore(activity).readFile("/categories.txt"), JsonArray.class);
        // The old views are removed before rebuilding, so repeated lazy loads do not duplicate the
        // categories.
        topLayout.removeAllViews();
        if (categories == null) {
            return;
        }
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            TextView categoryView = new TextView(activity);
            categoryView.setText(category.get("name").getAsString());
            categoryView.setTextSize(16);
            // Padding is given in pixels, so rows look smaller on denser screens.
            categoryView.setPadding(20, 30, 20, 30);
            // Each listener gets its own category's children array. A category without "children"
            // passes null.
            categoryView.setOnClickListener(new SubCategoryClickListener(this, category.getAsJsonArray("children")));
            topLayout.addView(categoryView);
        }
    }

    void startListActivity(Intent intent) {
        startActivity(intent);
    }
}
