/*
 * Lists the products that match the tag query passed in the intent. onCreate binds the adapter to
 * the shared items list, adds the row click handler and sends one GET request. parseItems later
 * fills the list and redraws it.
 */
package com.lorrinex.activity;

import Bean.SearchShowBean;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lorrinex.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.GoodsAdapter;
import utils.SharedPrefUtils;

/**
 * 商品列表: 按 tag (如 categoryId=12) 查询
 */
public class SearchShowActivity extends Activity {
    /**
     * This list is shared with the adapter and with GoodsItemClickListener. Its indexes are the
     * row positions.
     */
    List<SearchShowBean.ItemsEntity> items = new ArrayList<SearchShowBean.ItemsEntity>();
    private GoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_show);
        setTitle(getIntent().getCharSequenceExtra("categoryName"));

        ListView listView = (ListView) findViewById(R.id.goods_list);
        adapter = new GoodsAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GoodsItemClickListener(this));

        // The tag extra is used verbatim as the query string. For example, "categoryId=12"
        // requests /items?categoryId=12.
        new HttpUtils().send(HttpRequest.HttpMethod.GET, SharedPrefUtils.getServerUrl(this) + "/items?" + getIntent().getStringExtra("tag"), new GoodsDataCallback(this));
    }

    void parseItems(String json) {
        // The parsed items are appended rather than replacing the list, which suits the single
        // request sent from onCreate.
        items.addAll(new Gson().fromJson(json, SearchShowBean.class).getItems());
        adapter.notifyDataSetChanged();
    }
}
