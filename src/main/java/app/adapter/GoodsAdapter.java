/*
 * Feeds a list of search-result goods entities to an Android list view, one row per entity. The
 * constructor builds one inflater and one set of image options that every row shares. getView
 * inflates a row only when no recycled view is passed in, keeps its child views in a
 * GoodsViewHolder stored as the view's tag, then fills the text fields and starts an image load
 * through the shared ImageLoader singleton. The adapter reads the caller's list directly and uses
 * each position as the item id.
 */
package app.adapter;

import Bean.SearchShowBean;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorrinex.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    private List<SearchShowBean.ItemsEntity> entities;
    private Context context;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    private List<String> titles = new ArrayList<>();

    public GoodsAdapter(Context context, List<SearchShowBean.ItemsEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Images are cached in memory and on disk and decoded as RGB_565, at two bytes per pixel;
        // an empty URL or a failed load shows the no-image drawable.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.shop_cart_no_img)
                .showImageOnFail(R.drawable.shop_cart_no_img)
                .build();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        // With nothing to recycle, inflate a new row and look up its child views once, so later
        // reuses of this row skip findViewById.
        if(convertView == null){
            holder = new GoodsViewHolder(this);
            convertView = inflater.inflate(R.layout.item_com_goods, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.supplierView = (TextView) convertView.findViewById(R.id.supplier);
            holder.specificationView = (TextView) convertView.findViewById(R.id.specification);
            holder.stockView = (TextView) convertView.findViewById(R.id.stock);
            holder.stockUnitView = (TextView) convertView.findViewById(R.id.stockUnit);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.priceUnitView = (TextView) convertView.findViewById(R.id.priceUnit);
            convertView.setTag(holder);
        }else {
            // A recycled row still shows its previous item, so every field below must be
            // rewritten.
            holder = (GoodsViewHolder) convertView.getTag();
        }

        SearchShowBean.ItemsEntity entity = entities.get(position);
        holder.nameView.setText(entity.getTitle());
        holder.supplierView.setText(entity.getSupplierName());
        holder.specificationView.setText(entity.getSpecification());
        // intValue drops any fraction, so a stock of 7.9 shows as 7.
        holder.stockView.setText(String.format("%s", entity.getStock().intValue()));
        holder.stockUnitView.setText(String.format("%s", entity.getStockUnit()));
        // Two decimals, with exact ties rounded down: 12.345 becomes 12.34, while 12.346 becomes
        // 12.35.
        holder.priceView.setText(String.format("%s", entity.getDiscountedPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN)));
        // A price unit of kg shows as 元/kg.
        holder.priceUnitView.setText(String.format("元/%s", entity.getPriceUnit()));
        ImageLoader.getInstance().displayImage(entity.getImageUrl(), holder.iconView, imageOptions);
        return convertView;
    }
}
