/*
 * Plain holder for a payload, an order value and a selected flag.
 */
package wight;

class LayoutEntry {
	Object payload;
	int order;
	boolean selected;
}
