package me.syvovik.im.core.connect;

import static org.junit.Assert.assertTrue;

import app.account2.AppService;
import app.hub.ChatConnectionBridge;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// The start connects the IM core to the edge server (the stand-in's), and after the
// connection is dropped the app's refresh connects it again on a new session.
@RunWith(RobolectricTestRunner.class)
public class ConnectorTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startFromSetting();
    }

    @Test
    public void theStartConnectsAndRefreshReconnectsAfterADrop() throws Exception {
        SignedInUser.pumpUntil(() -> ChatConnectionBridge.control != null && ChatConnectionBridge.control.isReady());
        long connects = connects();
        assertTrue(connects > 0);

        AppService.INSTANCE.start();
        SignedInUser.pumpUntil(() -> !Connector.INSTANCE.isConnected());

        AppService.INSTANCE.refresh();
        SignedInUser.pumpUntil(() -> Connector.INSTANCE.isConnected() && connects() > connects);

        // an address the core cannot start a connect to leaves no connection stuck connecting
        long before = connects();
        Connector.INSTANCE.startConnect(new kotlin.Pair<>("", 0), ConnectReason.Specified, false);
        AppService.INSTANCE.refresh();
        SignedInUser.pumpUntil(() -> Connector.INSTANCE.isConnected() && connects() > before);
    }

    private static long connects() {
        return server.logLines().stream().filter(l -> l.startsWith("POST /im/connect ")).count();
    }
}
