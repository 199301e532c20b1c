/*
 * Keeps recorded events as JSON rows in one SQLite table and returns them in id order. A push can
 * then read a batch from the front and later delete exactly that many rows from the front. Every
 * method is static and synchronized on the class. Each one reaches the database through db(),
 * which creates the helper once with the manager's context.
 */
package com.dt.client.android.analytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dt.client.android.analytics.bean.DTEventBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores recorded events until a push sends them, oldest first, in DTConstant.FIX_DB_NAME.
 */
public class DTDBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "dt_event_list";
    private static DTDBHelper instance;
    private static final Gson GSON = new Gson();

    private DTDBHelper() {
        super(DTEventManager.getInstance().getContext(), DTConstant.FIX_DB_NAME, null, 1);
    }

    private static synchronized SQLiteDatabase db() {
        if (instance == null) instance = new DTDBHelper();
        // The helper is built on first use, so DTEventManager must already hold its context by
        // then.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static synchronized void addEventData(DTEventBean bean) {
        ContentValues values = new ContentValues();
        values.put("event", GSON.toJson(bean));
        db().insert(TABLE, null, values);
    }

    public static synchronized List<DTEventBean> getEventListByLimit(int offset, int limit) {
        List<DTEventBean> list = new ArrayList<>();
        try (Cursor c = db().query(TABLE, new String[]{"id", "event"}, null, null, null, null, "id",
                offset + "," + limit)) {
            while (c.moveToNext()) {
                // Column 1 is the event text, read back into a DTEventBean by the same Gson that
                // wrote it.
                list.add(GSON.fromJson(c.getString(1), DTEventBean.class));
            }
        }
        return list;
    }

    /**
     * Deletes the oldest count events, the ones the last push sent.
     */
    public static synchronized void deleteEventByLimit(int count) {
        db().execSQL("DELETE FROM " + TABLE + " WHERE id IN (SELECT id FROM " + TABLE + " ORDER BY id LIMIT ?)",
                new Object[]{count});
    }
}
