/*
 * Home screen, with a rotating banner and a row of categories. initViews sends three GET requests:
 * banners, cities saved to "/cities.txt", and categories. Categories are fetched from the network
 * only when it is available; otherwise they are read from the cached "/categories.txt". The
 * callbacks feed parseBanners and parseCategories, which create the views. The resumed flag and a
 * message with code 99, scheduled in onResume, are shared with BannerHandler.
 */
package com.lorrinex.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lorrinex.R;
import com.lorrinex.activity.SearchShowActivity;
import com.lorrinex.storage.FileStore;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BannerPagerAdapter;
import cache.AppHelper;
import utils.BaseApplication;
import utils.SharedPrefUtils;

/**
 * 首页: 轮播横幅和分类
 */
public class HomeFragment extends BaseFragment {
    ViewPager bannerPager;
    BannerHandler handler = new BannerHandler(this);
    /**
     * This flag is true between onResume and onPause, and BannerHandler can read it.
     */
    boolean resumed;
    /**
     * This list is never cleared, so each parseBanners call adds to it.
     */
    List<String> imageUrls = new ArrayList<String>();
    LinearLayout pointGroup;
    int pageIndex;
    ProgressBar progressBar;
    AppHelper cacheStore;
    Intent listIntent;
    private LinearLayout categoryLayout;

    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_home, null);
    }

    @Override
    public void initViews() {
        bannerPager = (ViewPager) rootView.findViewById(R.id.banner_pager);
        pointGroup = (LinearLayout) rootView.findViewById(R.id.point_group);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        categoryLayout = (LinearLayout) rootView.findViewById(R.id.category_layout);
        cacheStore = BaseApplication.getCacheManager();
        listIntent = new Intent(activity, SearchShowActivity.class);

        String serverUrl = SharedPrefUtils.getServerUrl(activity);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, serverUrl + "/banners", new BannerDataCallback(this));
        // With no network the cached file is parsed right away. Without the cache, parseCategories
        // returns early and the row stays empty.
        if (isNetworkAvailable()) {
            httpUtils.send(HttpRequest.HttpMethod.GET, serverUrl + "/categories", new CategoriesCallback(this));
        } else {
            parseCategories(new FileStore(activity).readFile("/categories.txt"));
        }
        // The cities callback is given the file name, so the response can be saved under
        // "/cities.txt".
        httpUtils.send(HttpRequest.HttpMethod.GET, serverUrl + "/cities", new CitiesCallback(this, "/cities.txt"));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Removing pending 99 messages before posting a new one keeps a single timer pending, even
        // after several resumes. The new one fires 4000 ms later.
        handler.removeMessages(99);
        handler.sendEmptyMessageDelayed(99, 4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the flag changes here. A message that is already queued stays in the handler.
        resumed = false;
    }

    void startListActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * 横幅: [{imageUrl, url}], 每张一个指示点
     */
    void parseBanners(String json) {
        // The link list is local, but it stays in the same order as imageUrls, so index i gives
        // both a banner's image and its link.
        List<String> urls = new ArrayList<String>();
        for (JsonElement element : new Gson().fromJson(json, JsonArray.class)) {
            JsonObject banner = element.getAsJsonObject();
            imageUrls.add(banner.get("imageUrl").getAsString());
            urls.add(banner.get("url").getAsString());
            ImageView point = new ImageView(activity);
            point.setImageResource(R.drawable.point_selector);
            point.setPadding(6, 0, 6, 0);
            // Only the first dot added is enabled, which marks page one as current. With three
            // banners and an empty group, the dots come out enabled, disabled, disabled.
            point.setEnabled(pointGroup.getChildCount() == 0);
            pointGroup.addView(point);
        }
        // With no banners, no adapter or page listener is set and the pager stays blank.
        if (imageUrls.size() > 0) {
            BannerPagerAdapter adapter = new BannerPagerAdapter("home", activity, imageUrls, urls, imageOptions);
            bannerPager.setAdapter(adapter);
            bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
            // The pager starts at the adapter's chosen start position rather than at 0.
            bannerPager.setCurrentItem(adapter.getStartPosition());
        }
    }

    /**
     * 分类: [{id, name, children}], 一行分类, tag 为分类 id
     */
    void parseCategories(String json) {
        JsonArray categories = new Gson().fromJson(json, JsonArray.class);
        // A null or empty string parses to null, which happens for example when the offline cache
        // is missing.
        if (categories == null) {
            return;
        }
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            String name = category.get("name").getAsString();
            TextView categoryView = new TextView(activity);
            categoryView.setText(name);
            categoryView.setGravity(Gravity.CENTER);
            categoryView.setTextSize(16);
            // The category id is stored as the view's tag, and the view is given to
            // CategoryItemClickListener together with its name.
            categoryView.setTag(category.get("id").getAsInt());
            categoryView.setOnClickListener(new CategoryItemClickListener(this, categoryView, name));
            // Width 0 with weight 1 gives each category an equal share of the row. With four
            // categories, each takes a quarter.
            categoryLayout.addView(categoryView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
