/*
 * Two helpers that accept null: an emptiness check, and a URL whitespace normalizer that returns
 * an empty string for null.
 */
package utils;

public class PhoneValidator {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * 去掉首尾空白, 中间的空格编码为 %20
	 */
	public static String normalizeUrl(String url) {
		return url == null ? "" : url.trim().replace(" ", "%20");
	}
}
