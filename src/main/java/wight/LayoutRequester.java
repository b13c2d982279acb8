/*
 * Runnable that calls requestLayout on the widget it was given.
 */
package wight;

class LayoutRequester implements Runnable {
	final CategoryWidget widget;

	LayoutRequester(CategoryWidget widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		widget.requestLayout();
	}
}
