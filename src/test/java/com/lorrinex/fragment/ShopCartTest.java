/*
 * Tests the shopping cart: items reach the local cart store either directly through put or through
 * the details screen's add button, then the cart fragment is opened from MainActivity and its
 * adapter, rows and totals are checked. The adapter mixes supplier-name header entries with
 * CartItemBean rows, so pos finds an entry by equality with a supplier name or by item id. Rows
 * are built by calling the adapter's getView directly rather than from a laid-out list. Selection,
 * quantity edits, deletion, returning from the details screen and upgrading an old database are
 * each covered.
 */
package com.lorrinex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import Bean.CartItemBean;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.lorrinex.MainActivity;
import com.lorrinex.R;
import com.lorrinex.activity.SearchDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import cart.AppHelper;
import testsupport.ShopTestBase;

@RunWith(RobolectricTestRunner.class)
public class ShopCartTest extends ShopTestBase {
    /**
     * Assigned inside openCart's wait condition; every row helper reads the adapter through it.
     */
    private ShopCartFragment cart;

    /**
     * The cart store singleton for the current application.
     */
    private AppHelper store() {
        return AppHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    private void put(int id, int quantity, String supplier) {
        // Only the id, quantity and supplier are given; the other constructor arguments are null.
        store().addToCart(new CartItemBean(id, new BigDecimal(quantity), null, null, null, supplier, null, null, null));
    }

    private MainActivity openCart(ActivityController<MainActivity> controller) throws Exception {
        MainActivity main = controller.setup().get();
        main.findViewById(R.id.shopCart).performClick();
        // Looks the fragment up by its tag and also waits for lastUpdateTime to be set, the signal
        // these tests use that the cart has finished loading.
        waitFor(() -> (cart = (ShopCartFragment) main.getSupportFragmentManager().findFragmentByTag("ShopCartFragment")) != null
                && cart.lastUpdateTime != null);
        return main;
    }

    /**
     * Supplier headers match by equals on the name; item rows match by id, so an int argument is
     * boxed and compared with getId(). Returns -1 when nothing matches, which the deletion test
     * relies on.
     */
    private int pos(Object idOrName) {
        for (int i = 0; i < cart.adapter.getCount(); i++) {
            Object o = cart.adapter.getItem(i);
            if (o.equals(idOrName) || o instanceof CartItemBean && ((CartItemBean) o).getId().equals(idOrName)) {
                return i;
            }
        }
        return -1;
    }

    private View row(Object idOrName) {
        // A null convertView makes the adapter build a fresh row each call.
        return cart.adapter.getView(pos(idOrName), null, null);
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private SearchDetailsActivity details(Intent intent) throws Exception {
        SearchDetailsActivity d = Robolectric.buildActivity(SearchDetailsActivity.class, intent).setup().get();
        // Clicking the add button before it has a listener would do nothing, so the test waits
        // until one is attached.
        waitFor(() -> d.findViewById(R.id.add_cart).hasOnClickListeners());
        return d;
    }

    private SearchDetailsActivity details(int itemId) throws Exception {
        return details(new Intent().putExtra("itemId", itemId));
    }

    @Test
    public void addedItemAppearsUnderItsSupplierAndReAddingSumsQuantity() throws Exception {
        SearchDetailsActivity d = details(1);
        View root = d.getWindow().getDecorView();
        // The five texts are joined with | so one assertion covers them all.
        assertEquals("螺纹钢|规格HRB400 Φ12|华北钢铁|每吨￥3800.00|库存120吨", text(root, R.id.title) + "|" + text(root, R.id.specification)
                + "|" + text(root, R.id.supplier) + "|" + text(root, R.id.price) + "|" + text(root, R.id.stock));
        root.findViewById(R.id.add_cart).performClick();
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // Adding the same item again raises its quantity instead of making a second row.
        root.findViewById(R.id.add_cart).performClick();

        openCart(Robolectric.buildActivity(MainActivity.class));
        // Two entries: the 华北钢铁 header at 0 and the single item row for id 1.
        assertEquals(2, cart.adapter.getCount());
        assertEquals("华北钢铁", cart.adapter.getItem(0));
        assertEquals("x2", text(row(1), R.id.show_quantity));
        assertEquals(View.GONE, cart.emptyLayout.getVisibility());
        // Resetting the insert time sets it to the epoch, 0 ms.
        store().resetInsertTime(store().findById(1));
        assertEquals(0, store().findById(1).getInsertTime().getTime());
    }

    @Test
    public void hundredthDistinctItemIsRefused() throws Exception {
        // Ids 1001 to 1098 are 98 distinct items; with item 4 the cart holds 99.
        for (int id = 1001; id < 1099; id++) {
            put(id, 1, "S");
        }
        put(4, 1, "江南建材");
        // Item 4 is already in the cart, so adding it again does not add a new distinct item and
        // is accepted.
        details(4).findViewById(R.id.add_cart).performClick();
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // Item 1 would be the 100th distinct item, so it is refused and the store stays at 99 with
        // no row for id 1.
        details(1).findViewById(R.id.add_cart).performClick();
        assertEquals("购物车已满", ShadowToast.getTextOfLatestToast());
        assertEquals(99, store().getAll().size());
        assertNull(store().findById(1));
    }

    @Test
    public void selectionStaysWithinOneSupplierSkipsDisabledItemsAndSetsTheTotal() throws Exception {
        put(1, 1, null);
        put(2, 1, null);
        put(99, 1, "华北钢铁"); // no longer served
        put(4, 2, null);
        openCart(Robolectric.buildActivity(MainActivity.class));
        View gone = row(99);
        // A disabled item's row hides its checkbox and shows the disabled marker instead.
        assertEquals(View.GONE, gone.findViewById(R.id.checkbox).getVisibility());
        assertEquals(View.VISIBLE, gone.findViewById(R.id.disabled).getVisibility());

        row(1).findViewById(R.id.checkbox).performClick();
        // Ticking item 1 gives its 3800.00 and a count of one.
        assertEquals("合计：￥3800.00|已选1件", cart.totalText.getText() + "|" + cart.countText.getText());
        row(4).findViewById(R.id.checkbox).performClick();
        // Ticking item 4, from another supplier, replaces the selection. The count is of items,
        // not units: item 4 has quantity 2 yet shows 已选1件.
        assertEquals("合计：￥840.00|已选1件", cart.totalText.getText() + "|" + cart.countText.getText());
        row("华北钢铁").findViewById(R.id.checkbox).performClick();
        // Ticking the 华北钢铁 header selects that supplier's enabled items 1 and 2, skipping 99 and
        // dropping item 4: 3800.00 plus item 2's 3820.00 gives 7620.00.
        assertEquals("合计：￥7620.00|已选2件", cart.totalText.getText() + "|" + cart.countText.getText());
    }

    @Test
    public void disabledItemInARecycledRowShowsNoPrice() throws Exception {
        put(1, 1, null);
        put(99, 1, "华北钢铁"); // no longer served
        openCart(Robolectric.buildActivity(MainActivity.class));
        View recycled = row(1);
        assertEquals("每吨￥3800.00", text(recycled, R.id.show_price));
        // Reuses item 1's row as convertView for the disabled item; its price text must be
        // cleared, not left showing 每吨￥3800.00.
        cart.adapter.getView(pos(99), recycled, null);
        assertEquals("", text(recycled, R.id.show_price));
    }

    @Test
    public void quantityButtonsStopAtStockAndAtOneAndStoreEachChange() throws Exception {
        put(6, 29, null); // stock 30
        put(5, 1, null);
        openCart(Robolectric.buildActivity(MainActivity.class));
        // Edit mode shows each row's quantity controls.
        cart.rootView.findViewById(R.id.edit).performClick();
        View six = row(6);
        assertEquals(View.VISIBLE, six.findViewById(R.id.edit_layout).getVisibility());
        // 29 plus one reaches the stock of 30 and is stored; the next add is refused with a toast.
        six.findViewById(R.id.add).performClick();
        assertEquals("30", store().findById(6).getQuantity().toString());
        six.findViewById(R.id.add).performClick();
        assertEquals("数量不能超过库存", ShadowToast.getTextOfLatestToast());
        six.findViewById(R.id.cut).performClick();
        assertEquals("29", store().findById(6).getQuantity().toString());
        // Item 5 is at quantity 1, the lowest allowed, so cutting shows a toast and stores
        // nothing.
        row(5).findViewById(R.id.cut).performClick();
        assertEquals("数量不可再减少", ShadowToast.getTextOfLatestToast());
        assertEquals("1", store().findById(5).getQuantity().toString());
    }

    @Test
    public void deleteAsksThenRemovesTheRowAndItsEmptySupplier() throws Exception {
        put(1, 1, null);
        put(4, 1, null);
        MainActivity main = openCart(Robolectric.buildActivity(MainActivity.class));
        cart.rootView.findViewById(R.id.edit).performClick();
        row(4).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // Cancelling keeps all four entries: two supplier headers and two items.
        assertEquals(4, cart.adapter.getCount());
        row(4).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(-1, pos("江南建材"));
        // Item 4 was the only item under 江南建材, so its header goes too, leaving 2 entries.
        assertEquals(2, cart.adapter.getCount());
        assertNull(store().findById(4));
        row(1).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Once the last item is gone the bottom bar is hidden; the empty layout is checked only
        // after leaving the tab and opening it again.
        assertEquals(View.INVISIBLE, cart.bottomLayout.getVisibility());
        main.findViewById(R.id.home).performClick();
        main.findViewById(R.id.shopCart).performClick();
        waitFor(() -> cart.emptyLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void returningFromDetailsOpenedInTheCartSelectsTheItem() throws Exception {
        put(1, 1, null);
        put(4, 1, null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = openCart(controller);
        // Clicking a cart item starts the details screen for a result.
        int p = pos(4);
        ((android.widget.ListView) cart.rootView.findViewById(R.id.list)).performItemClick(null, p, p);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        SearchDetailsActivity d = details(request.intent);
        d.findViewById(R.id.add_cart).performClick();
        // Details opened from the cart finish after adding and return a result.
        assertEquals(true, d.isFinishing());
        // The result is delivered between pause and resume, and lastUpdateTime is cleared first,
        // so the wait shows that the cart reloaded on resume. The returned item ends selected with
        // quantity 2, its first unit plus the one just added.
        controller.pause();
        shadowOf(main).receiveResult(request.intent, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        cart.lastUpdateTime = null;
        controller.resume();
        waitFor(() -> cart.lastUpdateTime != null);
        assertEquals(1, cart.adapter.getSelectedItems().size());
        assertEquals("2", cart.adapter.getSelectedItems().get(0).getQuantity().toString());
    }

    @Test
    public void versionOneDatabaseKeepsItsProductRows() {
        // Builds a version 1 cart_db by hand with one product row and one merchant row; opening
        // the store upgrades it, and only the product survives, with quantity 3 taken from its
        // number column.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("cart_db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE ProductAndMerchant(id integer primary key, insert_time long, number varchar, type varchar)");
        db.execSQL("INSERT INTO ProductAndMerchant VALUES (7, 1000, '3', 'product'), (8, 1000, '1', 'merchant')");
        db.setVersion(1);
        db.close();
        List<CartItemBean> rows = store().getAll();
        assertEquals(1, rows.size());
        assertEquals("7 x3", rows.get(0).getId() + " x" + rows.get(0).getQuantity());
    }
}
