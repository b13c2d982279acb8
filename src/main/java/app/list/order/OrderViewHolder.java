/*
 * Caches one order row's six text views so that OrderAdapter.getView looks them up only once per
 * inflated row.
 */
package app.list.order;

import android.widget.TextView;

public class OrderViewHolder {
    final OrderAdapter adapter;
    TextView titleView;
    TextView serialView;
    TextView statusView;
    TextView paymentView;
    TextView dateView;
    TextView amountView;

    public OrderViewHolder(OrderAdapter orderAdapter) {
        adapter = orderAdapter;
    }
}
