/*
 * Reads and writes values in the private "share_data" preferences file, choosing the typed setter
 * or getter from the runtime class of the value or of the default. Writes go through EditorCompat,
 * so they use apply when it is available.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPrefUtils {

	public static void clear(Context context) {
		SharedPreferences.Editor edit = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
		edit.clear();
		EditorCompat.apply(edit);
	}

	public static void put(Context context, String key, Object value) {

		SharedPreferences.Editor edit = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();

		if (value instanceof String) {
			edit.putString(key, (String) value);
		} else if (value instanceof Integer) {
			edit.putInt(key, (Integer)value);			
		} else if (value instanceof Boolean) {
			edit.putBoolean(key, (Boolean)value);			
		} else if (value instanceof Float) {
			edit.putFloat(key, (Float)value);			
		} else if (value instanceof Long) {
			edit.putLong(key, (Long)value);
		} else {
			// Other types are stored as their toString text; a null value throws
			// NullPointerException here.
			edit.putString(key, value.toString());
		}

		EditorCompat.apply(edit);
	}

	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		// The type of the default selects the getter: e.g. 0 reads an int and 0L reads a long. A
		// null or unsupported default returns null without reading anything. A stored value of
		// another type makes the typed getter throw ClassCastException.
		return defaultObject instanceof String ? sp.getString(key, (String) defaultObject) :
				defaultObject instanceof Integer ? sp.getInt(key, (Integer) defaultObject) :
						defaultObject instanceof Boolean ? sp.getBoolean(key, (Boolean) defaultObject) :
								defaultObject instanceof Float ? (Object) sp.getFloat(key, (Float) defaultObject) :
										defaultObject instanceof Long ? sp.getLong(key, (Long)defaultObject) : null;
	}

	/**
	 * 服务器地址
	 */
	public static String getServerUrl(Context context) {
		// Falls back to the built-in address when no server_url has been stored.
		return (String) get(context, "server_url", "http://www.shopapp.example");
	}

	/**
	 * 获取所有存储的数据
	 */
	public static Map<String, ?> getAll(Context context) {
		SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		return sp.getAll();
	}
}
