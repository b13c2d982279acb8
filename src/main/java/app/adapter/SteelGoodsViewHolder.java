/*
 * Keeps one steel goods row's child views; SteelGoodsAdapter fills it when the row is inflated and
 * gets it back through the view tag.
 */
package app.adapter;

import android.widget.TextView;

public class SteelGoodsViewHolder {
    TextView nameView;
    final SteelGoodsAdapter adapter;
    TextView stockRatioView;
    TextView cellView;
    TextView stockView;
    TextView priceView;
    TextView priceUnitView;
    TextView openView;

    public SteelGoodsViewHolder(SteelGoodsAdapter steelGoodsAdapter) {
        adapter = steelGoodsAdapter;
    }
}
