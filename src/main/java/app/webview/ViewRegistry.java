/*
 * Keeps one static, thread-safe map with untyped keys and values and removes entries by value.
 */
package app.webview;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import rewardedvideo.AdActivityHandler;

public final class ViewRegistry extends android.support.v4.media.a_2 
{
	public static final ConcurrentHashMap registry = new ConcurrentHashMap(); 
	
    // Removes every entry whose value is the given handler.
    public static void unregister(AdActivityHandler view)
    {
        // ConcurrentHashMap iterators allow removal while iterating, so removing by key inside
        // this loop does not throw ConcurrentModificationException.
        Iterator iterator = registry.entrySet().iterator();
        do
        {
            if(!iterator.hasNext())
                return;
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            
            // Identity comparison, so a distinct handler that is merely equal is left in place.
            if(entry.getValue() == view)
                registry.remove(entry.getKey());
        } while(true);
    }
}
