// Stand-in for xUtils' RequestParams: request headers and a UTF-8 form (x-www-form-urlencoded) body.
package com.lidroid.xutils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> headers = new ArrayList<String[]>();
    private final StringBuilder form = new StringBuilder();

    public void addHeader(String name, String value) {
        headers.add(new String[] {name, value});
    }

    public void addBodyParameter(String name, String value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
    }

    public List<String[]> getHeaders() {
        return headers;
    }

    /** The form body, or null when no body parameter was added. */
    public String getFormBody() {
        return form.length() == 0 ? null : form.toString();
    }
}
