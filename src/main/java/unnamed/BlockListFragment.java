/*
 * Shows the blocked numbers as a list. Making rows, filling them and asking about removal are
 * passed to a BlacklistAdapter that reads from a BlockDataSource. The presenter calls back through
 * this view's methods, and refresh swaps in a new cursor after a change.
 */
package unnamed;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;

/**
 * The block list: the blocked numbers, each removed after a question when tapped.
 */
public class BlockListFragment extends Fragment implements BlacklistContract.BlacklistView {

    private BlacklistAdapter presenter;
    private CursorAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new BlacklistAdapter(this);
        presenter.setCursorSource(new BlockDataSource(getActivity()));
        // Flags 0 registers no content observer, so the list changes only when refresh is called.
        listAdapter = new CursorAdapter(getActivity(), presenter.getCursor(), 0) {
            @Override
            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                return presenter.newView(context, cursor, parent);
            }

            @Override
            public void bindView(View row, Context context, Cursor cursor) {
                presenter.bindView(row, context, cursor);
            }
        };
        ListView list = new ListView(getActivity());
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                presenter.showRemoveDialog(row);
            }
        });
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cursor first; changeCursor closes the old one, so the list holds no cursor
        // by the time the presenter is released.
        listAdapter.changeCursor(null);
        presenter.release(false);
    }

    @Override
    public Context getViewContext() {
        // Null once the fragment is detached from its activity.
        return getActivity();
    }

    @Override
    public Context getDialogContext() {
        return getActivity();
    }

    @Override
    public void showDialog(Dialog dialog) {
        dialog.show();
    }

    @Override
    public void refresh() {
        // changeCursor also closes the cursor it replaces.
        listAdapter.changeCursor(presenter.getCursor());
    }
}
