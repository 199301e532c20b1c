/*
 * Stand-in for the Google Maps web service host (maps.googleapis.com, the place search), which cannot
 * be had here. A Robolectric shadow of okhttp3.OkHttpClient (a test lists it with @Config(
 * instrumentedPackages = "okhttp3.OkHttpClient", shadows = ShadowPlacesHost.class)): a call to that
 * host goes to the stand-in server named by the settings easyline.server.host / easyline.server.port,
 * over plain HTTP, with the same path and query; every other call goes as before.
 */
package standin.maps;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = OkHttpClient.class, isInAndroidSdk = false)
public class ShadowPlacesHost {

    @RealObject
    private OkHttpClient client;

    @Implementation
    protected Call newCall(Request request) {
        HttpUrl url = request.url();
        if ("maps.googleapis.com".equals(url.host())) {
            request = request.newBuilder().url(url.newBuilder().scheme("http").host(System.getProperty("easyline.server.host", "127.0.0.1"))
                    .port(Integer.getInteger("easyline.server.port")).build()).build();
        }
        return Shadow.directlyOn(client, OkHttpClient.class, "newCall", ClassParameter.from(Request.class, request));
    }
}
