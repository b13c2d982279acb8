/*
 * Holds the views of one recycled cart row. The layout contains both a supplier part and a product
 * part, and binding shows one of them. The checkbox and the disabled label are shared by both
 * parts, so both bind methods set them. Within the product part, the show views are used in
 * read-only mode and the edit views in edit mode.
 */
package com.lorrinex.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShopCartViewHolder {
    final ShopCartAdapter adapter;

    CheckBox checkBox;
    TextView disabledLabel;

    LinearLayout supplierLayout;
    TextView tagName;
    TextView editButton;

    LinearLayout productLayout;
    RelativeLayout showLayout;
    ImageView productImage;
    TextView showTitle;
    TextView productType;		// 采购类型
    TextView showSpecification;
    TextView showPrice;
    TextView priceDiscount;
    TextView showQuantity;
    TextView showQuantityConverted;

    LinearLayout editLayout;

    ImageView cutButton;

    ImageView addButton;

    TextView editNumber;
    TextView editName;
    TextView editSpecification;
    TextView deleteButton;

    public ShopCartViewHolder(ShopCartAdapter adapter) {
        this.adapter = adapter;
    }
}
