/*
 * Clicking a top category replaces everything in the fragment's category widget with one text view
 * per child JSON object. Each view shows the child's name, stores the child's numeric id as its
 * view tag, and gets its own CategoryTagClickListener built from this listener and that view.
 */
package com.lorrinex.fragment;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Shows one top category's children as tags (tag = child id) in the fragment's CategoryWidget.
 */
class SubCategoryClickListener implements View.OnClickListener {
    final CategoriesFragment fragment;
    final JsonArray children;

    SubCategoryClickListener(CategoriesFragment fragment, JsonArray children) {
        this.fragment = fragment;
        this.children = children;
    }

    @Override
    public void onClick(View v) {
        // Clearing first means a click on another top category, or on the same one again, leaves
        // no earlier tags behind.
        fragment.categoryWidget.removeAllViews();
        for (JsonElement element : children) {
            JsonObject child = element.getAsJsonObject();
            TextView tagView = new TextView(fragment.activity);
            tagView.setText(child.get("name").getAsString());
            tagView.setTextSize(14);
            tagView.setPadding(24, 12, 24, 12);
            // Each child must carry a string name and a numeric id; if either is missing, the Gson
            // getters fail here.
            tagView.setTag(child.get("id").getAsInt());
            tagView.setOnClickListener(new CategoryTagClickListener(this, tagView));
            fragment.categoryWidget.addView(tagView);
        }
    }
}
