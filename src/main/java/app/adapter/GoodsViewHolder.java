/*
 * Holds one goods row's child views, looked up once by GoodsAdapter.getView and kept as the row's
 * tag for reuse on recycled rows.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder {
    TextView nameView;
    TextView supplierView;
    TextView specificationView;
    TextView stockView;
    TextView stockUnitView;
    TextView priceView;
    TextView priceUnitView;
    ImageView iconView;
    final GoodsAdapter adapter;

    public GoodsViewHolder(GoodsAdapter goodsAdapter) {
        adapter = goodsAdapter;
    }
}
