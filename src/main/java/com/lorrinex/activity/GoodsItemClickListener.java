/*
 * Opens the details screen for the tapped row of the product list.
 */
package com.lorrinex.activity;

import Bean.SearchShowBean;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the details of the clicked product row.
 */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final SearchShowActivity activity;

    GoodsItemClickListener(SearchShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.items directly, which works because the list adapter was
        // built on that same list instance.
        SearchShowBean.ItemsEntity item = activity.items.get(position);
        Intent intent = new Intent(activity, SearchDetailsActivity.class);
        // Both ids are put in the intent, but SearchDetailsActivity reads only itemId.
        intent.putExtra("productId", item.getProductId());
        intent.putExtra("itemId", item.getId());
        activity.startActivity(intent);
    }
}
