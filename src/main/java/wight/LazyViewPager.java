/*
 * A horizontal pager that places adapter page n at x = n × width and moves between pages by
 * scrolling itself, so scrollX decides which pages are in sight. Touches pass through trackDrag
 * into direct scrollTo calls. On release, setCurrentItemInternal picks a target and either jumps
 * to it or starts the Scroller, which computeScroll drives until completeScroll ends it. populate
 * runs after current-item changes, drag moves and the end of a settle, creating and destroying
 * pages inside startUpdate/finishUpdate. Saved state carries the position and the adapter's own
 * state, held back until an adapter exists.
 */
package wight;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 只创建当前页的 ViewPager。相邻页只在拖向它时才创建，看不见的页即被销毁。
 */
public class LazyViewPager extends ViewGroup {
	/**
	 * Scroll states reported through onPageScrollStateChanged; setScrollState reports only real
	 * changes.
	 */
	private static final int SCROLL_STATE_IDLE = 0;
	private static final int SCROLL_STATE_DRAGGING = 1;
	private static final int SCROLL_STATE_SETTLING = 2;
	/**
	 * Applied to entries after they are added or repositioned.
	 */
	private static final LineOrderComparator COMPARATOR = new LineOrderComparator();

	/**
	 * The instantiated pages: payload is what instantiateItem returned, order its position,
	 * selected marks the page last given to setPrimaryItem.
	 */
	private final List<LayoutEntry> entries = new ArrayList<LayoutEntry>();
	/**
	 * Runs settling scrolls with the given interpolator; computeScroll reads its position on each
	 * frame.
	 */
	private final Scroller scroller;
	/**
	 * Horizontal distance in pixels from the down point that a move must exceed before it counts
	 * as a drag.
	 */
	private final int touchSlop;
	/**
	 * Release speed in px/s above which the target page follows the fling direction instead of the
	 * half-way rule.
	 */
	private final int minFlingVelocity;
	/**
	 * Cap passed to computeCurrentVelocity, so measured speeds never exceed it.
	 */
	private final int maxFlingVelocity;
	private PagerAdapter adapter;
	private PagerDataObserver observer;
	private OnPageChangeListener listener;
	/**
	 * Selected page index; setCurrentItemInternal clamps it into 0..count-1 whenever it runs with
	 * a non-empty adapter.
	 */
	private int currentItem;
	private int scrollState = SCROLL_STATE_IDLE;
	/**
	 * True while a horizontal drag owns the gesture; cleared on up or cancel.
	 */
	private boolean dragging;
	/**
	 * Down point, used for the slop and direction test.
	 */
	private float downX;
	private float downY;
	/**
	 * X of the last handled event; each move scrolls by the difference from it.
	 */
	private float lastX;
	/**
	 * Obtained on the first handled touch and recycled at up or cancel.
	 */
	private VelocityTracker velocityTracker;
	/**
	 * State restored before an adapter was set; setAdapter applies it.
	 */
	private SavedState restored;

	public LazyViewPager(final Context context) {
		this(context, null);
	}

	public LazyViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new EaseOutCubicInterpolator());
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	/**
	 * Destroys the old adapter's pages and detaches its observer, then attaches the new adapter,
	 * applies any pending restored state and populates from that position.
	 */
	public void setAdapter(final PagerAdapter adapter) {
		if (this.adapter != null) {
			// Must run while the field still holds the old adapter, because callObserverMethod
			// invokes on the field.
			callObserverMethod("unregisterDataSetObserver");
			this.adapter.startUpdate(this);
			for (final LayoutEntry entry : entries) {
				this.adapter.destroyItem(this, entry.order, entry.payload);
			}
			this.adapter.finishUpdate(this);
			entries.clear();
			// Stops any animation and resets scroll, so the new adapter starts at page 0.
			scroller.forceFinished(true);
			scrollTo(0, 0);
		}
		this.adapter = adapter;
		currentItem = 0;
		if (adapter != null) {
			// One observer is reused across adapters.
			if (observer == null) {
				observer = new PagerDataObserver(this);
			}
			callObserverMethod("registerDataSetObserver");
			// Pending state from onRestoreInstanceState is applied once, then dropped.
			if (restored != null) {
				adapter.restoreState(restored.adapterState, restored.loader);
				currentItem = restored.position;
				restored = null;
			}
			// Creates the starting page without animation; an empty adapter returns early and
			// leaves no page.
			setCurrentItemInternal(currentItem, false);
		}
		requestLayout();
	}

	/**
	 * PagerAdapter's register and unregister methods are package-private in support-v4 r7.
	 */
	private void callObserverMethod(final String name) {
		// Looks the method up on PagerAdapter itself and calls it on the current adapter with the
		// observer; any reflection failure becomes an unchecked IllegalStateException.
		try {
			final Method method = PagerAdapter.class.getDeclaredMethod(name, DataSetObserver.class);
			method.setAccessible(true);
			method.invoke(adapter, observer);
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void setOnPageChangeListener(final OnPageChangeListener listener) {
		this.listener = listener;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(final int item) {
		// Animates by default.
		setCurrentItem(item, true);
	}

	public void setCurrentItem(final int item, final boolean smoothScroll) {
		setCurrentItemInternal(item, smoothScroll);
	}

	private void setCurrentItemInternal(int item, final boolean smoothScroll) {
		// Clamps the index, stores it, populates, notifies the listener on a change, and then
		// either starts an animated scroll or jumps straight to the page.
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		// With 5 pages, item 7 becomes 4 and item -2 becomes 0.
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		// Compared before the assignment, so selecting the current page again sends no
		// onPageSelected.
		final boolean changed = item != currentItem;
		currentItem = item;
		// The page scrolled away from stays until it is out of sight.
		populate();
		if (changed && listener != null) {
			listener.onPageSelected(item);
		}
		// Page 3 of a 1080-wide pager sits at x 3240.
		final int destX = item * getWidth();
		// Zero distance takes the jump path, which also returns to idle and populates again.
		if (smoothScroll && destX != getScrollX()) {
			final int dx = destX - getScrollX();
			setScrollState(SCROLL_STATE_SETTLING);
			// Duration is 100 ms plus 400 ms per full width, capped at 600: one page takes 500 ms,
			// two pages would take 900 and get 600.
			scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, 100 + 400 * Math.abs(dx) / getWidth()));
			invalidate();
		} else {
			// Stops a running animation, so computeScroll cannot move the page after the jump.
			scroller.forceFinished(true);
			scrollTo(destX, 0);
			completeScroll();
		}
	}

	private void completeScroll() {
		// Ends a scroll: back to idle, and pages no longer in sight are dropped.
		setScrollState(SCROLL_STATE_IDLE);
		populate();
	}

	private void setScrollState(final int state) {
		if (scrollState != state) {
			scrollState = state;
			if (listener != null) {
				listener.onPageScrollStateChanged(state);
			}
		}
	}

	/**
	 * Keeps the current page and the pages in sight; the others are destroyed. Called after the
	 * current page or the scroll position changes.
	 */
	private void populate() {
		if (adapter == null) {
			return;
		}
		// first and last are the outermost page indices overlapping the viewport: with width 1000,
		// scrollX 1500 gives 1 and 2, while scrollX 2000 gives 2 and 2. Before layout gives a
		// width, only the current page is used.
		final int width = getWidth();
		final int first = width > 0 ? getScrollX() / width : currentItem;
		final int last = width > 0 ? (getScrollX() + width - 1) / width : currentItem;
		adapter.startUpdate(this);
		// Walks backwards so that removing by index does not skip the next entry.
		for (int i = entries.size() - 1; i >= 0; i--) {
			final LayoutEntry entry = entries.get(i);
			if (entry.order != currentItem && (entry.order < first || entry.order > last)) {
				entries.remove(i);
				adapter.destroyItem(this, entry.order, entry.payload);
			}
		}
		for (int position = first; position <= last; position++) {
			addEntry(position);
		}
		// The current page is kept even when scrolled out of sight, for example while dragging
		// away from it.
		addEntry(currentItem);
		Collections.sort(entries, COMPARATOR);
		for (final LayoutEntry entry : entries) {
			// setPrimaryItem fires only when an entry newly becomes current, not on every
			// populate.
			final boolean selected = entry.order == currentItem;
			if (selected && !entry.selected) {
				adapter.setPrimaryItem(this, entry.order, entry.payload);
			}
			entry.selected = selected;
		}
		adapter.finishUpdate(this);
	}

	private void addEntry(final int position) {
		// Does nothing for positions out of range or already present, so callers may call it
		// repeatedly.
		if (position < 0 || position >= adapter.getCount()) {
			return;
		}
		for (final LayoutEntry entry : entries) {
			if (entry.order == position) {
				return;
			}
		}
		final LayoutEntry entry = new LayoutEntry();
		entry.order = position;
		entry.payload = adapter.instantiateItem(this, position);
		entries.add(entry);
	}

	/**
	 * Called by PagerDataObserver: asks every page for its new position; a page with
	 * POSITION_NONE is destroyed.
	 */
	void dataSetChanged() {
		// Selection follows the current page to its new position; if that page was removed, the
		// old index is kept and clamped later.
		int newCurrent = currentItem;
		adapter.startUpdate(this);
		// Backwards, for the same safe-removal reason as in populate.
		for (int i = entries.size() - 1; i >= 0; i--) {
			final LayoutEntry entry = entries.get(i);
			final int position = adapter.getItemPosition(entry.payload);
			if (position == PagerAdapter.POSITION_NONE) {
				entries.remove(i);
				adapter.destroyItem(this, entry.order, entry.payload);
			} else if (position != PagerAdapter.POSITION_UNCHANGED) {
				if (entry.order == currentItem) {
					newCurrent = position;
				}
				// Relabels the entry without recreating its page.
				entry.order = position;
			}
		}
		adapter.finishUpdate(this);
		Collections.sort(entries, COMPARATOR);
		// Clamps against the new count, populates, and reports onPageSelected if the index
		// changed, all without animation.
		setCurrentItemInternal(newCurrent, false);
		requestLayout();
	}

	private LayoutEntry entryForChild(final View child) {
		// Returns null for a view the adapter does not claim; onLayout leaves such a child
		// unplaced.
		for (final LayoutEntry entry : entries) {
			if (adapter.isViewFromObject(child, entry.payload)) {
				return entry;
			}
		}
		return null;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Takes the size the parent offers and measures every child to exactly that size, one page
		// per viewport.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		final int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		final int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		final int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			final LayoutEntry entry = entryForChild(child);
			if (entry != null) {
				// Page 2 of a 720-wide pager spans 1440..2160.
				child.layout(entry.order * width, 0, (entry.order + 1) * width, b - t);
			}
		}
		// Re-aligns to the current page after layout, for example after a resize, but not during a
		// drag or animation, which this would cut short.
		if (!dragging && scroller.isFinished()) {
			scrollTo(currentItem * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		// Advances the Scroller each frame; when it finishes, completeScroll returns to idle and
		// drops pages that slid away, and otherwise another frame is requested.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			if (scroller.isFinished()) {
				completeScroll();
			} else {
				postInvalidateOnAnimation();
			}
		}
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		final int width = getWidth();
		if (listener != null && width > 0) {
			// With width 1000 and x 2250, this reports page 2, fraction 0.25 and offset 250.
			listener.onPageScrolled(l / width, (float) (l % width) / width, l % width);
		}
	}

	/**
	 * Down records the start; a move wider than the touch slop and more horizontal than vertical
	 * starts a drag. A touch during a settle catches the page.
	 */
	private void trackDrag(final MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// lastX is reset too, so the first move scrolls relative to the down point.
			downX = lastX = ev.getX();
			downY = ev.getY();
			// forceFinished then freezes the page where it is.
			dragging = !scroller.isFinished();
			scroller.forceFinished(true);
		} else if (!dragging && ev.getAction() == MotionEvent.ACTION_MOVE) {
			final float dx = Math.abs(ev.getX() - downX);
			// With a slop of 16, 20 px right and 5 down starts a drag, while 20 right and 30 down
			// does not; a later move can still start one.
			dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
		}
		if (dragging) {
			setScrollState(SCROLL_STATE_DRAGGING);
			if (getParent() != null) {
				// Keeps ancestors from taking the rest of the gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		// Masking strips pointer-index bits from the action.
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			dragging = false;
			return false;
		}
		trackDrag(ev);
		// Once a drag is found, returning true sends the later events to onTouchEvent, where the
		// scrolling happens.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
		// Returning false with no pages leaves the touch to other views.
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			trackDrag(ev);
			if (dragging && action == MotionEvent.ACTION_MOVE) {
				final int maxX = (adapter.getCount() - 1) * getWidth();
				// Moving the finger left raises scrollX by the same amount; clamping to
				// 0..(count-1)×width stops at the first and last page.
				final int x = (int) (getScrollX() + lastX - ev.getX());
				lastX = ev.getX();
				scrollTo(Math.max(0, Math.min(x, maxX)), 0);
				// Populates after each move, so a neighbour coming into sight is created.
				populate();
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Velocity in px/s, capped at maxFlingVelocity.
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			final float velocity = velocityTracker.getXVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (dragging && action == MotionEvent.ACTION_UP && getWidth() > 0) {
				// A fling goes to the page it points at; otherwise the page more than half in sight wins.
				final int width = getWidth();
				// With width 1000 at scrollX 1300, a leftward fling (negative velocity) targets 2,
				// a rightward fling targets 1, and a slow release targets (1300+500)/1000 = 1.
				final int target = Math.abs(velocity) > minFlingVelocity
						? getScrollX() / width + (velocity < 0 ? 1 : 0)
						: (getScrollX() + width / 2) / width;
				setCurrentItemInternal(target, true);
			} else if (dragging) {
				// A cancel during a drag settles back on the current page.
				setCurrentItemInternal(currentItem, true);
			}
			dragging = false;
		}
		return true;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final SavedState state = new SavedState(super.onSaveInstanceState());
		state.position = currentItem;
		if (adapter != null) {
			state.adapterState = adapter.saveState();
		}
		return state;
	}

	@Override
	protected void onRestoreInstanceState(final Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		final SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		// Without an adapter, the state is kept for setAdapter to apply.
		if (adapter == null) {
			restored = savedState;
			return;
		}
		adapter.restoreState(savedState.adapterState, savedState.loader);
		setCurrentItemInternal(savedState.position, false);
	}

	/**
	 * The current position and the adapter's own state.
	 */
	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
		int position;
		Parcelable adapterState;
		/**
		 * Loader for reading adapterState, passed on to restoreState; it is not written to the
		 * parcel.
		 */
		ClassLoader loader;

		SavedState(final Parcelable superState) {
			super(superState);
		}

		SavedState(final Parcel in, ClassLoader loader) {
			super(in);
			// Falls back to this class's loader when none is passed in.
			if (loader == null) {
				loader = getClass().getClassLoader();
			}
			position = in.readInt();
			adapterState = in.readParcelable(loader);
			this.loader = loader;
		}

		@Override
		public void writeToParcel(final Parcel out, final int flags) {
			super.writeToParcel(out, flags);
			// The write order must match the parcel constructor's read order: position, then
			// adapter state.
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}
	}
}
