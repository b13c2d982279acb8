/*
 * HttpClient request that can carry an entity and reports PATCH as its method; the no-argument
 * constructor leaves the URI unset.
 */
package utils;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

/**
 * Patch 请求方法
 */
public class PatchRequest extends HttpEntityEnclosingRequestBase {

    public PatchRequest() {
    }

    public PatchRequest(String uri) {
        setURI(URI.create(uri));
    }

    @Override
    public String getMethod() {
        return "PATCH";
    }

}
