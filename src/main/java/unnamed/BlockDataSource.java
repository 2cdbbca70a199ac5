/*
 * Keeps blocked numbers and blocked calls in one SQLite table, where the Type column tells
 * "Blacklist" rows from "History" rows. Callers add rows of either type through insert and read
 * them all, in insertion order, through getAll. The block list reads and removes only Blacklist
 * rows, through the store methods of BlacklistContract.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The block store: blocked numbers and blocked calls in one table, told apart by their type.
 */
public class BlockDataSource extends SQLiteOpenHelper implements BlacklistContract.BlacklistStore {

    private static final String TABLE = "blocked";

    public BlockDataSource(Context context) {
        super(context, "blockcalls.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The _id column is what a CursorAdapter needs to list the rows that getCursor returns.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, ContactName TEXT,"
                + " ContactNumber TEXT NOT NULL, Time INTEGER, Type TEXT NOT NULL)");
    }

    /**
     * Empty, so a raised version number leaves the table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<BlockedContact> getAll() {
        ArrayList<BlockedContact> contacts = new ArrayList<BlockedContact>();
        Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{"ContactName", "ContactNumber", "Time", "Type"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            contacts.add(new BlockedContact(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getString(3)));
        }
        cursor.close();
        return contacts;
    }

    /**
     * Returns the new row's id, or -1 when the row was refused.
     */
    public long insert(BlockedContact contact) {
        ContentValues values = new ContentValues();
        values.put("ContactName", contact.name);
        values.put("ContactNumber", contact.number);
        values.put("Time", contact.time);
        values.put("Type", contact.type);
        return getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * The blocked numbers, newest first.
     */
    @Override
    public Cursor getCursor() {
        // The null projection returns every column, _id included, and _id DESC puts the latest
        // insert first.
        return getReadableDatabase().query(TABLE, null, "Type = ?", new String[]{"Blacklist"}, null, null, "_id DESC");
    }

    @Override
    public int removeNumber(String number) {
        // Deletes every Blacklist row with exactly that number, duplicates included, and answers
        // how many rows went; History rows with the same number stay.
        return getWritableDatabase().delete(TABLE, "Type = ? AND ContactNumber = ?", new String[]{"Blacklist", number});
    }

    @Override
    public void close(boolean keep) {
        // With keep true the database stays open for cursors still in use.
        if (!keep) {
            close();
        }
    }
}
