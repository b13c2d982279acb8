/*
 * Backs the cart list with one flat list. Each supplier name is a header row, followed by that
 * supplier's items. The cart is grouped by supplier in first-seen order and flattened, and each
 * row is bound to one layout by showing either its supplier part or its product part. A shared
 * selection set holds checked items from at most one supplier. The row listeners change this set
 * and the fragment's expanded-supplier set and call notifyDataSetChanged, which rebinds every row
 * from that state.
 */
package com.lorrinex.fragment;

import Bean.CartItemBean;
import Bean.SearchShowBean;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorrinex.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ShopCartAdapter extends BaseAdapter {
    final ShopCartFragment fragment;
    Context context;
    /**
     * Checked cart items, kept in a HashSet, so membership depends on CartItemBean equality. Click
     * listeners clear it whenever a different supplier is chosen.
     */
    Set<CartItemBean> selected;
    /**
     * Supplier name Strings and CartItemBeans mixed in display order. Positions from getView index
     * into this list.
     */
    ArrayList<Object> items;	// 含供应商名称
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;

    public ShopCartAdapter(ShopCartFragment shopCartFragment, Context context, ArrayList<CartItemBean> list) {
        this.fragment = shopCartFragment;
        this.context = context;
        items = flattenGroups(groupBySupplier(list));
        // The selection starts empty for each new adapter.
        this.selected = new HashSet<CartItemBean>();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Failed image loads fall back to the no-image drawable; RGB_565 uses less memory per
        // bitmap than ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.shop_cart_no_img) // 显示错误时
                .build();
    }

    //// model

    /**
     * 过滤结果
     */
    ArrayList<CartItemBean> filterItems(String filterSupplierName, Boolean filterDisabled) {
        // A null filter skips that test. filterDisabled is compared with !=, so passing true
        // returns enabled items and false returns disabled ones; getAllItems passes null for both.
        ArrayList<CartItemBean> results = new ArrayList<CartItemBean>();
        for (Object item : items) {
            // Supplier header rows are skipped so only products are returned.
            if (!(item instanceof CartItemBean)) {
                continue;
            }
            CartItemBean ci = (CartItemBean) item;
            boolean matched = (filterSupplierName == null || filterSupplierName.equals(ci.getSupplierName()))
                    && (filterDisabled == null || ci.isDisabled() != filterDisabled);
            if (matched) {
                results.add(ci);
            }
        }
        return results;
    }

    private ArrayList<Object> flattenGroups(LinkedHashMap<String, ArrayList<CartItemBean>> groupedItems) {
        // Each group's key is emitted before its items. {S1:[a,c], S2:[b]} becomes ["S1", a, c,
        // "S2", b].
        ArrayList<Object> flatGroups = new ArrayList<Object>();
        for (Map.Entry<String, ArrayList<CartItemBean>> entry : groupedItems.entrySet()) {
            flatGroups.add(entry.getKey());
            for (CartItemBean ci : entry.getValue()) {
                flatGroups.add(ci);
            }
        }
        return flatGroups;
    }

    /**
     * The list is scanned instead of the set, so the result follows display order rather than
     * HashSet iteration order.
     */
    private ArrayList<CartItemBean> filterSelected(Set<CartItemBean> source) {
        ArrayList<CartItemBean> results = new ArrayList<CartItemBean>();
        for (Object item : items) {
            if (!(item instanceof CartItemBean)) {
                continue;
            }
            CartItemBean ci = (CartItemBean) item;
            if (source.contains(ci)) {
                results.add(ci);
            }
        }
        return results;
    }

    //// action

    /**
     * 弹出对话框
     */
    void showDeleteDialog(final int pos) {
        // pos is the flat-list row index, which the confirm listener uses to find the item and its
        // header.
        View view = View.inflate(fragment.activity, R.layout.dialog_delete_shopcart, null);
        TextView cancel = (TextView) view
                .findViewById(R.id.cancel);
        TextView confirm = (TextView) view
                .findViewById(R.id.confirm);
        final Dialog deleteDialog = new Dialog(fragment.activity);
        // The window feature must be requested before setContentView; the Dialog API does not
        // allow it after the content is set.
        deleteDialog
                .requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(view);
        deleteDialog.show();//显示对话框

        //取消按钮
        cancel.setOnClickListener(new CancelDialogListener(this, deleteDialog));
        //确认按钮
        confirm.setOnClickListener(new ConfirmDeleteListener(this, pos, deleteDialog));
    }

    //// view

    private void bindProductRow(ShopCartViewHolder h, CartItemBean cartItem, int position) {
        h.productLayout.setVisibility(View.VISIBLE);
        h.supplierLayout.setVisibility(View.GONE);
        // The edit layout is shown in global edit mode or when this item's supplier has been
        // expanded with its edit button.
        if (fragment.isEditMode() || fragment.expandedSuppliers.contains(cartItem.getSupplierName())) {
            h.showLayout.setVisibility(View.GONE);
            h.editLayout.setVisibility(View.VISIBLE);
        } else {
            h.editLayout.setVisibility(View.GONE);
            h.showLayout.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(cartItem.getImageUrl(), h.productImage, imageOptions);
        h.showTitle.setText(cartItem.getTitle());
        h.showSpecification.setText(String.format("规格%s", cartItem.getSpecification()));
        // 商品类型
        h.productType.setVisibility("xianhuo".equals(cartItem.getType()) ? View.VISIBLE : View.INVISIBLE);
        // 数量
        BigDecimal quantity = cartItem.getQuantity();
        // The summary label rounds to a whole number: 2.5 with ROUND_HALF_DOWN shows "x2" and 2.6
        // shows "x3". The edit field keeps the exact value.
        h.showQuantity.setText(String.format("x%s", quantity.setScale(0, BigDecimal.ROUND_HALF_DOWN)));
        h.editNumber.setText(String.format("%s", quantity));
        h.editName.setText(cartItem.getTitle());
        h.editSpecification.setText(cartItem.getSpecification());
        h.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        // Disabled items cannot be checked or changed, so their checkbox, price and converted
        // quantity are hidden.
        if (cartItem.isDisabled()) {
            // 禁用状态
            h.checkBox.setVisibility(View.GONE);
            h.disabledLabel.setVisibility(View.VISIBLE);
            h.addButton.setEnabled(false);
            h.cutButton.setEnabled(false);
            h.showPrice.setText("");
            h.showQuantityConverted.setVisibility(View.GONE);
        } else {
            h.checkBox.setVisibility(View.VISIBLE);
            h.disabledLabel.setVisibility(View.GONE);
            // 价格
            SearchShowBean.ItemsEntity item = cartItem.getItem();
            h.showPrice.setText(String.format("每%s￥%s", item.getPriceUnit(), item.getDiscountedPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN)));
            // 换算
            if (item.getStockRatio().compareTo(BigDecimal.ONE) != 0) {
                String converted = String.format("(%s%s)",
                        quantity.multiply(item.getStockRatio()).setScale(3, BigDecimal.ROUND_HALF_DOWN), item.getPriceUnit());
                h.showQuantityConverted.setVisibility(View.VISIBLE);
                h.showQuantityConverted.setText(converted);
            } else {
                h.showQuantityConverted.setVisibility(View.GONE);
            }
            // 数量操作
            h.addButton.setEnabled(true);
            // New listeners are created on every bind so they capture this row's item and holder.
            h.addButton.setOnClickListener(new QuantityIncreaseListener(this, h, item, cartItem));
            h.cutButton.setEnabled(true);
            h.cutButton.setOnClickListener(new QuantityDecreaseListener(this, h, cartItem));
            // 复选框
            h.checkBox.setChecked(selected.contains(cartItem));
            h.checkBox.setOnClickListener(new CartItemCheckListener(this, cartItem));
        }
    }

    /**
     * Fills the header part of a recycled row for one supplier.
     */
    private void bindSupplierRow(ShopCartViewHolder h, String supplierName) {
        h.productLayout.setVisibility(View.GONE);
        h.supplierLayout.setVisibility(View.VISIBLE);

        h.tagName.setText(supplierName);
        h.disabledLabel.setVisibility(View.GONE);

        // The header checkbox only appears when the supplier has at least one enabled item,
        // because the filter with true keeps enabled ones.
        if (filterItems(supplierName, true).size() > 0) {
            h.checkBox.setVisibility(View.VISIBLE);
            h.checkBox.setChecked(isSupplierAllSelected(supplierName));
        } else {
            h.checkBox.setVisibility(View.INVISIBLE);
        }
        // Per-supplier edit buttons are hidden in global edit mode, where every row is already in
        // edit layout.
        h.editButton.setVisibility(fragment.isEditMode() ? View.INVISIBLE : View.VISIBLE);
        boolean editing = fragment.expandedSuppliers.contains(supplierName);
        h.editButton.setText(editing ? "完成" : "编辑");
        // The listener captures the current editing flag, so each rebind creates a listener that
        // does the opposite action.
        h.editButton.setOnClickListener(new SupplierEditListener(this, editing, supplierName));
        h.checkBox.setOnClickListener(new SupplierCheckListener(this, supplierName));
    }

    //// utils

    private boolean isSupplierAllSelected(String supplierName) {
        // Selection holds items of one supplier only, so equal sizes mean all of that supplier's
        // enabled items are checked. For example, 3 enabled items with 3 selected from that
        // supplier returns true.
        return !selected.isEmpty() && supplierName.equals(getSelectedSupplierName())
                && selected.size() == filterItems(supplierName, true).size();
    }

    /**
     * Linear scan over product rows; a null id, or an id that is not found, returns null.
     */
    private CartItemBean findItemById(Integer id) {
        if (id != null) {
            for (Object item : items) {
                if (!(item instanceof CartItemBean)) {
                    continue;
                }
                CartItemBean ci = (CartItemBean) item;
                if (id.equals(ci.getId())) {
                    return ci;
                }
            }
        }
        return null;
    }

    private LinkedHashMap<String, ArrayList<CartItemBean>> groupBySupplier(ArrayList<CartItemBean> list) {
        // LinkedHashMap keeps suppliers in the order they first appear, and items within a group
        // keep their list order.
        LinkedHashMap<String, ArrayList<CartItemBean>> groupedItems = new LinkedHashMap<String, ArrayList<CartItemBean>>();
        for (CartItemBean ci : list) {
            String grp = ci.getSupplierName();
            if (groupedItems.containsKey(grp)) {
                groupedItems.get(grp).add(ci);
            } else {
                ArrayList<CartItemBean> grpList = new ArrayList<>();
                grpList.add(ci);
                groupedItems.put(grp, grpList);
            }
        }
        return groupedItems;
    }

    //// api

    final String getSelectedSupplierName() {
        // Every selected item shares one supplier, so any element gives the answer; an empty
        // selection returns null.
        return selected.isEmpty() ? null : selected.iterator().next().getSupplierName();
    }

    /**
     * 提供数据
     */
    public ArrayList<CartItemBean> getAllItems() {
        return filterItems(null, null);
    }

    /**
     * Replaces the selection with the single item that has this id. An unknown or null id leaves
     * the selection empty.
     */
    public void selectItem(Integer id) {
        this.selected.clear();
        CartItemBean item = findItemById(id);
        if (item != null) {
            selected.add(item);
        }
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<CartItemBean> list) {
        ArrayList<Object> linkedItems = flattenGroups(groupBySupplier(list));
        if (linkedItems != null) {
            this.items = linkedItems;
        } else {
            this.items = new ArrayList<Object>();
        }

        // The old selection is mapped by id onto objects in the new list, so contains() matches
        // rows that are displayed. Items that are gone or now disabled are dropped. Example:
        // selected ids {3, 7}, where 7 is now disabled, gives {3}.
        Set<CartItemBean> newSelected = new HashSet<>();
        if (!items.isEmpty()) {
            for (CartItemBean ci : this.selected) {
                CartItemBean freshCi = findItemById(ci.getId());
                if (freshCi != null && !freshCi.isDisabled()) {
                    newSelected.add(freshCi);
                }
            }
        }
        this.selected = newSelected;

        notifyDataSetChanged();
    }

    public ArrayList<CartItemBean> getSelectedItems() {
        return filterSelected(selected);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ShopCartViewHolder h;
        // Holder pattern: views are looked up once per inflated row and stored in its tag for
        // reuse.
        if (view == null) {
            h = new ShopCartViewHolder(this);
            view = inflater.inflate(R.layout.item_shop_cart, null);
            // 根布局
            h.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            h.disabledLabel = (TextView) view.findViewById(R.id.disabled);
            // 供应商
            h.supplierLayout = (LinearLayout) view.findViewById(R.id.supplier_layout);
            h.tagName = (TextView) view.findViewById(R.id.tag_name);
            h.editButton = (TextView) view.findViewById(R.id.redact_finish);
            // 商品
            h.productLayout = (LinearLayout) view.findViewById(R.id.product_layout);
            h.showLayout = (RelativeLayout) view.findViewById(R.id.show_layout);
            h.productImage = (ImageView) view.findViewById(R.id.product_img);
            h.showTitle = (TextView) view.findViewById(R.id.show_title);
            h.productType = (TextView) view.findViewById(R.id.productType);
            h.showSpecification = (TextView) view.findViewById(R.id.show_specification);
            h.showPrice = (TextView) view.findViewById(R.id.show_price);
            h.priceDiscount = (TextView) view.findViewById(R.id.priceDiscount);
            // The strike-through flag is set once at inflation and stays on the recycled view.
            h.priceDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 加删除线
            h.showQuantity = (TextView) view.findViewById(R.id.show_quantity);
            h.showQuantityConverted = (TextView) view.findViewById(R.id.show_quantity_converted);
            // 编辑框
            h.editLayout = (LinearLayout) view.findViewById(R.id.edit_layout);
            h.cutButton = (ImageView) view.findViewById(R.id.cut);
            h.addButton = (ImageView) view.findViewById(R.id.add);
            h.editNumber = (TextView) view.findViewById(R.id.edit_number);
            h.editName = (TextView) view.findViewById(R.id.edit_name);
            h.editSpecification = (TextView) view.findViewById(R.id.edit_specification);
            h.deleteButton = (TextView) view.findViewById(R.id.delete);

            view.setTag(h);
        } else {
            h = (ShopCartViewHolder) view.getTag();
        }

        // The row type is decided by the element's class: String for a supplier header,
        // CartItemBean for a product.
        Object item = items.get(pos);
        if (item instanceof String) {
            bindSupplierRow(h, (String) item);
        } else if (item instanceof CartItemBean) {
            CartItemBean cartItem = (CartItemBean) item;
            bindProductRow(h, cartItem, pos);
        }
        return view;
    }

}
