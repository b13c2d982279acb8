/*
 * Percent-encodes strings as UTF-8 and joins a map into a key=value query string.
 */
package utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlUtils {

    /**
     * 对URL参数进行UTF-8编码
     */
    public static String urlEncode(String input) {
        String result = "";
        try {
            // Java always supports UTF-8, so the empty fallback is not expected in practice.
            result = URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    /**
     * 构建query
     */
    public static String buildQuery(Map<String, String> params) {
        String query = "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Only values are encoded and keys are used as given; e.g. {q: "a b"} gives "q=a+b&"
            // before the trailing ampersand is removed. Pairs follow the map's iteration order.
            query += entry.getKey() + "=" + urlEncode(entry.getValue()) + "&";
        }
        // 去掉末尾的 "&"
        return query.isEmpty() ? query : query.substring(0, query.length() - 1);
    }

}
