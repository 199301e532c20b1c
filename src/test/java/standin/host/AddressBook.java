/*
 * Backs the contacts authority for tests with an in-memory SQLite database holding two tables and
 * two views. add builds one batch: a raw contact first, then data rows whose raw_contact_id is
 * filled from that first insert's id. insert gives each new raw contact a contact id equal to its
 * own id, so no two raw contacts share a contact. query routes on the URI's first path segment to
 * a table or view, or to a phone lookup that walks the phone rows in Java. Every write sends one
 * change notification on the authority root.
 */
package standin.host;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's address book for tests: Android's contacts provider (authority com.android.contacts)
 * hosted in Robolectric's content resolver, with its tables reduced to what the contacts jobs read
 * and write: raw contacts (each its own contact, no aggregation), data rows (data1..data15 with
 * ContactsContract's column meanings), the contacts and data views, and the phone lookup filter.
 * Install it in a test with {@link #install()}; put contacts in with {@link #add}.
 */
public class AddressBook extends ContentProvider {

    /**
     * data15 is the only BLOB column, as ContactsContract keeps a photo's bytes there; data1 to
     * data14 are stored as text.
     */
    private static final String DATA_COLUMNS =
            "data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, data7 TEXT, data8 TEXT,"
            + " data9 TEXT, data10 TEXT, data11 TEXT, data12 TEXT, data13 TEXT, data14 TEXT, data15 BLOB";

    /**
     * Created in onCreate; being in memory, each installed provider starts with no contacts.
     */
    private SQLiteDatabase db;

    /** Registers the address book under ContactsContract.AUTHORITY for this test. */
    public static AddressBook install() {
        // Robolectric builds the provider, runs onCreate and registers it, so resolver calls on
        // this authority reach this instance.
        return Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
    }

    /** Puts a contact in as a contacts app would (one batch); null parts are left out. Returns its contact id. */
    public static long add(String given, String family, String phone, String email, String company) throws Exception {
        // Order matters: the raw contact insert must stay at index 0, because row()
        // back-references result 0 for every data row.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        // Joins the parts present: "Ann" and "Lee" give "Ann Lee", "Ann" alone gives "Ann"; with
        // both null the name is empty but not null, so view_contacts never falls back to the phone
        // number for contacts made here.
        String display = (given == null ? "" : given) + (given != null && family != null ? " " : "") + (family == null ? "" : family);
        // A name row is always written, even when both name parts are null.
        ops.add(row(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue("data1", display).withValue("data2", given).withValue("data3", family).build());
        if (phone != null) {
            ops.add(row(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE).withValue("data1", phone)
                    .withValue("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        }
        if (email != null) {
            ops.add(row(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE).withValue("data1", email)
                    .withValue("data2", ContactsContract.CommonDataKinds.Email.TYPE_WORK).build());
        }
        if (company != null) {
            ops.add(row(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE).withValue("data1", company)
                    .withValue("data2", ContactsContract.CommonDataKinds.Organization.TYPE_WORK).build());
        }
        // The batch runs through this provider's insert; result 0 is the raw contact's URI, and
        // since insert copies _id into contact_id, its id is also the contact id returned.
        Uri raw = RuntimeEnvironment.getApplication().getContentResolver()
                .applyBatch(ContactsContract.AUTHORITY, ops)[0].uri;
        return ContentUris.parseId(raw);
    }

    /**
     * Each data row takes raw_contact_id from the id of batch result 0, the raw contact inserted
     * first in add.
     */
    private static ContentProviderOperation.Builder row(String mimeType) {
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // contact_id is filled in by insert after the row exists; the views skip rows whose
        // deleted flag is not 0.
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                + " account_type TEXT, account_name TEXT, deleted INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0,"
                + " is_super_primary INTEGER NOT NULL DEFAULT 0, data_version INTEGER NOT NULL DEFAULT 0, "
                + DATA_COLUMNS + ")");
        // A contact's name is its name row's display name, else its first phone number.
        db.execSQL("CREATE VIEW view_contacts AS SELECT r.contact_id AS _id,"
                + " COALESCE((SELECT d.data1 FROM data d JOIN raw_contacts x ON d.raw_contact_id = x._id"
                + "   WHERE x.contact_id = r.contact_id AND d.mimetype = 'vnd.android.cursor.item/name' LIMIT 1),"
                + "  (SELECT d.data1 FROM data d JOIN raw_contacts x ON d.raw_contact_id = x._id"
                + "   WHERE x.contact_id = r.contact_id AND d.mimetype = 'vnd.android.cursor.item/phone_v2' LIMIT 1))"
                + "  AS display_name,"
                + " (SELECT d._id FROM data d JOIN raw_contacts x ON d.raw_contact_id = x._id"
                + "   WHERE x.contact_id = r.contact_id AND d.mimetype = 'vnd.android.cursor.item/photo' LIMIT 1) AS photo_id,"
                + " EXISTS (SELECT 1 FROM data d JOIN raw_contacts x ON d.raw_contact_id = x._id"
                + "   WHERE x.contact_id = r.contact_id AND d.mimetype = 'vnd.android.cursor.item/phone_v2') AS has_phone_number,"
                + " CAST(r.contact_id AS TEXT) AS lookup"
                + " FROM raw_contacts r WHERE r.deleted = 0 GROUP BY r.contact_id");
        // Pairs each data row with its raw contact and that contact's view_contacts row, so data
        // queries can select or filter on contact_id, display_name or lookup; data of deleted raw
        // contacts drops out.
        db.execSQL("CREATE VIEW view_data AS SELECT d.*, r.contact_id AS contact_id, r.account_type AS account_type,"
                + " r.account_name AS account_name, c.display_name AS display_name, c.photo_id AS photo_id,"
                + " c.lookup AS lookup"
                + " FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id JOIN view_contacts c ON c._id = r.contact_id"
                + " WHERE r.deleted = 0");
        // The schema is built synchronously here, so the provider is usable as soon as onCreate
        // returns.
        return true;
    }

    private static String segment(Uri uri) {
        List<String> path = uri.getPathSegments();
        // Checked before the first segment, since data/phones would otherwise route to "data" and
        // return every kind of data row.
        if (path.size() >= 2 && "data".equals(path.get(0)) && "phones".equals(path.get(1))) return "phones";
        return path.isEmpty() ? "" : path.get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (segment(uri)) {
            case "contacts":
                return db.query("view_contacts", projection, selection, selectionArgs, null, null, sortOrder);
            case "raw_contacts":
                return db.query("raw_contacts", projection, selection, selectionArgs, null, null, sortOrder);
            case "data":
                return db.query("view_data", projection, selection, selectionArgs, null, null, sortOrder);
            case "phones":
                // and() wraps the caller's selection in parentheses, so "a OR b" becomes "mimetype
                // = '...' AND (a OR b)" and cannot escape the phone filter; selectionArgs still
                // line up because only a literal is added.
                return db.query("view_data", projection, and("mimetype = 'vnd.android.cursor.item/phone_v2'", selection),
                        selectionArgs, null, null, sortOrder);
            case "phone_lookup":
                // The number is the last path segment, as in a filter URI ending in the number to
                // look up.
                return phoneLookup(uri.getLastPathSegment(), projection);
            default:
                throw new IllegalArgumentException("unknown uri " + uri);
        }
    }

    /** The contacts that hold a number equal to the given one (PhoneNumberUtils.compare), one row each. */
    private Cursor phoneLookup(String number, String[] projection) {
        // With no projection, rows carry _id, display_name and number.
        String[] columns = projection != null ? projection : new String[] {"_id", "display_name", "number"};
        MatrixCursor out = new MatrixCursor(columns);
        // Holds the contact ids already emitted, so a contact with two matching numbers yields one
        // row, built from its first matching phone row.
        List<Long> seen = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT contact_id, display_name, data1, data2, photo_id FROM view_data"
                + " WHERE mimetype = 'vnd.android.cursor.item/phone_v2'", null)) {
            while (c.moveToNext()) {
                // Rows already emitted or whose number PhoneNumberUtils.compare does not match are
                // skipped; nothing is filtered in SQL beyond the mimetype.
                if (seen.contains(c.getLong(0)) || !PhoneNumberUtils.compare(number, c.getString(2))) continue;
                seen.add(c.getLong(0));
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // Projection columns outside the mapped names get null instead of failing the
                    // query.
                    switch (columns[i]) {
                        case "_id": case "contact_id": row[i] = c.getLong(0); break;
                        case "display_name": row[i] = c.getString(1); break;
                        case "number": row[i] = c.getString(2); break;
                        case "type": row[i] = c.getString(3); break;
                        // A contact without a photo row keeps a null photo_id rather than the 0
                        // getLong would give.
                        case "photo_id": row[i] = c.isNull(4) ? null : c.getLong(4); break;
                        default: row[i] = null;
                    }
                }
                out.addRow(row);
            }
        }
        return out;
    }

    private static String and(String a, String b) {
        // A null or empty selection leaves a unchanged; otherwise b is parenthesized so its ORs
        // bind inside.
        return b == null || b.isEmpty() ? a : a + " AND (" + b + ")";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (segment(uri)) {
            case "raw_contacts": {
                // insertOrThrow raises on a constraint failure, such as a data row missing its
                // mimetype, instead of returning -1.
                long id = db.insertOrThrow("raw_contacts", null, values);
                ContentValues own = new ContentValues();
                own.put("contact_id", id);
                // Giving the raw contact its own id as contact_id makes it a contact of its own;
                // view_contacts groups by contact_id.
                db.update("raw_contacts", own, "_id = ?", new String[] {String.valueOf(id)});
                changed();
                return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id);
            }
            case "data": {
                long id = db.insertOrThrow("data", null, values);
                // Observers hear of each data row separately, so one add batch sends several
                // notifications.
                changed();
                return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id);
            }
            default:
                throw new IllegalArgumentException("unknown uri " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only raw_contacts and data URIs are writable; contacts, phones and phone_lookup throw.
        String table = table(uri);
        // byId narrows the statement to the row when the URI ends in an id.
        int n = db.update(table, values, byId(uri, selection), selectionArgs);
        changed();
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        // Data rows are deleted first because the subquery finds their raw contacts in
        // raw_contacts; deleting the raw contacts first would leave their data behind.
        if (table.equals("raw_contacts")) {
            // A deleted raw contact takes its data rows with it.
            String where = byId(uri, selection);
            // With no selection and no id the subquery's condition is "1", so every raw contact's
            // data goes; the same selectionArgs fit because the where text is the one used below.
            db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE " + (where == null ? "1" : where) + ")", selectionArgs);
        }
        int n = db.delete(table, byId(uri, selection), selectionArgs);
        changed();
        return n;
    }

    private static String table(Uri uri) {
        String s = segment(uri);
        // Used only by update and delete, so it decides which URIs are writable.
        if (s.equals("raw_contacts") || s.equals("data")) return s;
        throw new IllegalArgumentException("read-only uri " + uri);
    }

    /** content://.../data/12 limits the statement to that row. */
    private static String byId(Uri uri, String selection) {
        List<String> path = uri.getPathSegments();
        // Only two-segment URIs with a numeric second segment qualify: data/12 and raw_contacts/3
        // do, data/phones does not.
        if (path.size() == 2 && path.get(1).matches("\\d+")) {
            return and("_id = " + Long.parseLong(path.get(1)), selection);
        }
        return selection;
    }

    private void changed() {
        // One notification on the authority root covers changes to either table.
        getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
