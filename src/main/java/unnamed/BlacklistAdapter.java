package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import connect.locationtracker.phonenumberlookup.R;

import java.lang.ref.WeakReference;

/** BlacklistAdapter
 *
 * Binds blacklisted contacts to list rows and handles their removal.
 *
 */
public class BlacklistAdapter implements BlacklistContract.Presenter, BlacklistContract.ListBinder {
    // Host view that shows the list and its dialogs
    private WeakReference<BlacklistContract.BlacklistView> hostRef;
    /**
     * Supplies the cursor and performs removals. It is set only through setCursorSource, so that
     * must run before getCursor, release or a removal.
     */
    private BlacklistContract.BlacklistStore cursorSource;

    // Backgrounds for the first-letter circle
    private TypedArray circleColors;


    /**
     * Constructor; loads the circle backgrounds.
     *
     * @param view Host view
     */
    public BlacklistAdapter(BlacklistContract.BlacklistView view) {
        // A weak reference, so the adapter does not keep the host view alive; get() returns null
        // once the view is collected.
        hostRef = new WeakReference<BlacklistContract.BlacklistView>(view);

        circleColors = view.getViewContext().getResources()
                .obtainTypedArray(R.array.circle_background);
    }

    /**
     * Cleanup method.
     *
     * @param leaveCursor Pass 'true' to keep the data source for later reuse
     */
    @Override
    public void release(boolean leaveCursor) {
        // After release, showRemoveDialog, getContext and the remove listener need attach() again
        // before use.
        hostRef = null;

        cursorSource.close(leaveCursor);
        // With leaveCursor true the store is kept, so a later attach can reuse it without
        // setCursorSource.
        if (!leaveCursor) cursorSource = null;
        // Likewise the circle backgrounds are given back only when the adapter is not kept.
        if (!leaveCursor) circleColors.recycle();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.fragment_blacklist_item, parent, false);
    }

    @Override
    public Cursor getCursor() {
        return cursorSource.getCursor();
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
        final String name =
                cursor.getString(cursor.getColumnIndexOrThrow("ContactName"));
        final String number =
                cursor.getString(cursor.getColumnIndexOrThrow("ContactNumber"));

        // First letter of the name on a background picked by that letter
        TextView letterView = (TextView) row.findViewById(R.id.tv_first_letter);
        // A null or empty name shows no letter and uses the first background.
        if (name != null && name.length() > 0) {
            letterView.setText(String.valueOf(name.charAt(0)));
            // The background is picked by the letter's char code modulo the number of backgrounds.
            // For example, 'A' is 65; with 4 backgrounds, 65 % 4 = 1.
            letterView.setBackgroundDrawable(circleColors
                    .getDrawable(name.charAt(0) % circleColors.length()));
        } else letterView.setBackgroundDrawable(circleColors.getDrawable(0));

        // Contact name
        ((TextView) row.findViewById(R.id.et_name)).setText(name);
        // Contact number
        ((TextView) row.findViewById(R.id.tv_time)).setText(number);

        ((ImageView)row.findViewById(R.id.iv_block)).setImageResource(R.drawable.ic_block);
    }

    /**
     * The dialog is built on the host's dialog context, so a host must be attached.
     */
    @Override
    @SuppressLint("ResourceType")
    public void showRemoveDialog(View v) {
        // Show confirmation Dialog; remove the row's number if user tapped 'Yes'
        hostRef.get().showDialog(new AlertDialog.Builder(hostRef.get().getDialogContext())
                .setMessage(R.string.toast_remove_blacklist)
                .setPositiveButton(android.R.string.yes, new RemoveClickListener(v))
                .setNegativeButton(android.R.string.no, null).create());
    }


    /**
     * Attaches this adapter to a new host view
     *
     * @param view Host
     */
    @Override
    public void attach(BlacklistContract.BlacklistView view) {
        hostRef = new WeakReference<BlacklistContract.BlacklistView>(view);
    }

    /**
     * Sets the data source that supplies the cursor and removes numbers.
     *
     * @param store Data source
     */
    public void setCursorSource(BlacklistContract.BlacklistStore store) {
        cursorSource = store;
    }

    /**
     * @return The host view's context
     */
    @Override
    public Context getContext() {
        return hostRef.get().getViewContext();
    }


    // On confirmation, removes the number shown in the row
    class RemoveClickListener implements DialogInterface.OnClickListener {
        /**
         * Kept so the row's number can be read when the user confirms.
         */
        final View rowView;     // ListView row to remove


        RemoveClickListener(View v) {

            rowView=v;
        }


        @Override
        public void onClick(DialogInterface d, int which) {

            // Removal is keyed by the text shown in tv_time, which bindView filled from
            // ContactNumber. Only a positive count refreshes the host.
            int result = cursorSource.removeNumber(((TextView) rowView.findViewById(R.id.tv_time)).getText()
                    .toString());

            // If success, update the host view, too
            if (result > 0) hostRef.get().refresh();

        }
    }
}
