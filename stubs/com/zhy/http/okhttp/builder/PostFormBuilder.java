// Stand-in for okhttputils (com.zhy.http.okhttp), which is not served: only the members this app
// calls. The request itself is made by OkHttp.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;

/**
 * POST with the params as a url-encoded form.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : paramsOrEmpty().entrySet()) form.add(e.getKey(), e.getValue());
        return new RequestCall(requestBuilder(url).post(form.build()).build(), id);
    }
}
