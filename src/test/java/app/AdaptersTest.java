/*
 * Robolectric tests that render one row per list adapter with getView and read its text and
 * visibility, covering order, engineering, contact, enquiry and steel-goods rows. Several tests
 * change the bean and call getView again with the earlier row as convertView, checking that a
 * reused row shows the new values instead of stale ones. The engineering test seeds the city file
 * and clears the CitiesManager singleton by reflection, so that city names come from the seeded
 * data.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import Bean.EngineeringBean;
import Bean.EngineeringDetailsBean;
import Bean.EnquiryActivityBean;
import Bean.OrderListActivityBean;
import Bean.SearchShowBean;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.adapter.ContactsAdapter;
import app.adapter.EngineeringAdapter;
import app.adapter.EnquiryAdapter;
import app.adapter.SteelGoodsAdapter;
import app.list.order.OrderAdapter;

import com.google.gson.Gson;
import com.lorrinex.R;
import com.lorrinex.storage.FileStore;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Used only as the parent argument of getView.
     */
    private final FrameLayout parent = new FrameLayout(ctx);

    /**
     * Text of the TextView with this id in row; a view of another type fails the cast.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Visibility constant of the child with this id: VISIBLE, INVISIBLE or GONE.
     */
    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void orderRowsShowPartyStatusPaymentAndDate() {
        OrderListActivityBean.OrdersEntity o = new OrderListActivityBean.OrdersEntity();
        o.setSupplierName("供应商甲");
        o.setPurchaserName("采购方乙");
        o.setSerialNo("S001");
        o.setAmount(new BigDecimal("12.50"));
        o.setStatus(100357);
        o.setPaymentStatus(100401);
        o.setDateCreated(1718000000000L);
        // The "in" type is expected to title the row with the supplier; the later "out" render
        // expects the purchaser.
        View row = new OrderAdapter(ctx, "in", Arrays.asList(o)).getView(0, null, parent);
        assertEquals("供应商甲", text(row, R.id.title_name));
        assertEquals("订单号:S001", text(row, R.id.serialNo));
        // The amount keeps its two decimals.
        assertEquals("12.50", text(row, R.id.amount));
        assertEquals("待付款", text(row, R.id.status));
        assertEquals("未付款", text(row, R.id.paymentStatus));
        // Only the prefix is asserted, so the day and time go unchecked.
        assertTrue(text(row, R.id.date).startsWith("下单时间:2024-06-"));
        o.setStatus(100362);
        o.setPaymentStatus(100400);
        // Reuses row as convertView; the asserts read the same view objects, now rebound.
        new OrderAdapter(ctx, "out", Arrays.asList(o)).getView(0, row, parent);
        assertEquals("采购方乙", text(row, R.id.title_name));
        assertEquals("订单完成", text(row, R.id.status));
        assertEquals("已付款", text(row, R.id.paymentStatus));
    }

    @Test
    public void engineeringRowsShowCityDaysPhaseAndRecommendation() throws Exception {
        // Writes a one-province city list, then nulls the static instance so the next getInstance
        // loads this data instead of an earlier cached one.
        new FileStore(ctx).writeFile("[{\"id\":32,\"name\":\"江苏\",\"cities\":[{\"id\":3201,\"name\":\"南京\"}]}]", "/cities.txt");
        Field f = utils.CitiesManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        EngineeringBean.EngineeringsEntity e = new EngineeringBean.EngineeringsEntity();
        e.setTitle("大楼");
        e.setProvince(32);
        e.setCity(3201);
        // 36 hours ago is expected to read as two days, so a day and a half counts as two.
        e.setDateLastPublished(System.currentTimeMillis() - 36 * 3600 * 1000L);
        e.setPhase(102701);
        e.setEstimatedCost("100万");
        e.setRecommendLevel(1);
        e.setIsSubscribed(true);
        EngineeringAdapter adapter = new EngineeringAdapter(ctx, Arrays.asList(e));
        View row = adapter.getView(0, null, parent);
        assertEquals("大楼", text(row, R.id.title));
        assertEquals("江苏 南京", text(row, R.id.address));
        assertEquals("2天前更新", text(row, R.id.time));
        assertEquals("勘察设计", text(row, R.id.phase));
        assertEquals("100万", text(row, R.id.estimatedCost));
        assertEquals("推荐", text(row, R.id.recommendLevel));
        assertEquals(View.VISIBLE, shown(row, R.id.isSubscribed));
        // Level 0 and no subscription should hide both badges with INVISIBLE, which keeps their
        // space.
        e.setRecommendLevel(0);
        e.setIsSubscribed(false);
        adapter.getView(0, row, parent);
        assertEquals(View.INVISIBLE, shown(row, R.id.recommendLevel));
        assertEquals(View.INVISIBLE, shown(row, R.id.isSubscribed));
        // Level 2 must make the hidden badge visible again, with its own label.
        e.setRecommendLevel(2);
        adapter.getView(0, row, parent);
        assertEquals("特别推荐", text(row, R.id.recommendLevel));
        assertEquals(View.VISIBLE, shown(row, R.id.recommendLevel));
    }

    @Test
    public void contactsAreMaskedOrShownAndRecycledRowsShowFieldsAgain() {
        // The first contact has an address and no email; the second has both an email and an
        // address.
        EngineeringDetailsBean.ContactsEntity[] c = new Gson().fromJson("[{\"type\":102800,\"name\":\"张三\","
                + "\"address\":\"南京路1号\"},{\"type\":102802,\"email\":\"a@b.cn\",\"address\":\"北京路2号\"}]",
                EngineeringDetailsBean.ContactsEntity[].class);
        // With false, address and email are masked even though this contact has no email, and the
        // marker is shown.
        View masked = new ContactsAdapter(ctx, false, Arrays.asList(c)).getView(0, null, parent);
        assertEquals("甲方", text(masked, R.id.type));
        assertEquals("地址: ********", text(masked, R.id.address));
        assertEquals("邮箱: ********", text(masked, R.id.email));
        assertEquals(View.VISIBLE, shown(masked, R.id.isEngineering));
        // With true, real values are shown; the missing email hides its row with GONE, and the
        // marker turns INVISIBLE.
        ContactsAdapter open = new ContactsAdapter(ctx, true, Arrays.asList(c));
        View row = open.getView(0, null, parent);
        assertEquals("地址: 南京路1号", text(row, R.id.address));
        assertEquals(View.GONE, shown(row, R.id.email));
        assertEquals(View.INVISIBLE, shown(row, R.id.isEngineering));
        // Binding the second contact into the first one's row checks that a GONE email row is
        // shown again, while the zip-code row, with no value, stays GONE.
        open.getView(1, row, parent);
        assertEquals("施工方", text(row, R.id.type));
        assertEquals(View.VISIBLE, shown(row, R.id.email));
        assertEquals("邮箱: a@b.cn", text(row, R.id.email));
        assertEquals(View.GONE, shown(row, R.id.zipCode));
    }

    @Test
    public void enquiryRowsShowTendererAndStatus() {
        EnquiryActivityBean.BidCallsEntity b = new EnquiryActivityBean.BidCallsEntity();
        b.setTitle("钢材采购");
        b.setCreateCompanyName("建工集团");
        b.setStatus(100830);
        EnquiryAdapter adapter = new EnquiryAdapter(ctx, Arrays.asList(b));
        View row = adapter.getView(0, null, parent);
        assertEquals("钢材采购", text(row, R.id.bloc_name));
        assertEquals("招标方:建工集团", text(row, R.id.tenderee));
        assertEquals("正在招标", text(row, R.id.state));
        b.setStatus(100835);
        adapter.getView(0, row, parent);
        assertEquals("招标暂停", text(row, R.id.state));
        // The detail button is expected to show a fixed toast text.
        row.findViewById(R.id.see_detail).performClick();
        assertEquals("哈哈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enquiryRowsShowEachBidsEndTime() {
        EnquiryActivityBean.BidCallsEntity a = new EnquiryActivityBean.BidCallsEntity();
        // The two end times are 25 hours apart and must render differently, so rows cannot share
        // one formatted value.
        a.setDateEnded(1718000000000L);
        EnquiryActivityBean.BidCallsEntity b = new EnquiryActivityBean.BidCallsEntity();
        b.setDateEnded(1718090000000L);
        EnquiryAdapter adapter = new EnquiryAdapter(ctx, Arrays.asList(a, b));
        String first = text(adapter.getView(0, null, parent), R.id.time);
        assertTrue(first.startsWith("2024-06-"));
        assertNotEquals(first, text(adapter.getView(1, null, parent), R.id.time));
    }

    @Test
    public void steelRowsJoinNameRoundRatioAndFlagClosedSale() {
        SearchShowBean.ItemsEntity i = new SearchShowBean.ItemsEntity();
        i.setAttr2("HRB400");
        i.setTitle("螺纹钢");
        i.setAttr1("Φ12");
        i.setSpecification("9m");
        i.setWarehouseName("一号库");
        i.setSupplierName("钢厂");
        // At three decimals, a trailing 5 is expected to round down (0.1235 to 0.123) and a 6 to
        // round up (0.1236 to 0.124).
        i.setStockRatio(new BigDecimal("0.1235"));
        i.setStock(new BigDecimal("5.7"));
        i.setPrice(new BigDecimal("10"));
        i.setPriceDiscount(new BigDecimal("2.5"));
        i.setPriceUnit("吨");
        SteelGoodsAdapter adapter = new SteelGoodsAdapter(ctx, Arrays.asList(i));
        View row = adapter.getView(0, null, parent);
        // Six fields joined by two spaces each, in this order.
        assertEquals("HRB400  螺纹钢  Φ12  9m  一号库  钢厂", text(row, R.id.mMame));
        assertEquals("0.123", text(row, R.id.mStockRatio));
        assertEquals("吨/件", text(row, R.id.mCell));
        // Stock 5.7 shows as 5: the fraction is dropped, not rounded.
        assertEquals("5", text(row, R.id.mStock));
        // 10 - 2.5 = 7.50, shown with two decimals.
        assertEquals("7.50", text(row, R.id.mPrice));
        assertEquals("元/吨", text(row, R.id.mPriceUnit));
        // The closed-sale flag is visible while openForSale is unset and GONE once it is true.
        assertEquals(View.VISIBLE, shown(row, R.id.isOpen));
        i.setStockRatio(new BigDecimal("0.1236"));
        i.setOpenForSale(true);
        adapter.getView(0, row, parent);
        assertEquals("0.124", text(row, R.id.mStockRatio));
        assertEquals(View.GONE, shown(row, R.id.isOpen));
    }
}
