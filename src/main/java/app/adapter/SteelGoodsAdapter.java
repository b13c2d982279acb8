/*
 * Binds search-result entities to rows of a steel goods list, using the same recycle-and-tag
 * holder pattern as GoodsAdapter but with no image. getView joins up to six optional text fields
 * into one name line, formats the stock ratio, stock and price, and shows the isOpen label only
 * when the entity is not open for sale. The adapter reads the caller's list directly and uses each
 * position as the item id.
 */
package app.adapter;

import Bean.SearchShowBean;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrinex.R;

import java.math.BigDecimal;
import java.util.List;

public class SteelGoodsAdapter extends BaseAdapter{

    private List<SearchShowBean.ItemsEntity> entities;
    private Context context;
    private LayoutInflater inflater;

    public SteelGoodsAdapter(Context context, List<SearchShowBean.ItemsEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        SteelGoodsViewHolder holder;
        // Only a new row is inflated and has its child views looked up; a recycled row gets its
        // holder back from the tag.
        if(convertView == null){
            holder = new SteelGoodsViewHolder(this);
            convertView = inflater.inflate(R.layout.item_steel_goods,null);
            holder.nameView = (TextView) convertView.findViewById(R.id.mMame);
            holder.stockRatioView = (TextView) convertView.findViewById(R.id.mStockRatio);
            holder.cellView = (TextView) convertView.findViewById(R.id.mCell);
            holder.stockView = (TextView) convertView.findViewById(R.id.mStock);
            holder.priceView = (TextView) convertView.findViewById(R.id.mPrice);
            holder.priceUnitView = (TextView) convertView.findViewById(R.id.mPriceUnit);
            holder.openView = (TextView) convertView.findViewById(R.id.isOpen);
            convertView.setTag(holder);
        }else {
            holder = (SteelGoodsViewHolder) convertView.getTag();
        }
        SearchShowBean.ItemsEntity entity = entities.get(position);
        String property2 = entity.getAttr2();
        String title = entity.getTitle();
        String property1 = entity.getAttr1();
        String supplier = entity.getSupplierName();
        String spec = entity.getSpecification();
        String warehouse = entity.getWarehouseName();
        // Non-empty fields are appended in a fixed order, with null and empty both skipped and two
        // spaces before every field after attr2. Example: attr2 "A", title "T", empty attr1 and
        // spec "S" give "A  T  S". If attr2 is empty, the line begins with the two spaces before
        // the title.
        String name = "";
        if(!TextUtils.isEmpty(property2)){
            name = name + property2;
        }
        if(!TextUtils.isEmpty(title)){
            name = name + "  " + title;
        }
        if(!TextUtils.isEmpty(property1)){
            name = name + "  " + property1;
        }
        if(!TextUtils.isEmpty(spec)){
            name = name + "  " + spec;
        }
        if(!TextUtils.isEmpty(warehouse)){
            name = name + "  " +  warehouse;
        }
        if(!TextUtils.isEmpty(supplier)){
            name = name + "  " +  supplier;
        }
        holder.nameView.setText(name);

        // Three decimals, with exact ties rounded down: 0.1235 shows as 0.123.
        holder.stockRatioView.setText(String.format("%s", entity.getStockRatio().setScale(3, BigDecimal.ROUND_HALF_DOWN)));
        // The price unit is reused here, so kg shows as kg/件.
        holder.cellView.setText(String.format("%s/件", entity.getPriceUnit()));
        holder.stockView.setText(String.format("%s", entity.getStock().intValue()));
        holder.priceView.setText(String.format("%s", entity.getDiscountedPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN)));
        holder.priceUnitView.setText(String.format("元/%s", entity.getPriceUnit()));
        boolean isOpenForSale = entity.isOpenForSale();
        // Both branches set the visibility, because a recycled row may still carry the previous
        // item's state.
        if(isOpenForSale){
            holder.openView.setVisibility(View.GONE);
        }else {
            holder.openView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
