/*
 * Keeps an ordered list of navigation server entries, picks the one whose URL the client uses, and
 * stores the list as encrypted JSON in the app's files directory. Lists come in through
 * readNavList, resetNavList or addNavList and are kept sorted by ascending pw, so earlier entries
 * are preferred. getApiName and getQueryApiName choose the current entry lazily. The two handle
 * methods update that entry's failure or success counters and write the list back in the
 * background. needRequestNavList tells the caller when nearly every entry is failing and the
 * configured domain version is newer than the stored ones.
 */
package me.syvovik.app.im.ping;

import android.util.Log;

import android.os.AsyncTask;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.app.im.util.Assert;

import com.google.gson.reflect.TypeToken;

public class NavListManager{
    /**
     * Sorted by ascending pw each time addNavList or resetNavList replaces its contents; index
     * order is the order of preference used by findTheBestNavItem.
     */
    private ArrayList<NavItem> mNavList;
    /**
     * The entry whose URL is handed out. It is chosen on first use and chosen again only when it
     * becomes access denied. addNavList and resetNavList leave it pointing at whatever object it
     * held before.
     */
    private NavItem mCurNavItem;
    private static final int FAILED_COUNT_THRESHOLD = 4;

    private static final String TAG = "PingManager";

    /**
     * A large pw given to denied entries in addNavList, so that the ascending sort moves them
     * toward the end; needRequestNavList also counts any entry holding this pw as failed.
     */
    private static final int MINUMAL_PW = 1073741824;

    public NavListManager() {
        mNavList = new ArrayList<NavItem>();
    }

    /**
     * Walks the list in sorted order and takes the first entry that is not access denied. If every
     * entry is denied, it falls back to the denied entry with the smallest failedCount, and the
     * strict comparison keeps the earliest one on a tie: failed counts 5, 4, 4 pick the second. An
     * empty list leaves mCurNavItem null.
     */
    private void findTheBestNavItem() {
        NavItem item = null;
        NavItem firstFailedItem = null;
        int count = mNavList.size();
        for (int i = 0; i < count; i++) {
            NavItem navItem = mNavList.get(i);
            if (!navItem.isAcessDenied()) {
                TZLog.i(TAG, "findTheBestNavItem domain " + navItem.domain);
                item = navItem;
                break;
            } else {
                // a domain which can't be accessed
                if (firstFailedItem == null) {
                    firstFailedItem = navItem;
                } else {
                    if (firstFailedItem.failedCount > navItem.failedCount) {
                        firstFailedItem = navItem;
                    }
                }
            }
        }

        if (item != null) {
            mCurNavItem = item;
        } else {
            mCurNavItem = firstFailedItem;
        }
    }

    /**
     * The file named navlist under the application's internal files directory; readNavList and
     * saveNavList both use it.
     */
    private String getSavedNaveListPath() {
        return TpClientForJNI.INSTANCE.getApplicationContext().getFilesDir().getAbsolutePath() + "/navlist";
    }

    /**
     * Builds the two built-in entries used when no saved list can be read. The debug branch adds
     * pw 2 before pw 1, but the sort at the end puts the pw 1 entry first in both branches.
     */
    private ArrayList<NavItem> prepareDefaultNavListData() {
        TZLog.i(TAG, "prepareDefaultNavListData");
        ArrayList<NavItem> tmpList = new ArrayList<NavItem>();
        if (TZLog.isDbg()) {
            NavItem item1 = new NavItem();
            item1.protocolName = "https";
            item1.domain = "nav-debug-1.example";
            item1.port = "443";
            item1.actionPath = "/css";
            item1.pw = 1;
            item1.expireTime = 1458728168215L;
            item1.version = 1;

            NavItem item2 = new NavItem();
            item2.protocolName = "https";
            item2.domain = "nav-debug-2.example";
            item2.port = "443";
            item2.actionPath = "/css";
            item2.pw = 2;
            item2.expireTime = 1458728168215L;
            item2.version = 1;

            tmpList.add(item2);
            tmpList.add(item1);
        } else {
            NavItem item1 = new NavItem();
            item1.protocolName = "https";
            item1.domain = "nav-1.example";
            item1.port = "443";
            item1.actionPath = "/css";
            item1.pw = 1;
            item1.expireTime = 1458728168215L;
            item1.version = 1;

            NavItem item2 = new NavItem();
            item2.protocolName = "https";
            item2.domain = "nav-2.example";
            item2.port = "443";
            item2.actionPath = "/css";
            item2.pw = 2;
            item2.expireTime = 1458728168215L;
            item2.version = 1;

            tmpList.add(item1);
            tmpList.add(item2);
        }
        sortNavList(tmpList);
        return tmpList;
    }

    /**
     * Serializes the whole list to JSON and writes it encrypted through PingUtils, replacing the
     * previous file. Failures are only logged, so callers cannot tell whether the write happened.
     */
    private void saveNavList(ArrayList<NavItem> navList) {
        try {
            String jsonRep = new GsonBuilder().create().toJson(navList, new TypeToken<ArrayList<NavItem>>() {
            }.getType());
            TZLog.i(TAG, "saveNavList jsonRep = " + jsonRep);
            PingUtils.encryptAndSaveData(jsonRep, getSavedNaveListPath());
        } catch (Exception e) {
            TZLog.e(TAG, "saveNavList exception e=" + Log.getStackTraceString(e));
        }
    }

    /**
     * Sorts in place by ascending pw. Collections.sort is stable, so entries with equal pw, such
     * as several denied ones set to MINUMAL_PW, keep their previous relative order.
     */
    private void sortNavList(ArrayList<NavItem> navList) {
        Collections.sort(navList, new Comparator<NavItem>() {
            @Override
            public int compare(NavItem lhs, NavItem rhs) {
                return lhs.pw - rhs.pw;
            }
        });
    }

    /**
     * Merges a server-supplied list into the current one by domain. Existing entries stay the same
     * objects, so their failure and success counters survive. A matching server entry overwrites
     * only expireTime, version, pw, protocolName and port, and unmatched server entries are
     * appended. The merged list is sorted and replaces mNavList; a null or empty argument changes
     * nothing.
     */
    public void addNavList(ArrayList<NavItem> navList) {
        if (null == navList || 0 == navList.size()) {
            TZLog.e(TAG, "addNavList navList is null");
            return;
        }

        TZLog.i(TAG, "addNavList size = " + navList.size());

        // The first server entry's version is taken as the version of the whole list and stamped
        // on every existing entry, including ones the server no longer sends.
        int domainVersion = navList.get(0).version;

        TZLog.i(TAG, "addNavList domain version " + domainVersion);

        ArrayList<NavItem> combinedList = new ArrayList<>();

        int navListCount = mNavList.size();
        NavItem navItem = null;
        for (int i = 0; i < navListCount; i++) {
            navItem = mNavList.get(i);
            TZLog.i(TAG, "addNavList exist nav item failedcount = " + navItem.failedCount + " version " + navItem.version);
            navItem.version = domainVersion;//update the version
            // Denied entries are pushed toward the end of the order; if the server also sends that
            // domain, its pw overwrites this one in the loop below.
            if (navItem.isAcessDenied()) {
                navItem.pw = MINUMAL_PW;
            }
            combinedList.add(navItem);
        }

        int newNavListSize = navList.size();
        NavItem serverItem = null;
        NavItem found = null;
        for (int i = 0; i < newNavListSize; i++) {
            serverItem = navList.get(i);
             found = null;
            // Searching combinedList rather than mNavList means a domain repeated in navList
            // matches the entry added for its first occurrence, so the later occurrence updates
            // that entry instead of adding a duplicate.
            for (int j = 0; j < combinedList.size(); j++) {
                navItem = combinedList.get(j);
                if (serverItem.domain.equals(navItem.domain)) {
                    found = navItem;
                    break;
                }
            }

            if (found != null) {
                TZLog.i(TAG, "found the exit item domain " + found.domain);
                found.expireTime = serverItem.expireTime;
                found.version = serverItem.version;
                found.pw = serverItem.pw;
                found.protocolName = serverItem.protocolName;
                found.port = serverItem.port;
            } else {
                TZLog.i(TAG, "add new item domain " + serverItem.domain);
                combinedList.add(serverItem);
            }
        }

        // Cleared and refilled rather than reassigned, so the field keeps referring to the same
        // list object.
        mNavList.clear();
        sortNavList(combinedList);
        mNavList.addAll(combinedList);
    }

    /**
     * Chooses the current entry on first use and returns its URL from NavItem.getUrl.
     */
    public String getApiName() {
        if (mCurNavItem == null) {
            findTheBestNavItem();
        }
        Assert.assertNotNull("currentNavItem shoudl not be null", mCurNavItem);
        return mCurNavItem.getUrl();
    }

    public NavItem getCurrentNavItem() {
        return mCurNavItem;
    }

    /**
     * Makes the same lazy choice as getApiName but returns the entry's query API URL. When
     * mCurNavItem is still null after the assert, for example with an empty list, the fixed
     * address below is returned instead.
     */
    public String getQueryApiName() {
        String apiName = null;
        if (mCurNavItem == null) {
            findTheBestNavItem();
        }

        Assert.assertNotNull("currentNavItem shoudl not be null", mCurNavItem);

        if (mCurNavItem == null) {
            apiName =  "https://nav-2.example" + "/ipcc";
        } else {
            apiName = mCurNavItem.getQueryAPIUrl();
        }

        return apiName;
    }

    /**
     * Records a failure only when the domain matches the current entry; a failure for any other
     * domain changes no counters but still leads to the save. startFailedTime marks the first
     * failure since the last success and endFailedTime the latest, so failures at t=100 and t=250
     * leave 100 and 250. Once the entry counts as access denied, a new current entry is chosen,
     * which can be the same one when all entries are denied.
     */
    public void handleDomainAccessFailed(String domain) {
        TZLog.i(TAG, "handleDomainAccessFailed domain = " + domain);

        if (mCurNavItem != null) {
            if (mCurNavItem.domain.equals(domain)) {
                mCurNavItem.failedCount++;
                long curTime = System.currentTimeMillis();
                if (mCurNavItem.startFailedTime == 0) {
                    mCurNavItem.startFailedTime = curTime;
                }
                mCurNavItem.endFailedTime = curTime;
            }
        } else {
            Assert.assertNotNull("curNavItem should not be null", mCurNavItem);
        }

        if (mCurNavItem.isAcessDenied()) {
            TZLog.i(TAG, "handleDomainAccessFailed failed count great than threadshoold");
            findTheBestNavItem();
        }
        saveNavListAsync();
    }

    /**
     * Resets the failure fields and increments successCount on every entry with this domain, not
     * just the current one, then saves; which entry is current stays unchanged.
     */
    public void handleDomianAccessSuccessful (String domain) {
        TZLog.i(TAG, "handleDomianAccessSuccessful domain = " + domain);
        int count = mNavList.size();
        NavItem item = null;
        for (int i = 0; i < count; i++) {
            item = mNavList.get(i);
            if (item.domain.equals(domain)) {
                TZLog.i(TAG, "handleDomianAccessSuccessful reset failed time " + domain);
                item.failedCount = 0;
                item.endFailedTime = 0;
                item.startFailedTime = 0;
                item.successCount++;
            }
        }
        saveNavListAsync();
    }

    /**
     * An entry counts as failed when it is access denied or still carries MINUMAL_PW from an
     * earlier merge. A new list is wanted only when at least one entry exists, all but at most one
     * are failed, and PingConfig's domain version is higher than the highest local version. With 3
     * entries, 2 failed, local versions up to 1 and a configured version of 2, the result is true;
     * with only 1 failed it is false.
     */
    public boolean needRequestNavList() {
        int navListCount = mNavList.size();
        int expiredServerCount = 0;
        int failedServerCount = 0;

        int maxVersion = 0;

        NavItem navItem = null;
        for (int i = 0; i < navListCount; i++) {
            navItem = mNavList.get(i);
            if (maxVersion < navItem.version) {
                maxVersion = navItem.version;
            }
            if (navItem.isAcessDenied() || navItem.pw == MINUMAL_PW) {
                failedServerCount++;
            }
        }

        boolean needRequestNavList = navListCount > 0 && failedServerCount > 0 && failedServerCount >= navListCount - 1;
        TZLog.i(TAG, "needRequestNavagionList failedServerCount = " + failedServerCount + " expiredServerCount = " + expiredServerCount +
                " needRequestNavList " + needRequestNavList + " domainVersion " + PingConfig.getInstance().getDomainVersion() + " localVersion " +
                maxVersion);

        return needRequestNavList && PingConfig.getInstance().getDomainVersion() > maxVersion;
    }

    /**
     * Decrypts and parses the saved file and returns the list sorted by pw. A missing, empty or
     * undecryptable file yields the built-in default list, which is written to disk right away on
     * the calling thread; a parse error returns null. It only returns the list; mNavList changes
     * through resetNavList or addNavList.
     */
    public ArrayList<NavItem> readNavList() {
        String jsonRep = PingUtils.readAndDecryptJsonData(getSavedNaveListPath());
        try{
            if (null == jsonRep || "".equals(jsonRep)) {
                TZLog.e(TAG, "readNavList jsonRep is null");
                ArrayList<NavItem> tmpList = prepareDefaultNavListData();
                saveNavList(tmpList);
                return tmpList;
            }

            TZLog.d(TAG, "readNavList jsonRep = " + jsonRep);

            ArrayList<NavItem> list = (ArrayList<NavItem>) new GsonBuilder().create().fromJson(jsonRep, new TypeToken<ArrayList<NavItem>>() {
            }.getType());
            sortNavList(list);
            return list;
        } catch (Exception e){
        }
        return null;
    }

    /**
     * Replaces the current list with the given one after sorting it in place, so the caller's list
     * is reordered too. null is ignored, and an empty list clears mNavList.
     */
    public void resetNavList(ArrayList<NavItem> navList) {
        if (null == navList) {
            return;
        }
        sortNavList(navList);
        mNavList.clear();
        mNavList.addAll(navList);
    }

    /**
     * Each call starts its own AsyncTask that rewrites the entire file from the snapshot on a
     * background thread; the caller does not wait for the write.
     */
    public void saveNavListAsync() {
        TZLog.i(TAG, "saveNavListAsync");
        // mNavList is copied when the task is queued, so later edits do not reach this save.
        final ArrayList<NavItem> snapshot = new GsonBuilder().create().fromJson(
                new GsonBuilder().create().toJson(mNavList), new TypeToken<ArrayList<NavItem>>() {
                }.getType());
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                saveNavList(snapshot);
                return null;
            }
        }.execute();
    }
}
