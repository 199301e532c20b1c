/*
 * One object that serves five callback roles. What target holds depends on which interface method
 * is called. call() starts an EventOwner's worker. apply() either fills a Map from a cursor or
 * resets metric tables of an EventStore, chosen by kind. The letter listener scrolls a
 * ContactView. onChanged updates an AutoAttendantSettingActivity. onSuccess forwards a place
 * response to a Function1. Each method casts target, so the object must be built with the target
 * type that matches the callback it is registered for.
 */
package app.events;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.tz.android.businessline.contact.ContactView;
import com.tz.android.businessline.setting.AutoAttendantSettingActivity;
import com.tz.android.businessline.widget.SettingItemView4;
import com.tz.common.view.NewContactsSideBar;

import app.base.BaseActivity;
import app.base.BaseApplication;
import app.chat.PlacesSearcher;
import app.contact3.ContactListAdapter;
import callmenu.CallMenuManager;
import codec.PayloadEncoding;
import persistence.EventStore;
import sync.TaskExecutor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import me.easyline.call.text.R;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class MultiListener implements TaskExecutor.Task2, EventStore.CursorMapper, OnSuccessListener, NewContactsSideBar.OnTouchingLetterChangedListener, Observer {
    // Selects which cursor mapping apply() performs.
    public final int kind;
    /**
     * Its type depends on the callback in use; a mismatch throws ClassCastException when that
     * callback runs.
     */
    public final Object target;

    public MultiListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Starts the EventOwner's worker and returns null.
     */
    @Override
    public final Object call() {
        ((EventOwner) this.target).worker.start();
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 2 clears the dropped-event table and stamps the upload time. Every other kind
        // groups cursor rows into the Map held in target.
        switch (this.kind) {
            default:
                Map map = (Map) this.target;
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding = EventStore.encoding;
                // Rows are grouped by the long in column 0, and each row adds an EventRecord built
                // from columns 1 and 2 to that key's set. A set is created the first time a key
                // appears. For example, rows (7,a,b) and (7,c,d) give {7: {(a,b),(c,d)}}.
                while (cursor.moveToNext()) {
                    long rowId = cursor.getLong(0);
                    Set set = (Set) map.get(Long.valueOf(rowId));
                    if (set == null) {
                        set = new HashSet();
                        map.put(Long.valueOf(rowId), set);
                    }
                    set.add(new EventStore.EventRecord(cursor.getString(1), cursor.getString(2)));
                }
                // The result is left in the target map, so the mapper itself returns null.
                return null;
            case 2:
                EventStore eventStore = (EventStore) this.target;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                PayloadEncoding encoding2 = EventStore.encoding;
                eventStore.getClass();
                // Both statements run on the database passed in. All dropped-event rows are
                // deleted, then the current clock value is written into the SQL text as
                // last_metrics_upload_ms.
                sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.now()).execute();
                return null;
        }
    }

    @Override
    public final void onTouchingLetterChanged(String str) {
        ContactView contactView = (ContactView) this.target;
        int i = ContactView.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(contactView, "this$0");
        // The star entry scrolls the list straight to its top, without looking up a section.
        if (Intrinsics.areEqual((Object) str, (Object) "✩")) {
            ListView contact_list_view = contactView.getContact_list_view();
            Intrinsics.checkNotNull(contact_list_view);
            contact_list_view.setSelection(0);
            return;
        }
        ContactListAdapter contactListAdapter = contactView.contactAdapter;
        Intrinsics.checkNotNull(contactListAdapter);
        // Only the first character of the letter is used; an empty string makes charAt(0) throw. A
        // position of -1 means no such section, and the list stays where it is.
        int positionForSection = contactListAdapter.getPositionForSection(str.charAt(0));
        if (positionForSection != -1) {
            ListView contact_list_view2 = contactView.getContact_list_view();
            Intrinsics.checkNotNull(contact_list_view2);
            contact_list_view2.setSelection(positionForSection);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        AutoAttendantSettingActivity autoAttendantSettingActivity = (AutoAttendantSettingActivity) this.target;
        Boolean bool = (Boolean) obj;
        int i = AutoAttendantSettingActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(autoAttendantSettingActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // true shows a dialog and returns. false sets the switch from CallMenuManager's current
        // state and then dismisses the dialog. A null value fails the not-null check first.
        if (bool.booleanValue()) {
            BaseActivity.showDialogWithDefaults(autoAttendantSettingActivity, 0, 3);
            return;
        }
        int i2 = R.id.switchAutoAttendant;
        SettingItemView4 settingItemView4 = (SettingItemView4) autoAttendantSettingActivity.findCachedView(i2);
        settingItemView4.setValue(CallMenuManager.isCallMenuSwitchOn());
        autoAttendantSettingActivity.dismissDialog();
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 function1 = (Function1) this.target;
        FindCurrentPlaceResponse findCurrentPlaceResponse = (FindCurrentPlaceResponse) obj;
        BaseApplication baseApplication = PlacesSearcher.appContext;
        // A null response or a null callback is ignored without any error.
        if (findCurrentPlaceResponse != null && function1 != null) {
            function1.invoke(findCurrentPlaceResponse);
        }
    }
}
