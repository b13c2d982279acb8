/*
 * Stores shopping-cart items in a local SQLite table named CartItems and reads them back. A single
 * shared instance wraps one CartDatabaseHelper, and each method opens a readable or writable
 * handle when it runs. Rows become CartItemBean objects through toBean, and beans become column
 * values through toValues. addToCart checks capacity with isFull, then either inserts a new row or
 * merges quantities into the existing row by id.
 */
package cart;

import Bean.CartItemBean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import db.CartDatabaseHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*购物车数据库的访问*/
public class AppHelper {
    /**
     * Each method below asks this helper for a database handle per call rather than keeping a
     * handle in a field.
     */
    private CartDatabaseHelper helper;

    private static AppHelper instance;

    private AppHelper(Context context) {
    	helper = new CartDatabaseHelper(context);
    }
	
	/**
	 * Reads the cursor's current row by column name; quantity is stored as text and parsed into a
	 * BigDecimal, so a null quantity column makes the constructor throw.
	 */
	private CartItemBean toBean(Cursor cursor) {
		CartItemBean bean = new CartItemBean();
		bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
        bean.setInsertTime(new Date(
        		cursor.getLong(cursor.getColumnIndex("insert_time"))));
        bean.setQuantity(new BigDecimal(
        		cursor.getString(cursor.getColumnIndex("quantity"))));
        bean.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
        bean.setProductId(cursor.getInt(cursor.getColumnIndex("product_id")));
        bean.setSupplierId(cursor.getInt(cursor.getColumnIndex("supplier_id")));
        bean.setSupplierName(cursor.getString(cursor.getColumnIndex("supplier_name")));
        bean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        bean.setSpecification(cursor.getString(cursor.getColumnIndex("specification")));
        bean.setType(cursor.getString(cursor.getColumnIndex("type")));
        return bean;
	}

	/**
	 * Synchronized so concurrent first calls build only one instance; the context passed on later
	 * calls is ignored.
	 */
	public static synchronized AppHelper getInstance(Context context) {
        if (instance == null) {
        	instance = new AppHelper(context);
        }
        return instance;
    }
	
	/**
	 * Puts only non-null fields, so an update built from these values leaves the columns of null
	 * fields unchanged.
	 */
	private ContentValues toValues(CartItemBean bean) {
		ContentValues ret = new ContentValues();
		if (bean.getInsertTime() != null) {
			ret.put("id", bean.getId());
		}
        if (bean.getInsertTime() != null) {
            ret.put("insert_time", bean.getInsertTime().getTime());
        }
        if (bean.getQuantity() != null) {
            ret.put("quantity", bean.getQuantity().toString());
        }
    	if (bean.getImageUrl() != null) {
    		ret.put("image_url", bean.getImageUrl());
    	}
		if (bean.getProductId() != null) {
			ret.put("product_id", bean.getProductId());
		}
		if (bean.getSupplierId() != null) {
			ret.put("supplier_id", bean.getSupplierId());
		}
		if (bean.getSupplierName() != null) {
			ret.put("supplier_name", bean.getSupplierName());
		}
		if (bean.getTitle() != null) {
			ret.put("title", bean.getTitle());
		}
		if (bean.getSpecification() != null) {
			ret.put("specification", bean.getSpecification());
		}
		if (bean.getType() != null) {
			ret.put("type", bean.getType());
		}
        return ret;
	}
	
	/**
	 * Matches the row by the item's id and drops id from the values so the key itself is never
	 * rewritten.
	 */
	public void updateItem(CartItemBean item) {
		SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = toValues(item);
        values.remove("id");
        database.update("CartItems", values,
        		"id=?", new String[]{item.getId().toString()});
	}
	
	/**
	 * An item already in the cart never counts as full, because merging it adds no row; otherwise
	 * the cart is full once the row count reaches MAX_CART_ITEM_COUNT.
	 */
	private boolean isFull(CartItemBean item) {
		List<CartItemBean> allItems = getAll();
		for (CartItemBean i : allItems) {
			if (i.getId().equals(item.getId())) {
				return false;
			}
		}
		return allItems.size() >= CartItemBean.MAX_CART_ITEM_COUNT;
	}
	
	/**
	 * Returns a user-facing message when the cart is full and an empty string on success.
	 */
	public String addToCart(CartItemBean item) {
		if (isFull(item)) {
			return "购物车已满";
		}
		SQLiteDatabase database = helper.getWritableDatabase();
		CartItemBean initItem = findById(item.getId());
		// Set before toValues, so the insert branch also writes the id column.
		item.setInsertTime(new Date());
		if (initItem == null) {
			database.insert("CartItems", null, toValues(item));
		} else {
			// Adds to the stored amount, e.g. stored 2 plus added 3 writes 5.
			item.setQuantity(initItem.getQuantity().add(item.getQuantity()));
			updateItem(item);
		}
		return "";
	}

	/**
	 * Returns every row in table order; the cursor is closed in finally even if a row fails to
	 * convert.
	 */
	public List<CartItemBean> getAll() {
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from CartItems", null);
        List<CartItemBean> result = new ArrayList<CartItemBean>(cursor.getCount());
        try {
            while (cursor.moveToNext()) {
            	result.add(toBean(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
	}
	
	public void deleteById(int id) {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.delete("CartItems", "id=?", new String[]{String.valueOf(id)});
	}
	
	/**
	 * Returns the first row with this id, or null when none exists.
	 */
	public CartItemBean findById(int id) {
		SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from CartItems where id = ?",
        		new String[]{id + ""});
        try {
            if (cursor.moveToNext()) {
                return toBean(cursor);
            } else {
                return null;
            }
        } finally {
            cursor.close();
        }
	}
	
	/**
	 * The first update writes the item's other non-null fields; the second writes the SQL NULL.
	 */
	public void resetInsertTime(CartItemBean item) {
		item.setInsertTime(null);
		updateItem(item);
		// updateItem leaves null fields unchanged, so the stored time is cleared here.
		ContentValues values = new ContentValues();
		values.putNull("insert_time");
		helper.getWritableDatabase().update("CartItems", values,
				"id=?", new String[]{item.getId().toString()});
	}
	
}
