/*
 * Handles a click on a sub-category tag. It marks the tag as selected by changing its background,
 * then opens the product list through the fragment held by the owning listener.
 */
package com.lorrinex.fragment;

import android.view.View;
import android.widget.TextView;

import com.lorrinex.R;

class CategoryTagClickListener implements View.OnClickListener {
    final TextView categoryView;
    final SubCategoryClickListener owner;

    CategoryTagClickListener(SubCategoryClickListener owner, TextView view) {
        this.owner = owner;
        this.categoryView = view;
    }

    @Override
    public void onClick(View v) {
        categoryView.setBackgroundResource(R.drawable.categories_fragmeng_button_true);
        owner.fragment.listIntent.putExtra("tag", "categoryId=" + categoryView.getTag());
        // Unlike CategoryItemClickListener, the category name is taken from the tag's displayed
        // text, not from a stored string.
        owner.fragment.listIntent.putExtra("categoryName", categoryView.getText());
        owner.fragment.startListActivity(owner.fragment.listIntent);
    }
}
