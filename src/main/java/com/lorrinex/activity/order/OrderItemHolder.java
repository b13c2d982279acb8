package com.lorrinex.activity.order;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class OrderItemHolder {
    final ConsigneeAdapter adapter;

    CheckBox checkBox;
    TextView numberText;
    TextView statusText;
    TextView priceText;
    ImageView thumbImage;
    ImageView arrowImage;

    OrderItemHolder(ConsigneeAdapter adapter) {
        this.adapter = adapter;
    }
}
