/*
 * Marks one address as the default through a PATCH request run on its own thread. Once the request
 * ends it resets the add button's label and reloads the list on the UI thread.
 */
package com.lorrinex.activity.order;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;

import utils.PatchRequest;
import utils.SharedPrefUtils;

/**
 * Saves the checked default with PATCH, then reloads the list on the main thread.
 */
class DefaultSaveThread extends Thread {
    final ConsigneeShowActivity activity;
    final int id;

    DefaultSaveThread(ConsigneeShowActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    /**
     * The network call runs here instead of on the main thread, because Android throws
     * NetworkOnMainThreadException for network I/O there.
     */
    public void run() {
        try {
            PatchRequest request = new PatchRequest(SharedPrefUtils.getServerUrl(activity) + "/consignees/" + id);
            List<NameValuePair> form = new ArrayList<NameValuePair>();
            // The body is a UTF-8 form with a single field, is_default=true. The address is chosen
            // only by the id in the path.
            form.add(new BasicNameValuePair("is_default", "true"));
            request.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
            // Plain HTTP only: HttpClients.createDefault() sets up SSLConnectionSocketFactory, which fails on
            // Android, whose framework has an older org.apache.http.conn.ssl (no AllowAllHostnameVerifier.INSTANCE).
            CloseableHttpClient client = HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(
                    RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.INSTANCE).build())).build();
            // The response is closed before the client, which frees the one connection of the
            // basic connection manager.
            client.execute(request).close();
            client.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This block runs after both success and failure, so the button always returns to "新增" and
        // the list always reloads. The views may only be touched on the UI thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.addText.setText("新增");
                activity.fetchConsignees();
            }
        });
    }
}
