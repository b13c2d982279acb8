// Stand-in for xUtils' HttpUtils (library not served): real HTTP over HttpURLConnection on a
// background thread, with onStart/onSuccess/onFailure posted to the main looper. No cache is kept.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * send returns nothing here, while xUtils' send returns an HttpHandler that can cancel the
     * request.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        mainHandler.post(callBack::onStart);
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method.name());
                conn.setUseCaches(false);
                String form = null;
                if (params != null) {
                    for (String[] header : params.getHeaders()) {
                        conn.setRequestProperty(header[0], header[1]);
                    }
                    form = params.getFormBody();
                }
                if (form != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = conn.getResponseCode();
                String body = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
                conn.disconnect();
                if (code / 100 == 2) {
                    @SuppressWarnings("unchecked")
                    ResponseInfo<T> info = new ResponseInfo<T>((T) body);
                    mainHandler.post(() -> callBack.onSuccess(info));
                } else {
                    HttpException error = new HttpException(code, "HTTP " + code);
                    mainHandler.post(() -> callBack.onFailure(error, body));
                }
            } catch (Throwable e) {
                mainHandler.post(() -> callBack.onFailure(new HttpException(e), String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream input = in) {
            input.transferTo(out);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
