/*
 * Creates and migrates the SQLite file that backs the cart table. A fresh install gets the full
 * CartItems schema in one statement, while an older file is brought forward step by step in
 * onUpgrade, version block by version block. Existing rows keep their data, and columns added
 * later start out null.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*购物车数据库的操作*/
public class CartDatabaseHelper extends SQLiteOpenHelper {
	private final static String DATABASE_NAME = "cart_db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade with the old and new versions on
     * next open.
     */
    private final static int DATABASE_VERSION = 3;

	public CartDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs only when no database file exists yet, and creates the current version 3 schema.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(
		        "CREATE TABLE CartItems(" +
		        "id integer primary key," +
		        "insert_time long," +
		        "quantity varchar," +
		        "image_url varchar," +
		        "product_id integer," +
		        "supplier_id integer," +
		        "supplier_name varchar," +
		        "title varchar," +
		        "specification varchar," +
		        "type varchar" +
		")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 kept cart data in ProductAndMerchant; rows typed 'product' are copied over,
		// with its number column becoming quantity.
		if (oldVersion < 2) {
			db.execSQL(
			        "CREATE TABLE CartItems(" +
			        "id integer primary key," +
			        "insert_time long," +
			        "quantity varchar" +
					")");
			db.execSQL("insert into CartItems(id,insert_time,quantity)select id,insert_time,number from ProductAndMerchant where type = 'product'");
			db.execSQL("DROP TABLE ProductAndMerchant");
		}
		// Also runs after the block above, so upgrading from 1 creates the table and then adds
		// these columns.
		if (oldVersion < 3) {
			db.execSQL("ALTER TABLE CartItems ADD COLUMN image_url varchar");
			db.execSQL("ALTER TABLE CartItems ADD COLUMN product_id integer");
			db.execSQL("ALTER TABLE CartItems ADD COLUMN supplier_id integer");
			db.execSQL("ALTER TABLE CartItems ADD COLUMN supplier_name varchar");
			db.execSQL("ALTER TABLE CartItems ADD COLUMN title varchar");
			db.execSQL("ALTER TABLE CartItems ADD COLUMN specification varchar");
			db.execSQL("ALTER TABLE CartItems ADD COLUMN type varchar");
		}
	}
}
