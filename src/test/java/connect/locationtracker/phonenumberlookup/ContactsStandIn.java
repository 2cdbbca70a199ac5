package connect.locationtracker.phonenumberlookup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The tests' own stand-in for the phone's contacts provider (Robolectric has none): answers the
 * phone rows (DISPLAY_NAME, NUMBER, PHOTO_URI) of the contacts it is installed with, all of them
 * or, for a phone lookup, those with the looked-up number.
 */
public class ContactsStandIn extends ContentProvider {

    private final List<String[]> contacts = new ArrayList<>();

    /** Registers the stand-in for the contacts authority; pairs are name, number. */
    public static void install(String... nameNumberPairs) {
        ContactsStandIn provider =
                Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
        for (int i = 0; i < nameNumberPairs.length; i += 2) {
            provider.contacts.add(new String[]{nameNumberPairs[i], nameNumberPairs[i + 1]});
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        boolean lookup = uri.toString().startsWith(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString());
        if (!lookup && !Phone.CONTENT_URI.equals(uri)) {
            return cursor;
        }
        for (String[] contact : contacts) {
            if (lookup && !contact[1].equals(uri.getLastPathSegment())) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (Phone.DISPLAY_NAME.equals(projection[i])) {
                    row[i] = contact[0];
                } else if (Phone.NUMBER.equals(projection[i])) {
                    row[i] = contact[1];
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
