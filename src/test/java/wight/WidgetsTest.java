/*
 * Robolectric tests of two custom widgets. CategoryWidget's line-wrapping layout is checked with
 * fixed-size children so every rectangle can be predicted. ClearEditText's clear icon must show
 * only when the field has focus and text, and a tap on the icon clears the field.
 */
package wight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The child reports the given size whatever spec it receives, even a size wider than the
     * widget.
     */
    private View box(final int w, final int h) {
        return new View(ctx) {
            @Override
            protected void onMeasure(int ws, int hs) {
                setMeasuredDimension(w, h);
            }
        };
    }

    /** Children 400x50, 140x40, 100x30, 350x30, 100x20 in a 300 px wide widget. */
    private CategoryWidget flow(int maxLines) {
        CategoryWidget w = new CategoryWidget(ctx);
        w.setMaxLines(maxLines);
        for (int[] s : new int[][] {{400, 50}, {140, 40}, {100, 30}, {350, 30}, {100, 20}}) {
            w.addView(box(s[0], s[1]));
        }
        // The width is exactly 300 and the height unspecified, so the widget computes its height
        // from its lines.
        w.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        w.layout(0, 0, 300, w.getMeasuredHeight());
        return w;
    }

    private static Rect at(ViewGroup g, int i) {
        View v = g.getChildAt(i);
        return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    @Test
    public void categoryWidgetBreaksLinesSharesSpareWidthAndStopsAtMaxLines() {
        CategoryWidget w = flow(Integer.MAX_VALUE);
        // A child wider than 300 keeps its width on a line of its own. Lines are 15 px apart and
        // children 20 px apart. On line two, 140 and 100 plus the 20 px gap leave 40 spare, split
        // 20 each, giving widths 160 and 120. A shorter child is centred in its line (70 to 100
        // inside 65 to 105). A lone narrow child stretches to 300. The height is
        // 50+15+40+15+30+15+20 = 185.
        assertEquals(185, w.getMeasuredHeight());
        assertEquals(new Rect(0, 0, 400, 50), at(w, 0));
        assertEquals(new Rect(0, 65, 160, 105), at(w, 1));
        assertEquals(new Rect(180, 70, 300, 100), at(w, 2));
        assertEquals(new Rect(0, 120, 350, 150), at(w, 3));
        assertEquals(new Rect(0, 165, 300, 185), at(w, 4));
        w = flow(2);
        // With two lines the height stops at 105, and children of later lines get an empty
        // rectangle.
        assertEquals(105, w.getMeasuredHeight());
        assertEquals(new Rect(180, 70, 300, 100), at(w, 2));
        assertEquals(new Rect(), at(w, 3));
        assertEquals(new Rect(), at(w, 4));
    }

    @Test
    public void clearIconShowsWithFocusAndTextAndATapOnItClears() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText other = new EditText(a);
        ClearEditText edit = new ClearEditText(a);
        root.addView(other);
        root.addView(edit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
        a.setContentView(root);
        // The text arrives while another view has focus, so no right-hand icon (index 2) shows.
        other.requestFocus();
        edit.setText("abc");
        assertNull(edit.getCompoundDrawables()[2]);
        edit.requestFocus();
        assertNotNull(edit.getCompoundDrawables()[2]);
        other.requestFocus();
        assertNull(edit.getCompoundDrawables()[2]);
        // Empty text hides the icon even with focus; setting text while focused shows it.
        edit.setText("");
        edit.requestFocus();
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("abc");
        assertNotNull(edit.getCompoundDrawables()[2]);
        shadowOf(Looper.getMainLooper()).idle();
        // This is the x of the icon's centre: the width, less the right padding, less half the
        // icon width.
        int iconX = edit.getWidth() - edit.getPaddingRight() - edit.getCompoundDrawables()[2].getBounds().width() / 2;
        tap(edit, 5);
        assertEquals("abc", edit.getText().toString());
        // A tap at x=5 left the text alone; a tap on the icon clears it, and the empty text hides
        // the icon again.
        tap(edit, iconX);
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    private static void tap(View v, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 50, 0));
    }
}
