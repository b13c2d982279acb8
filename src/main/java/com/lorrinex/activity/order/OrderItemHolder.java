/*
 * Holds the views of one address row, so the adapter can find them without searching again.
 */
package com.lorrinex.activity.order;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class OrderItemHolder {
    final ConsigneeAdapter adapter;

    CheckBox checkBox;
    TextView nameText;
    TextView phoneText;
    TextView addressText;
    ImageView updateImage;
    ImageView deleteImage;

    OrderItemHolder(ConsigneeAdapter adapter) {
        this.adapter = adapter;
    }
}
