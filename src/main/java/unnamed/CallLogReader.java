/*
 * Reads the number, cached name, type and time of each call-log row, newest first. Each row
 * becomes an entry whose time is split into a day text and a time-of-day text.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the phone's call log, newest call first.
 */
public class CallLogReader {

    /**
     * Answers an empty list when the call log can't be read.
     */
    public static ArrayList<CallLogEntry> readCallLogs(Context context) {
        ArrayList<CallLogEntry> calls = new ArrayList<CallLogEntry>();
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE},
                null, null, CallLog.Calls.DATE + " DESC");
        if (cursor == null) {
            return calls;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        // A 12-hour clock with an AM or PM marker. The day format is a two-digit day, a short
        // month name and a four-digit year, both in the device locale.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        // Column indexes follow the projection: 0 number, 1 cached name, 2 type read as text, 3
        // time in milliseconds.
        while (cursor.moveToNext()) {
            Date date = new Date(cursor.getLong(3));
            calls.add(new CallLogEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    dateFormat.format(date), timeFormat.format(date)));
        }
        cursor.close();
        return calls;
    }
}
