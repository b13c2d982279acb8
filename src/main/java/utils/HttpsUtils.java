/*
 * Opens a connection for the URL and casts it to HttpURLConnection; a URL whose scheme is not HTTP
 * or HTTPS makes the cast throw ClassCastException.
 */
package utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpsUtils {
	/** 打开一个URL连接, HTTPS 连接按系统默认校验证书和主机名 */
	public static HttpURLConnection openConnection(URL url) throws IOException {
		return (HttpURLConnection) url.openConnection();
	}
}
