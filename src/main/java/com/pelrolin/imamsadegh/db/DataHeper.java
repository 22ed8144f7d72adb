/*
 * SQLite helper for the quotes database. copyDatabase overwrites its file with the asset copy,
 * getAllPoem reads every row into Quote objects, and updateDB writes one row's favourite flag.
 * onCreate creates no tables, so the quotes table comes from the copied file.
 */
package com.pelrolin.imamsadegh.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pelrolin.imamsadegh.db.entity.Quote;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The quotes database "data", filled by copying the one shipped in assets.
 */
public class DataHeper extends SQLiteOpenHelper {
    private static final String DB_NAME = "data";
    private static final int DB_VERSION = 1;

    public DataHeper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copies the shipped database over the file of this helper; returns whether it succeeded.
     */
    public boolean copyDatabase(Context context) {
        // Closes any open connection first, so later get*Database calls reopen the newly copied
        // file rather than an old handle.
        close();
        // Both streams close when the block ends, even on failure; the target is the path that
        // SQLiteOpenHelper opens for DB_NAME.
        try (InputStream in = context.getAssets().open("data.db");
             OutputStream out = new FileOutputStream(context.getDatabasePath(DB_NAME))) {
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            Log.e("DataHeper", "copying the database failed", e);
            return false;
        }
    }

    public List<Quote> getAllPoem() {
        List<Quote> quotes = new ArrayList<>();
        // Columns are read by index 0 to 3 in SELECT order, so the query and the Quote constructor
        // must change together; with no ORDER BY, rows come in SQLite's order.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, body, is_favourist, name FROM quotes", null)) {
            while (c.moveToNext()) {
                quotes.add(new Quote(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3)));
            }
        }
        return quotes;
    }

    public void updateDB(boolean favourite, int id) {
        ContentValues values = new ContentValues();
        // Stored as 1 or 0; an id with no matching row updates nothing.
        values.put("is_favourist", favourite ? 1 : 0);
        getWritableDatabase().update("quotes", values, "id = ?", new String[]{String.valueOf(id)});
    }
}
