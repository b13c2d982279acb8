/*
 * Formats the current moment with a caller-supplied SimpleDateFormat pattern, using a new
 * formatter each call.
 */
package utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String formatNow(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
