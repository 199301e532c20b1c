/*
 * Stands in for the name service of the app's analytics log gateway (log-gateway.example, where
 * DTNetHelper posts event batches through Volley), which no DNS here knows. A Robolectric shadow of
 * Volley's HurlStack: a request to that host goes to the stand-in server (settings easyline.server.host /
 * easyline.server.port, as GatewayProxy does for the config gateways) over plain HTTP, with the same
 * path and query; that server keeps each batch. Every other request goes as before.
 */
package standin.im;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = HurlStack.class, isInAndroidSdk = false)
public class ShadowLogGateway {

    @RealObject
    private HurlStack stack;

    @Implementation
    protected HttpURLConnection createConnection(URL url) throws IOException {
        String[] server = NativeCore.bestServer();
        if (server != null && "log-gateway.example".equals(url.getHost())) {
            url = new URL("http", server[0], Integer.parseInt(server[1]), url.getFile());
        }
        return Shadow.directlyOn(stack, HurlStack.class, "createConnection", ClassParameter.from(URL.class, url));
    }
}
