/*
 * Forwards a click on a row's delete button to the adapter's confirmation dialog. It passes the
 * row position that was recorded when the row was bound.
 */
package com.lorrinex.fragment;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ShopCartAdapter	adapter;
    final int				position;

    DeleteClickListener(ShopCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.showDeleteDialog(position);
    }
}
