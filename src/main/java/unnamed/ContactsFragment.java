/*
 * Lists the phone's contact numbers, sorted by name without regard to case, and blocks the one
 * tapped. Blocking writes a Blacklist row to a BlockDataSource and has the hosting MainActivity
 * show a new BlockListFragment, which reads the store afresh. The list is read when the view is
 * made and is the same list the adapter shows, so a tapped position indexes it directly.
 */
package unnamed;

import android.app.Fragment;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import connect.locationtracker.phonenumberlookup.block.MainActivity;

import java.util.ArrayList;

/**
 * The phone's contacts; a tap on one puts its number on the block list and shows the list again.
 */
public class ContactsFragment extends Fragment {

    private ArrayList<Contact> contacts = new ArrayList<Contact>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readContacts();
        RecyclerView contactList = new RecyclerView(getActivity());
        contactList.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactList.setAdapter(new ContactAdapter(contacts, getActivity()));
        contactList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Contact contact = contacts.get(position);
                        BlockDataSource dataSource = new BlockDataSource(getActivity());
                        // Type "Blacklist" is what the block list's cursor selects, and the time
                        // is the moment of the tap. ContactNumber is NOT NULL, so the store
                        // refuses a contact without a number.
                        dataSource.insert(new BlockedContact(contact.getName(), contact.getNumber(),
                                System.currentTimeMillis(), "Blacklist"));
                        // Closes this helper's database; the block list opens its own store.
                        dataSource.close();
                        ((MainActivity) getActivity()).showFragment(new BlockListFragment());
                    }
                }));
        return contactList;
    }

    private void readContacts() {
        // Phone rows come one per number, so a contact with two numbers appears twice.
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String photo = cursor.getString(2);
            contacts.add(new Contact(cursor.getString(0), cursor.getString(1), photo == null ? null : Uri.parse(photo)));
        }
        cursor.close();
    }
}
