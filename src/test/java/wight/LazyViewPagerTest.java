/*
 * Robolectric tests of LazyViewPager's paging: which pages the adapter instantiates and destroys,
 * where they are laid out, how drags and setCurrentItem choose a page, and how the current page
 * survives save and restore. The Pages adapter records living pages in alive, in creation order.
 * setUp records onPageSelected positions in selected. settle advances the main looper and the
 * scroller together so animated scrolls finish without drawing.
 */
package wight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LazyViewPagerTest {
	/** Pages are views tagged with their item; alive lists the instantiated ones. */
	static class Pages extends PagerAdapter {
		final List<String> items = new ArrayList<String>(Arrays.asList("a", "b", "c"));
		final List<String> alive = new ArrayList<String>();

		@Override public int getCount() { return items.size(); }
		@Override public boolean isViewFromObject(View view, Object object) { return view == object; }
		/**
		 * A view whose tag is no longer in items reports POSITION_NONE, which makes the pager
		 * destroy it on notifyDataSetChanged.
		 */
		@Override public int getItemPosition(Object object) {
			return items.contains(((View) object).getTag()) ? POSITION_UNCHANGED : POSITION_NONE;
		}
		@Override public Object instantiateItem(ViewGroup container, int position) {
			View page = new View(container.getContext());
			page.setTag(items.get(position));
			container.addView(page);
			alive.add(items.get(position));
			return page;
		}
		@Override public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			// getTag returns Object, so this calls List.remove(Object), which drops the first
			// equal item rather than an index.
			alive.remove(((View) object).getTag());
		}
	}

	private final Pages pages = new Pages();
	private final List<Integer> selected = new ArrayList<Integer>();
	private LazyViewPager pager;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		pager = new LazyViewPager(activity);
		activity.setContentView(pager);
		pager.setAdapter(pages);
		pager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override public void onPageScrolled(int position, float offset, int offsetPixels) {}
			@Override public void onPageSelected(int position) { selected.add(position); }
			@Override public void onPageScrollStateChanged(int state) {}
		});
		settle();
	}

	/** Robolectric's window does not draw, so each frame calls computeScroll as a draw would. */
	private void settle() {
		// 50 frames of 20 ms give one second of looper time, with one scroller step per frame.
		for (int frame = 0; frame < 50; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			pager.computeScroll();
		}
	}

	private void touch(int action, float x) {
		pager.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 100, 0));
		// Idling half a second after each event lets posted work run before the next event.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void setAdapterMakesOnlyTheFirstPage() {
		assertEquals(Arrays.asList("a"), pages.alive);
		assertEquals(1, pager.getChildCount());
		View page = pager.getChildAt(0);
		assertEquals(0, page.getLeft());
		assertEquals(pager.getWidth(), page.getWidth());
		assertEquals(pager.getHeight(), page.getHeight());
	}

	@Test
	public void setCurrentItemScrollsAndDropsTheOldPage() {
		pager.setCurrentItem(1);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(Arrays.asList(1), selected);
		settle();
		// Pages sit at position times width and the pager scrolls to them, so page b's left edge
		// and the final scrollX both equal one width.
		assertEquals(pager.getWidth(), pager.getScrollX());
		assertEquals(Arrays.asList("b"), pages.alive);
		assertEquals(pager.getWidth(), pager.getChildAt(0).getLeft());
	}

	@Test
	public void dragPastHalfTurnsThePageShortDragSnapsBack() {
		int width = pager.getWidth();
		// Dragging from width-10 to width/2-20 moves width/2+10 px left, just over half; the move
		// already instantiates b next to a.
		touch(MotionEvent.ACTION_DOWN, width - 10);
		touch(MotionEvent.ACTION_MOVE, width / 2 - 20);
		assertEquals(Arrays.asList("a", "b"), pages.alive);
		touch(MotionEvent.ACTION_UP, width / 2 - 20);
		settle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(width, pager.getScrollX());
		assertEquals(Arrays.asList("b"), pages.alive);

		// This rightward drag covers width/2-30 px, which is 210 px for a 480 px pager and under
		// half, so the pager snaps back to page 1.
		touch(MotionEvent.ACTION_DOWN, 10);
		touch(MotionEvent.ACTION_MOVE, width / 2 - 20);
		touch(MotionEvent.ACTION_UP, width / 2 - 20);
		settle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(width, pager.getScrollX());
		assertEquals(Arrays.asList("b"), pages.alive);
		// Only the first drag's selection is recorded; a snap-back fires no onPageSelected.
		assertEquals(Arrays.asList(1), selected);
	}

	@Test
	public void notifyDataSetChangedDestroysARemovedPage() {
		pages.items.remove("a");
		pages.notifyDataSetChanged();
		assertEquals(Arrays.asList("b"), pages.alive);
		assertEquals("b", pager.getChildAt(0).getTag());
		assertEquals(1, pager.getChildCount());
	}

	@Test
	public void savedStateRestoresTheCurrentPage() {
		// Passing false jumps straight to page 2 without a scroll animation.
		pager.setCurrentItem(2, false);
		Parcel parcel = Parcel.obtain();
		pager.onSaveInstanceState().writeToParcel(parcel, 0);
		// Rewinding the parcel and reading it through CREATOR repeats the save and restore round
		// trip.
		parcel.setDataPosition(0);
		LazyViewPager.SavedState state = LazyViewPager.SavedState.CREATOR.createFromParcel(parcel);

		Pages restoredPages = new Pages();
		LazyViewPager restored = new LazyViewPager(pager.getContext());
		restored.setAdapter(restoredPages);
		restored.onRestoreInstanceState(state);
		assertEquals(2, restored.getCurrentItem());
		// Restoring after setAdapter moves to page 2 and leaves only c alive.
		assertEquals(Arrays.asList("c"), restoredPages.alive);
	}
}
