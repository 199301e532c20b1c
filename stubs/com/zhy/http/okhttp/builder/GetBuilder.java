// Stand-in for okhttputils (com.zhy.http.okhttp), which is not served: only the members this app
// calls. The request itself is made by OkHttp.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET with the params appended to the url's query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : paramsOrEmpty().entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
        return new RequestCall(requestBuilder(u.build().toString()).get().build(), id);
    }
}
