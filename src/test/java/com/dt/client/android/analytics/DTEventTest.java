/*
 * Starts the analytics manager on a bare Application, records one event, then reads the SDK's
 * database until it holds the event. The stored row must carry the configured app name and the
 * event's data.
 */
package com.dt.client.android.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.dt.client.android.analytics.bean.DTEventBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// An analytics event recorded through DTEvent is stored by the SDK until it is pushed.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DTEventTest {

    @Test
    public void recordedEventIsStoredForThePush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new DTEventManager.Builder(app).setPushUrl("http://127.0.0.1:9/report").setAppName("EasyLine_Android").start();

        DTEvent.event("call", "start", "keypad");

        List<DTEventBean> stored = null;
        // Up to 100 reads 20 ms apart, about two seconds, stopping at the first non-empty read.
        // The loop always runs at least once, so stored is never null after it; a store that stays
        // empty fails on the size.
        for (int i = 0; i < 100 && (stored == null || stored.isEmpty()); i++) {
            Thread.sleep(20);
            stored = DTDBHelper.getEventListByLimit(0, 10);
        }
        assertEquals(1, stored.size());
        assertEquals("EasyLine_Android", stored.get(0).getAppName());
        assertTrue(stored.get(0).getData().contains("keypad"));
    }
}
