package app.billing;

import android.database.Cursor;
import android.util.Base64;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;

/**
 * Copy of data-transport SQLiteEventStore's loadActiveContexts cursor lambda, split out of
 * CursorMapper where it stood as an orphan apply(); it builds transport-runtime's public
 * TransportContext. Nothing calls it.
 */
public final class TransportContextCursorMapper {
    /**
     * Rows are read from the cursor's current position onward, and the cursor is left open. An
     * empty cursor gives an empty list.
     */
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            TransportContext.Builder builder = TransportContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
            String string = cursor.getString(3);
            // A null column 3 stays null; any other value is Base64-decoded with default flags.
            builder.setExtras(string == null ? null : Base64.decode(string, 0));
            arrayList.add(builder.build());
        }
        return arrayList;
    }
}
