/*
 * Orders LayoutEntry objects ascending by order. For example, order 3 against order 5 gives -2, so
 * the first entry sorts earlier.
 */
package wight;

import java.util.Comparator;

/**
 * Compares entries by their order value.
 */
final class LineOrderComparator implements Comparator<LayoutEntry> {
	public int compareByOrder(final LayoutEntry line1, final LayoutEntry line2) {
		return line1.order - line2.order;
	}

	@Override public int compare(final LayoutEntry line1, final LayoutEntry line2) {
		return compareByOrder(line1, line2);
	}
}
