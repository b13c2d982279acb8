/*
 * Forwards both change and invalidation notifications to the pager's dataSetChanged, so the two
 * are handled identically.
 */
package wight;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {
	final LazyViewPager pager;

	PagerDataObserver(LazyViewPager pager) {
		this.pager = pager;
	}

	@Override public void onChanged() {
		pager.dataSetChanged();
	}

	@Override public void onInvalidated() {
		pager.dataSetChanged();
	}
}
