/*
 * Handles a tap on the bottom navigation of HomeActivity by showing one of three fragments:
 * contacts, inbox or settings. Each branch finds the fragment's index in the activity's
 * fragmentMap, marks that navigation item as selected, switches to the fragment under a tag, and
 * logs a page-entry event to both analytics helpers. The inbox branch also logs a coded event
 * first and clears the inbox badge. The three fragments and the map must be set before the first
 * tap, because a lateinit property that is still unset makes the handler throw.
 */
package app.events;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tz.android.businessline.HomeActivity;

import app.analytics.FacebookHelper;
import app.chat.util.AnalyticsLogger;

import java.util.LinkedHashMap;
import java.util.Map;

import me.easyline.call.text.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * The bottom navigation listener of HomeActivity; target is the activity. The event-store tasks
 * that shared this class are in EventStoreTasks.
 */
public final class HomeNavigationHandler implements BottomNavigationView.OnNavigationItemSelectedListener {
    // Not read by the listener; the event-store tasks used it.
    public final int kind;
    /**
     * This is held as an Object and cast to HomeActivity on every tap, so a different type makes
     * the handler throw ClassCastException.
     */
    public final Object target;

    public HomeNavigationHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        HomeActivity homeActivity = (HomeActivity) this.target;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        // The item id is checked against contacts first (handled in the last else), then inbox,
        // then settings. Any other id does nothing and only returns true.
        if (itemId != R.id.contact_dest) {
            if (itemId != R.id.message_dest) {
                if (itemId == R.id.setting_dest) {
                    // fragmentMap is keyed by fragment. The value looked up for that fragment is
                    // what selectBottomNavItem receives, so a fragment missing from the map passes
                    // null.
                    Map<Fragment, Integer> map = homeActivity.fragmentMap;
                    Fragment fragment = null;
                    if (map == null) {
                        // throwUninitializedPropertyAccessException throws, so an unset
                        // fragmentMap ends the handler here.
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentMap");
                        map = null;
                    }
                    Fragment fragment2 = homeActivity.settingFragment;
                    if (fragment2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settingFragment");
                        fragment2 = null;
                    }
                    // The selected navigation item is updated before the fragment switch. The
                    // fragment is read a second time for switchFragment, and the tag string names
                    // the slot being shown.
                    homeActivity.selectBottomNavItem(map.get(fragment2));
                    Fragment fragment3 = homeActivity.settingFragment;
                    if (fragment3 != null) {
                        fragment = fragment3;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("settingFragment");
                    }
                    homeActivity.switchFragment(fragment, "settingFragment");
                    // The same empty map object is passed to both analytics calls, so the
                    // page-entry event has no parameters.
                    LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                    AnalyticsLogger.logEvent("Page_Setting_Enter", linkedHashMap, 12);
                    FacebookHelper.sendEvent("Page_Setting_Enter", linkedHashMap);
                }
            } else {
                // Only the inbox branch sends this coded event (code 18, null parameters), and it
                // is sent before the fragment switch and the named page event.
                AnalyticsLogger.logEventByCode(18, (Map) null, 12);
                FacebookHelper.sendEventByCode(18, (Map) null);
                Map<Fragment, Integer> map2 = homeActivity.fragmentMap;
                Fragment fragment4 = null;
                if (map2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentMap");
                    map2 = null;
                }
                Fragment fragment5 = homeActivity.messageFragment;
                if (fragment5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageFragment");
                    fragment5 = null;
                }
                homeActivity.selectBottomNavItem(map2.get(fragment5));
                Fragment fragment6 = homeActivity.messageFragment;
                if (fragment6 != null) {
                    fragment4 = fragment6;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("messageFragment");
                }
                homeActivity.switchFragment(fragment4, "messageFragment");
                // After both page-entry events, the badge on the inbox navigation item is removed.
                LinkedHashMap<String, Object> linkedHashMap2 = new LinkedHashMap<>();
                AnalyticsLogger.logEvent("Page_Inbox_Enter", linkedHashMap2, 12);
                FacebookHelper.sendEvent("Page_Inbox_Enter", linkedHashMap2);
                ((BottomNavigationView) homeActivity.findViewById(R.id.bottom_navigation)).removeBadge(R.id.message_dest);
            }
        } else {
            // The contacts branch follows the same pattern as settings: look up the index, select
            // the item, switch fragments, log the page entry.
            Map<Fragment, Integer> map3 = homeActivity.fragmentMap;
            Fragment fragment7 = null;
            if (map3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentMap");
                map3 = null;
            }
            Fragment fragment8 = homeActivity.contactFragment;
            if (fragment8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contactFragment");
                fragment8 = null;
            }
            homeActivity.selectBottomNavItem(map3.get(fragment8));
            Fragment fragment9 = homeActivity.contactFragment;
            if (fragment9 != null) {
                fragment7 = fragment9;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("contactFragment");
            }
            homeActivity.switchFragment(fragment7, "contactFragment");
            LinkedHashMap<String, Object> linkedHashMap3 = new LinkedHashMap<>();
            AnalyticsLogger.logEvent("Page_Contact_Enter", linkedHashMap3, 12);
            FacebookHelper.sendEvent("Page_Contact_Enter", linkedHashMap3);
        }
        // Every id returns true, including ids that match no branch, so the navigation view shows
        // the tapped item as selected.
        return true;
    }
}
