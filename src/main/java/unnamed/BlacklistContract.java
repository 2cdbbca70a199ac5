package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

/**
 * What the block list's view, its presenter (BlacklistAdapter) and its store ask of each other.
 */
public interface BlacklistContract {

    interface BlacklistView {
        Context getViewContext();

        Context getDialogContext();

        void showDialog(Dialog dialog);

        void refresh();
    }

    interface Presenter {
        void attach(BlacklistView view);

        void release(boolean leaveCursor);

        void showRemoveDialog(View row);

        Context getContext();
    }

    /**
     * Makes and fills the list's rows, as a CursorAdapter does.
     */
    interface ListBinder {
        Cursor getCursor();

        View newView(Context context, Cursor cursor, ViewGroup parent);

        void bindView(View row, Context context, Cursor cursor);
    }

    interface BlacklistStore {
        Cursor getCursor();

        int removeNumber(String number);

        void close(boolean keep);
    }
}
