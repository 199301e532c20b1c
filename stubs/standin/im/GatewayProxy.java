/*
 * Stands in for the name service of the app's own config gateways (config-gateway.example and its
 * test host) and of the CDN in front of the app's S3 bucket (s3.app-files.example, cdn-app.example),
 * which no DNS here knows: plain HTTP to them goes to the stand-in server (settings
 * easyline.server.host / easyline.server.port, as NativeCore.bestServer reads them) as an HTTP
 * proxy, and that server answers their paths itself. Every other address goes as before.
 */
package standin.im;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Set;

final class GatewayProxy extends ProxySelector {

    private static final Set<String> HOSTS = Set.of("config-gateway.example", "config-gateway-test.example",
            "s3.app-files.example", "cdn-app.example");

    private final ProxySelector next;

    private GatewayProxy(ProxySelector next) {
        this.next = next;
    }

    static synchronized void install() {
        ProxySelector current = ProxySelector.getDefault();
        if (!(current instanceof GatewayProxy)) {
            ProxySelector.setDefault(new GatewayProxy(current));
        }
    }

    @Override
    public List<Proxy> select(URI uri) {
        String[] server = NativeCore.bestServer();
        if (server != null && "http".equalsIgnoreCase(uri.getScheme()) && HOSTS.contains(uri.getHost())) {
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                    new InetSocketAddress(server[0], Integer.parseInt(server[1]))));
        }
        return next != null ? next.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
        if (next != null) {
            next.connectFailed(uri, address, e);
        }
    }
}
