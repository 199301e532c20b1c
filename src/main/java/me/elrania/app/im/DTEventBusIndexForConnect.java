/*
 * Registers, once at class load, the handler methods of one connection-related subscriber in a
 * static map keyed by subscriber class. The static block builds a single PingSubscriberIndex. It
 * pairs seven handler method names with the event type each receives: connect success and failure,
 * disconnect, network reachability, ping completion, domain access and ReportBPListResponse.
 * getSubscriberInfo then looks that index up by class.
 */
package me.elrania.app.im;

import app.eventbus.index.PingSubscriberIndex;
import app.eventbus.index.SubscriberIndex;
import app.eventbus.index.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

import me.syvovik.app.im.event.ConnectFailedEvent;
import me.syvovik.app.im.event.ConnectSuccessEvent;
import me.syvovik.app.im.event.DisconnectedEvent;
import me.syvovik.app.im.event.NetworkReachableEvent;
import me.syvovik.app.im.ping.DomainAccessEvent;
import me.syvovik.app.im.ping.PingCompletedEvent;
import me.syvovik.app.im.ping.ReportBPListResponse;

public class DTEventBusIndexForConnect
{
    /**
     * Written only through putIndex from the static block, which finishes before any caller can
     * reach getSubscriberInfo, so afterwards the map is only read.
     */
    private static final Map<Class<?>, SubscriberIndex> SUBSCRIBER_INDEX =
            new HashMap<Class<?>, SubscriberIndex>();

    static
    {
        putIndex(new PingSubscriberIndex(new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleConnectFailedEvent", ConnectFailedEvent.class),
                new SubscriberMethodInfo("handleConnectSuccessEvent", ConnectSuccessEvent.class),
                new SubscriberMethodInfo(DisconnectedEvent.class, "handleDisconnectedEvent"),
                new SubscriberMethodInfo("handlePingCompletedEvent", PingCompletedEvent.class),
                new SubscriberMethodInfo("handleReportBPListResponse", ReportBPListResponse.class),
                new SubscriberMethodInfo("handleDomainAccessEvent", DomainAccessEvent.class),
                new SubscriberMethodInfo(NetworkReachableEvent.class, "handleNetworkReachableEvent"),
        }));
    }

    private static void putIndex(SubscriberIndex info)
    {
        // The key comes from the index itself; a second index for the same class would replace the
        // first, since HashMap.put overwrites.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    public SubscriberIndex getSubscriberInfo(Class<?> subscriberClass)
    {
        // Null for any class not registered above, so callers must handle a missing index; both
        // branches return exactly what the lookup gave.
        SubscriberIndex info = SUBSCRIBER_INDEX.get(subscriberClass);
        if(info != null)
        {
            return info;
        }
        else
        {
            return null;
        }
    }
}
