/*
 * Drives the consignee address screens end to end under Robolectric: each test opens the address
 * list from the main screen's mine tab, then adds, edits, picks a default or deletes a consignee.
 * Each test then checks both the rendered list rows and the JSON the server returns for
 * /consignees. The list starts the add/edit form with request code 1. The form's result is handed
 * back to the list through its shadow, and the tests then wait for the list to show the change.
 * Rows are read only after a forced measure and layout of the ListView.
 */
package com.lorrinex.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Bean.ConsigneeBean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrinex.MainActivity;
import com.lorrinex.R;
import com.lorrinex.storage.FileStore;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testsupport.ShopTestBase;

@RunWith(RobolectricTestRunner.class)
public class ConsigneeTest extends ShopTestBase {
    /**
     * The list activity built by openList; every other helper reads from it, so openList must run
     * first in each test.
     */
    private ConsigneeShowActivity show;

    /** 我的 -> 收货地址, with the two consignees of the stand-in loaded. */
    private void openList() throws Exception {
        MainActivity main = startMain();
        // Copies the server's /cities body into app file storage as /cities.txt before any
        // consignee screen opens, so region data is there when the screens read it.
        new FileStore(main).writeFile(get("/cities"), "/cities.txt");
        main.findViewById(R.id.mine).performClick();
        // The consignee entry is polled for because the mine tab's views appear only after the
        // main looper has run.
        waitFor(() -> main.findViewById(R.id.consignee) != null);
        main.findViewById(R.id.consignee).performClick();
        // Robolectric records rather than launches the started activity, so the list is built here
        // from the recorded intent; setup runs it through create, start and resume.
        Intent intent = shadowOf(main).getNextStartedActivity();
        show = Robolectric.buildActivity(ConsigneeShowActivity.class, intent).setup().get();
        // The two server consignees load asynchronously, so the test pumps the looper until both
        // rows are laid out.
        waitFor(() -> rows() == 2);
    }

    /**
     * An unlaid ListView has no child views, so this measures it at exactly 480x800 and lays it
     * out before counting. Only rows that fit that height become children, so the result can be
     * lower than the adapter's count.
     */
    private int rows() {
        ListView list = (ListView) show.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildCount();
    }

    /**
     * Calls rows() first so the children reflect the latest adapter data; the row index is a child
     * position, which equals the adapter position only while the list sits at its top.
     */
    private View view(int row, int id) {
        rows();
        return ((ListView) show.findViewById(R.id.list)).getChildAt(row).findViewById(id);
    }

    private String text(int row, int id) {
        return ((TextView) view(row, id)).getText().toString();
    }

    /**
     * Reads a server path directly as UTF-8 text, outside the app, so tests can compare the
     * server's state with what the screens show.
     */
    private String get(String path) throws Exception {
        try (InputStream in = new URL(server.getBaseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Checked exceptions are rethrown as AssertionError so this can be called inside waitFor's
     * BooleanSupplier lambdas.
     */
    private ConsigneeBean[] stored() {
        try {
            return new Gson().fromJson(get("/consignees"), ConsigneeBean[].class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The add/edit screen the list started for request 1. */
    private ConsigneeAddActivity openForm() {
        // Add and edit both start the form with request code 1, so this helper serves both flows.
        ShadowActivity.IntentForResult next = shadowOf(show).getNextStartedActivityForResult();
        assertEquals(1, next.requestCode);
        return Robolectric.buildActivity(ConsigneeAddActivity.class, next.intent).setup().get();
    }

    /** Saves the form, then hands its result back to the list. */
    private void save(ConsigneeAddActivity add, String name, String address) throws Exception {
        ((TextView) add.findViewById(R.id.name)).setText(name);
        ((TextView) add.findViewById(R.id.address)).setText(address);
        // Waits for the form to finish on its own, confirms RESULT_OK, then delivers the result to
        // the list by hand, with the form's intent as the request and no data.
        add.findViewById(R.id.save).performClick();
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        shadowOf(show).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
    }

    /**
     * Depth-first, parent before children, so the first NumberPicker found is the first one in
     * tree order.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void listShowsNamePhoneAndRegionAddress() throws Exception {
        openList();
        // The address text joins region and street with one space, e.g. "北京市" + " " + "朝阳区建国路1号".
        assertEquals("张三", text(0, R.id.name));
        assertEquals("13800000001", text(0, R.id.phone_number));
        assertEquals("北京市 朝阳区建国路1号", text(0, R.id.address));
        assertEquals("河北省 唐山市 路北区新华道8号", text(1, R.id.address));
    }

    @Test
    public void addWithPickedRegionAppears() throws Exception {
        openList();
        show.addText.performClick();
        ConsigneeAddActivity add = openForm();
        // The add flow marks the form with the extra type "1".
        assertEquals("1", add.getIntent().getStringExtra("type"));
        ((TextView) add.findViewById(R.id.phone_number)).setText("13900000003");
        add.addressText.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<View>();
        collect(picker.getWindow().getDecorView(), views);
        for (View v : views) {
            // Value 1 selects the second province; the expected "河北省 石家庄市" shows the city picker
            // then shows that province's first city.
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(1); // the first picker: provinces
                break;
            }
        }
        for (View v : views) {
            // There is no break, so every view labelled 确定 in the dialog is clicked.
            if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        assertEquals("河北省 石家庄市", add.addressText.getText().toString());
        save(add, "王五", "长安区1号");
        waitFor(() -> rows() == 3);
        assertEquals("王五", text(2, R.id.name));
        assertEquals("13900000003", text(2, R.id.phone_number));
        // The stored address is the picked region plus the typed street, joined by a space.
        assertEquals("河北省 石家庄市 长安区1号", text(2, R.id.address));
    }

    @Test
    public void editChangesTheConsignee() throws Exception {
        openList();
        view(0, R.id.update).performClick();
        ConsigneeAddActivity add = openForm();
        assertEquals("13800000001", ((TextView) add.findViewById(R.id.phone_number)).getText().toString());
        // Only the region part of "北京市 朝阳区建国路1号" is put in the form's region text.
        assertEquals("北京市", add.addressText.getText().toString());
        save(add, "张三丰", "东城区2号");
        waitFor(() -> "张三丰".equals(text(0, R.id.name)));
        assertEquals("北京市 东城区2号", text(0, R.id.address));
        // Still two consignees on the server, so the edit replaced the entry instead of adding
        // one.
        assertEquals(2, stored().length);
    }

    @Test
    public void confirmingAnotherDefaultMakesItTheOnlyOne() throws Exception {
        openList();
        view(1, R.id.select).performClick();
        // Ticking a row's select box turns the add button into a 确定 button; clicking it saves the
        // choice, and the label returns to 新增.
        assertEquals("确定", show.addText.getText().toString());
        show.addText.performClick();
        waitFor(() -> "新增".equals(show.addText.getText().toString()));
        ConsigneeBean[] stored = stored();
        assertFalse(stored[0].is_default());
        assertTrue(stored[1].is_default());
        // The checkboxes are polled because the list re-renders after the save; only the newly
        // chosen row may be checked.
        waitFor(() -> !((CheckBox) view(0, R.id.select)).isChecked() && ((CheckBox) view(1, R.id.select)).isChecked());
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        openList();
        show.findViewById(R.id.edit).performClick();
        // In edit mode the select boxes are hidden and the delete buttons are used.
        assertEquals(View.GONE, view(0, R.id.select).getVisibility());
        view(1, R.id.delete).performClick();
        // Cancelling the confirmation dialog must close it and keep both rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, rows());
        view(1, R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The row disappears at once, while the server deletion is awaited separately.
        assertEquals(1, rows());
        waitFor(() -> stored().length == 1);
        assertEquals("张三", text(0, R.id.name));
    }

    @Test
    public void deletingTheChosenDefaultClearsTheChoice() throws Exception {
        openList();
        view(1, R.id.select).performClick();
        show.findViewById(R.id.edit).performClick();
        view(1, R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Deleting the row that was chosen as default resets selectedIndex to -1 rather than
        // leaving it on a row that is gone.
        assertEquals(-1, show.selectedIndex);
    }
}
