/*
 * Holds one row of CategoryWidget children, tracking their summed measured width and the tallest
 * height. layoutLine spreads the row's spare width evenly over its views and centers each one
 * vertically.
 */
package wight;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class FlowLine {
	final CategoryWidget owner;
	int usedWidth;
	int lineHeight;
	List<View> views;

	FlowLine(CategoryWidget widget) {
		owner = widget;
		usedWidth = 0;
		lineHeight = 0;
		views = new ArrayList<View>();
	}

	public int count() {
		return views.size();
	}

	public void layoutLine(int x, int y) {
		int paddedWidth = owner.getMeasuredWidth() - owner.getPaddingLeft() - owner.getPaddingRight();
		int count = count();
		// Spare width equals the padded width minus the views' widths minus the gaps between them.
		int emptySpace = (paddedWidth - usedWidth - (count - 1) * owner.horizontalSpacing);
		if (emptySpace >= 0) {
			// emptySpace/count is integer division, so the +0.5 does not round. For example, 50
			// spare pixels over 3 views gives 16 each.
			int compensation = (int) (emptySpace / count + 0.5);
			for (int i = 0; i < count; i++) {
				final View view = views.get(i);

				int w = view.getMeasuredWidth() + compensation;
				int h = view.getMeasuredHeight();
				// Centers the view vertically: a line height of 40 and a view height of 25 give
				// 7.5, which becomes 8.
				int dy = (int) (((lineHeight - h) / 2.0) + 0.5);
				if (dy < 0) {
					dy = 0;
				}

				view.getLayoutParams().width = w;
				if (compensation > 0) {
					// A widened view is measured again at its exact new size, so its content fills
					// the width it is laid out at.
					view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
				}
				view.layout(x, y + dy, x + w, y + dy + h);
				x += w + owner.horizontalSpacing;
			}
		} else if (count == 1) {
			final View view = views.get(0);
			view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
		}
	}

	public void addView(View view) {
		views.add(view);
		usedWidth += view.getMeasuredWidth();
		int height = view.getMeasuredHeight();
		lineHeight = (lineHeight < height) ? height : lineHeight;
	}
}
