/*
 * Opens the product list for one category when its view is clicked. It reuses the fragment's
 * shared listIntent.
 */
package com.lorrinex.fragment;

import android.view.View;
import android.widget.TextView;

class CategoryItemClickListener implements View.OnClickListener {

    final String categoryName;
    final HomeFragment fragment;
    final TextView categoryView;

    CategoryItemClickListener(HomeFragment homeFragment, TextView categoryView, String categoryName) {
        fragment = homeFragment;
        this.categoryView = categoryView;
        this.categoryName = categoryName;
    }


    @Override
    public void onClick(View v) {
        // The "tag" extra is built from the view's tag; a tag of 12 gives "categoryId=12". Both
        // extras overwrite whatever values a previous click left on the shared intent.
        fragment.listIntent.putExtra("tag", "categoryId=" + categoryView.getTag());
        fragment.listIntent.putExtra("categoryName", categoryName);
        fragment.startListActivity(fragment.listIntent);
    }
}
