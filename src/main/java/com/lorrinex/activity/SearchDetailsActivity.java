/*
 * Shows the details of one product. onCreate requests that item by id, and the callback then fills
 * the views through showItem. The add-to-cart button gets its listener only inside showItem, so it
 * does nothing until the item has loaded.
 */
package com.lorrinex.activity;

import Bean.SearchShowBean;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lorrinex.R;

import java.math.BigDecimal;

import utils.SharedPrefUtils;

/**
 * 商品详情
 */
public class SearchDetailsActivity extends Activity {
    SearchShowBean.ItemsEntity item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details);
        HttpUtils httpUtils = new HttpUtils();
        // A cache expiry of 0 keeps this GET from being answered by xUtils' response cache, so
        // stock and price are always fresh.
        httpUtils.configCurrentHttpCacheExpiry(0);
        // If the itemId extra is missing, the request asks for ids=-1.
        httpUtils.send(HttpRequest.HttpMethod.GET, SharedPrefUtils.getServerUrl(this) + "/items?ids="
                + getIntent().getIntExtra("itemId", -1), new DetailsDataCallback(this));
    }

    void showItem(SearchShowBean.ItemsEntity item) {
        // The item is stored before the listener is attached, so AddToCartListener never reads a
        // null item.
        this.item = item;
        ((TextView) findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.specification)).setText(String.format("规格%s", item.getSpecification()));
        ((TextView) findViewById(R.id.supplier)).setText(item.getSupplierName());
        ((TextView) findViewById(R.id.price)).setText(String.format("每%s￥%s", item.getPriceUnit(),
                item.getDiscountedPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN)));
        ((TextView) findViewById(R.id.stock)).setText(String.format("库存%s%s", item.getStock(), item.getStockUnit()));
        findViewById(R.id.add_cart).setOnClickListener(new AddToCartListener(this));
    }
}
