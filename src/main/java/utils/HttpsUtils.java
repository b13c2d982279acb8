package utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class HttpsUtils {
	/** 绕过证书校验打开一个URL连接 */
	public static HttpURLConnection openConnection(URL url) throws IOException {
		HttpURLConnection conn;
		if (url.getProtocol().toUpperCase().equals("HTTPS")) {
			trustAllCertificates();
			HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
			httpsConn.setHostnameVerifier(Verifiers.allowAllVerifier);
			conn = httpsConn;
		} else {
			conn = (HttpURLConnection) url.openConnection();
		}
		
		return conn;
	}
	
	/** 信任所有的证书 */
	private static void trustAllCertificates() {
        // Create a trust manager that does not validate certificate chains
        TrustManager[] trustAllCerts = new TrustManager[] {new AllowAllTrustManager()};
        
        // Install the all-trusting trust manager
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
