/*
 * Measures its children and packs them into rows from left to right, starting a new row when the
 * running width reaches or passes the available width. It then stacks the rows top to bottom.
 * onMeasure fills the lines list with FlowLine objects and sums their heights. onLayout asks each
 * FlowLine to place its views, and the row shares its leftover width among them. Changing the
 * spacing or the line cap posts a fresh layout request.
 */
package wight;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import utils.UiUtils;

/**
 * 按行自动换行排列子视图的布局
 */
public class CategoryWidget extends ViewGroup {
	int horizontalSpacing = 20;
	private int verticalSpacing = 15;
	boolean needsLayout = true;
	private int currentLineWidth = 0;
	private final List<FlowLine> lines = new ArrayList<FlowLine>();
	private FlowLine currentLine = null;
	private int maxLines = Integer.MAX_VALUE;

	public CategoryWidget(final Context context) {
		super(context);
	}

	private void postLayout() {
		UiUtils.runOnUiThread(new LayoutRequester(this));
	}

	private void resetLines() {
		lines.clear();
		currentLine = new FlowLine(this);
		currentLineWidth = 0;
	}

	/**
	 * Pushes the current line into the list. Only while the list is still below maxLines does it
	 * start an empty line and return true. On false the caller stops measuring, and any remaining
	 * children are left out of every line.
	 */
	private boolean addLineIfRoom() {
		lines.add(currentLine);
		if (lines.size() < maxLines) {
			currentLine = new FlowLine(this);
			currentLineWidth = 0;
			return true;
		}
		return false;
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		if (!needsLayout || changed) {
			needsLayout = false;
			int x = getPaddingLeft();
			int y = getPaddingTop();
			// Each row is placed at the left padding, and y advances by that row's height plus
			// verticalSpacing.
			final List<FlowLine> lines = this.lines;
			final int count = lines.size();
			for (int i = 0; i < count; i++) {
				final FlowLine line = lines.get(i);
				line.layoutLine(x, y);
				y += line.lineHeight + verticalSpacing;
			}
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
		final int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		resetLines();
		for (int i = 0, N = getChildCount(); i < N; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}

			// EXACTLY is relaxed to AT_MOST so a child can be narrower than the full row. Other
			// modes pass through unchanged.
			final int childWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : widthMode);
			final int childHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : heightMode);
			child.measure(childWidthSpec, childHeightSpec);

			if (currentLine == null) {
				currentLine = new FlowLine(this);
			}

			final int childWidth = child.getMeasuredWidth();
			// Example with maxWidth 300 and spacing 20, and widths 100, 120, 90. The running width
			// goes 100, then 120 after spacing, then 240 and 260. Adding 90 makes 350, which is
			// over 300, so the third child starts a new line at 110.
			currentLineWidth += childWidth;

			if (currentLineWidth <= maxWidth) {
				currentLine.addView(child);
				currentLineWidth += horizontalSpacing;
				if (currentLineWidth >= maxWidth) {
					if (!addLineIfRoom()) {
						break;
					}
				}
			} else {
				// A child wider than the row on its own still goes into an empty line by itself,
				// and that line is then closed.
				if (currentLine.count() == 0) {
					currentLine.addView(child);

					if (!addLineIfRoom()) {
						break;
					}
				} else {
					if (!addLineIfRoom()) {
						break;
					}
					currentLine.addView(child);
					currentLineWidth += childWidth + horizontalSpacing;
				}
			}
		}

		// The contains check stops a line that addLineIfRoom has already pushed from being added
		// twice.
		if ((currentLine != null) && (currentLine.count() > 0) && !lines.contains(currentLine)) {
			lines.add(currentLine);
		}

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		int count = lines.size();
		for (int i = 0; i < count; i++) {
			height += lines.get(i).lineHeight;
		}
		// Gaps sit only between rows, so three rows add two vertical spacings, and zero rows add
		// none.
		height += verticalSpacing * Math.max(count - 1, 0);
		height += getPaddingTop() + getPaddingBottom();
		height = resolveSize(height, heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	/**
	 * Acts only when the value differs. It hands a LayoutRequester to UiUtils.runOnUiThread, which
	 * calls requestLayout when run.
	 */
	public void setHorizontalSpacing(final int spacing) {
		if (horizontalSpacing != spacing) {
			horizontalSpacing = spacing;
			postLayout();
		}
	}

	public void setMaxLines(final int max) {
		if (maxLines != max) {
			maxLines = max;
			postLayout();
		}
	}

	public void setVerticalSpacing(final int spacing) {
		if (verticalSpacing != spacing) {
			verticalSpacing = spacing;
			postLayout();
		}
	}
}
