// Stand-in for xUtils' HttpRequest: only its method enum, with the methods the app sends through
// HttpUtils (PATCH goes through Apache HttpClient, utils.PatchRequest).
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }
}
