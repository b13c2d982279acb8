package utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpsUtils {
	/** 打开一个URL连接, HTTPS 连接按系统默认校验证书和主机名 */
	public static HttpURLConnection openConnection(URL url) throws IOException {
		HttpURLConnection conn;
		if (url.getProtocol().toUpperCase().equals("HTTPS")) {
			HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
			conn = httpsConn;
		} else {
			conn = (HttpURLConnection) url.openConnection();
		}
		
		return conn;
	}
}
