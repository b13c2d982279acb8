/*
 * Handles clicks on a bid-call row's detail button by showing a short toast with fixed text. It
 * uses the adapter's package-private context, so it must stay in the same package as
 * EnquiryAdapter.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

class EnquiryClickListener implements View.OnClickListener {

    final EnquiryAdapter adapter;

    EnquiryClickListener(EnquiryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context,  "哈哈", Toast.LENGTH_SHORT).show();
    }
}
