/*
 * Collects server and domain status entries together with the time each kind was last reported.
 * The needReport methods compare the current time with those report times, and clear empties both
 * lists.
 */
package me.syvovik.app.im.ping;

import java.util.ArrayList;

public class ServerStatusEntryCache {
    public ArrayList<ServerStatusEntry> serverStatusEntryList = new ArrayList<ServerStatusEntry>();
    public ArrayList<DomainStatusEntry> domainStatusEntryArrayList = new ArrayList<DomainStatusEntry>();

    public long lastReportServerStatusTime; // unit: milliseconds
    public long lastReportDomainStatusTime;

    public void  clear() {
        clearServerStausEntryList();
        clearDomainStatusEntryList();
    }

    public void clearDomainStatusEntryList() {
        if (domainStatusEntryArrayList != null) {
            domainStatusEntryArrayList.clear();
        }
    }

    public void clearServerStausEntryList() {
        if (serverStatusEntryList != null) {
            serverStatusEntryList.clear();
        }
    }

    public boolean needReportDomainStatus() {
        long now = System.currentTimeMillis();
        long interval = now - lastReportDomainStatusTime;
        // Returns true once strictly more than an hour has passed. Example: 3600001 ms gives true
        // and exactly 3600000 gives false. A report time of 0 gives true.
        return interval > 60 * 60 * 1000;
    }

    public boolean needReportServerStatus() {
        long now = System.currentTimeMillis();
        long interval = now - lastReportServerStatusTime;
        return interval > 60 * 60 * 1000;
    }
}
