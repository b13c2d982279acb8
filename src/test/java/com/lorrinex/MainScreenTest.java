/*
 * End-to-end Robolectric tests of the main screen, using the test server, startMain and waitFor
 * inherited from ShopTestBase. They cover tab switching, the update prompt and APK download, the
 * home banner, and category loading through to the goods list and the detail screen. Background
 * work is awaited by polling with waitFor, and main-looper tasks are run explicitly with idle or
 * idleFor. Category entries are built at runtime without ids, so views are found by their exact
 * text through a recursive search.
 */
package com.lorrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import Bean.SearchShowBean;

import app.adapter.BannerPagerAdapter;

import com.lorrinex.activity.SearchDetailsActivity;
import com.lorrinex.activity.SearchShowActivity;
import com.lorrinex.activity.WebActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;

import testsupport.ShopTestBase;
import utils.SharedPrefUtils;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ShopTestBase {

    /**
     * Finds a fragment by its tag; null if it was never added.
     */
    private static Fragment fragment(MainActivity activity, String name) {
        return activity.getSupportFragmentManager().findFragmentByTag(name);
    }

    /** The view under root showing exactly this text. */
    private static View withText(View root, String text) {
        // Depth-first search that returns the first exact whole-text match in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Where the categories cache is expected; once it exists, the load has finished.
     */
    private static File categoriesCache() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "categories.txt");
    }

    @Test
    public void tabsShowOneFragmentAndHideTheOthers() {
        // setup drives the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        String[] names = {"CategoriesFragment", "ShopCartFragment", "MineFragment", "HomeFragment"};
        int[] tabs = {R.id.categories, R.id.shopCart, R.id.mine, R.id.home};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Fragment commits are posted, so the looper is idled before visibility is checked.
            shadowOf(Looper.getMainLooper()).idle();
            for (String name : names) {
                // Each fragment must be visible exactly when its own tab was the last one clicked;
                // a fragment not yet added counts as not visible.
                assertEquals(name, name.equals(names[i]), fragment(activity, name) != null && fragment(activity, name).isVisible());
            }
        }
        activity.findViewById(R.id.mine).performClick();
        // An intent with option "1" arriving while the mine tab shows must switch to home and hide
        // mine rather than remove it.
        controller.newIntent(new Intent().putExtra("option", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(activity, "HomeFragment").isVisible());
        assertTrue(fragment(activity, "MineFragment").isHidden());
    }

    @Test
    public void newerVersionIsDownloadedAndTheUnsignedApkDeleted() throws Exception {
        MainActivity activity = startMain();
        // startMain triggers a version check, and its prompt appears asynchronously.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(prompt).getTitle().toString());
        // A response with version code 1 must not open a second dialog.
        activity.handleVersionInfo("{\"version_code\": 1, \"url\": \"" + server.getBaseUrl() + "/x.apk\"}");
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no stats registered for the storage directory, accepting is expected to end in the
        // low-storage toast.
        assertEquals("存储空间不足", ShadowToast.getTextOfLatestToast());

        // Registers 100000 blocks as total, free and available, so the free-space check passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        activity.checkUpdate();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != prompt);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download dialog closing marks the end of the download.
        waitFor(() -> activity.downloadDialog != null && !activity.downloadDialog.isShowing());
        assertEquals(100, activity.progressPercent);
        assertEquals("100%", activity.progressText.getText().toString());
        // The downloaded file is expected to be deleted and no installer started.
        assertFalse(new File(activity.apkPath).exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadWithoutContentLengthFinishesAtTheEndOfTheStream() throws Exception {
        // Response length 0 makes HttpServer send chunked encoding with no Content-Length.
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/x.apk", ex -> {
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(new byte[600]);
            ex.close();
        });
        chunked.start();
        try {
            MainActivity activity = startMain();
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
            activity.downloadUrl = "http://127.0.0.1:" + chunked.getAddress().getPort() + "/x.apk";
            activity.showDownloadDialog();
            waitFor(() -> activity.downloadDialog != null && !activity.downloadDialog.isShowing());
            // Without a total length, the percentage stays at 0%, yet the download still ends at
            // end of stream and the file is removed.
            assertEquals("0%", activity.progressText.getText().toString());
            assertFalse(new File(activity.apkPath).exists());
        } finally {
            chunked.stop(0);
        }
    }

    @Test
    public void bannerWithoutImagesHasNoPages() {
        // All-null inputs must give zero pages and start position 0 rather than fail.
        BannerPagerAdapter adapter = new BannerPagerAdapter("home", startMain(), null, null, null);
        assertEquals(0, adapter.getCount());
        assertEquals(0, adapter.getStartPosition());
    }

    @Test
    public void bannerDotsFollowThePageAndAutoAdvanceStopsWhenPaused() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View home = fragment(controller.get(), "HomeFragment").getView();
        ViewPager pager = (ViewPager) home.findViewById(R.id.banner_pager);
        ViewGroup dots = (ViewGroup) home.findViewById(R.id.point_group);
        waitFor(() -> pager.getAdapter() != null);
        // Two dots are expected, one per banner image; the dot for the current page is the enabled
        // one.
        assertEquals(2, dots.getChildCount());
        int start = pager.getCurrentItem();
        assertTrue(dots.getChildAt(0).isEnabled() && !dots.getChildAt(1).isEnabled());

        // Four seconds of looper time should advance exactly one page, and the enabled dot moves
        // with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(start + 1, pager.getCurrentItem());
        assertTrue(!dots.getChildAt(0).isEnabled() && dots.getChildAt(1).isEnabled());

        // After pause, twelve more seconds must not advance the page, so auto-advance has to stop
        // on pause.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(start + 1, pager.getCurrentItem());
    }

    @Test
    public void bannerClickOpensItsPage() throws Exception {
        MainActivity activity = startMain();
        ViewPager pager = (ViewPager) fragment(activity, "HomeFragment").getView().findViewById(R.id.banner_pager);
        String image = server.getBaseUrl() + "/images/banner1.png";
        // Banner image views are tagged with their image URL; waiting covers the asynchronous page
        // setup.
        waitFor(() -> pager.findViewWithTag(image) != null);
        pager.findViewWithTag(image).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The page URL travels in the weburl extra, and WebActivity loads it into the WebView it
        // puts first under the content root.
        assertEquals(server.getBaseUrl() + "/pages/1.html", intent.getStringExtra("weburl"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.getBaseUrl() + "/pages/1.html", shadowOf(webView).getLastLoadedUrl());
    }
    @Test
    public void homeCategoriesAreLoadedCachedAndOpenTheirList() throws Exception {
        MainActivity activity = startMain();
        View home = fragment(activity, "HomeFragment").getView();
        // Waits both for the category text to appear and for the cache file to be written.
        waitFor(() -> withText(home, "建材") != null && categoriesCache().exists());
        assertTrue(withText(home, "钢材") != null && withText(home, "五金") != null);
        assertTrue(new com.lorrinex.storage.FileStore(activity).readFile("/categories.txt").contains("螺纹钢"));
        assertEquals(View.GONE, home.findViewById(R.id.progress).getVisibility());

        withText(home, "建材").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchShowActivity.class.getName(), intent.getComponent().getClassName());
        // A top-category click passes the query tag categoryId=<id>, here 2, along with the
        // display name.
        assertEquals("categoryId=2", intent.getStringExtra("tag"));
        assertEquals("建材", intent.getStringExtra("categoryName"));
    }

    @Test
    public void failedCategoriesLoadShowsToastAndCachesNothing() throws Exception {
        // Points the app at a server address where nothing answers, so the category request fails.
        SharedPrefUtils.put(RuntimeEnvironment.getApplication(), "server_url", "http://127.0.0.1:1");
        startMain();
        waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed load must not create the cache file.
        assertFalse(categoriesCache().exists());
    }

    @Test
    public void categoryTagOpensTheListOfOnlyThatCategory() throws Exception {
        MainActivity activity = startMain();
        waitFor(() -> categoriesCache().exists());
        activity.findViewById(R.id.categories).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View categories = fragment(activity, "CategoriesFragment").getView();
        // Clicking the top category fills the widget with its children, after which a child tag
        // can be found by its text.
        withText(categories, "钢材").performClick();
        View tag = withText(categories, "螺纹钢");
        tag.performClick();
        // A clicked tag is expected to gain a background.
        assertNotNull(tag.getBackground());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A child tag opens the list for its own id, 11, not its parent's.
        assertEquals("categoryId=11", intent.getStringExtra("tag"));

        SearchShowActivity list = Robolectric.buildActivity(SearchShowActivity.class, intent).setup().get();
        assertEquals("螺纹钢", list.getTitle().toString());
        ListView listView = (ListView) list.findViewById(R.id.goods_list);
        waitFor(() -> listView.getAdapter().getCount() > 0);
        assertEquals(2, listView.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            // A substring check on the item's category id string.
            assertTrue(((SearchShowBean.ItemsEntity) listView.getAdapter().getItem(i)).getCategoryId().contains("11"));
        }
        // Clicks position 1; details must carry the second item's itemId 2 and productId 1002.
        listView.performItemClick(null, 1, 1);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("itemId", 0));
        assertEquals(1002, details.getIntExtra("productId", 0));
    }
}
