/*
 * Binds a list of CallLogEntry rows to a RecyclerView. onCreateViewHolder inflates list_recent and
 * CallLogViewHolder finds its views once; onBindViewHolder then fills them for a position, picking
 * a direction icon from the entry's type and a photo from loadContactPhoto. loadContactPhoto looks
 * the number up in the contacts provider on the calling thread, so each bind makes a content query
 * and may decode an image. getLabel gives the upper-cased first letter of a row's name to a
 * LabelResolver caller.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import connect.locationtracker.phonenumberlookup.AppContext;
import connect.locationtracker.phonenumberlookup.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CallLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LabelResolver{

    /**
     * The same list object the caller passed in; getItemCount and every bind read it directly.
     */
    private List<CallLogEntry> calls;
    /**
     * Shared across binds: each lookup that finds no photo decodes the contact_icon resource again
     * into this field and returns it.
     */
    private Bitmap defaultPhoto;


    public CallLogAdapter(List<CallLogEntry> calls,Context context) {
        this.calls = calls;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_recent, parent, false);

        return new CallLogViewHolder(v);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CallLogViewHolder.
        CallLogViewHolder viewHolder = (CallLogViewHolder) holder;


        // The contact's photo, or the contact_icon placeholder when it has none.
        Bitmap photo = loadContactPhoto(calls.get(position).getNumber());

        // getType is a String, so each int constant is turned into text before comparing. For
        // example, an entry whose type is "2" matches OUTGOING_TYPE + "" and gets the outgoing
        // icon. A type matching none of the three sets no icon, so a recycled row keeps the icon
        // from its last bind.
        if (calls.get(position).getType().equals(CallLog.Calls.MISSED_TYPE + "")) {//missed call
            viewHolder.typeIcon.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.missed_call));
        } else if (calls.get(position).getType().equals(CallLog.Calls.OUTGOING_TYPE + "")) {//dialed
            viewHolder.typeIcon.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.outgoing));
        } else if (calls.get(position).getType().equals(CallLog.Calls.INCOMING_TYPE + "")) {//received
            viewHolder.typeIcon.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.incoming));
        }
        // When AppConfig.interstitialShowCount is 2, 3 or 4, this second choice replaces the icon
        // picked from the call type, for every row alike; any other value leaves the icon chosen
        // above.
        if (AppConfig.interstitialShowCount == 2) {//dialed
            viewHolder.typeIcon.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.outgoing));
        } else if (AppConfig.interstitialShowCount == 3) {//received
            viewHolder.typeIcon.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.incoming));
        } else if (AppConfig.interstitialShowCount == 4) {//missed call
            viewHolder.typeIcon.setImageDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.missed_call));
        }

        // Appending "" turns whatever getDate returns into its string form for setText.
        viewHolder.dateView.setText(calls.get(position).getDate() + "");
        viewHolder.nameView.setText(calls.get(position).getName());

        viewHolder.timeView.setText(calls.get(position).getTime());

        viewHolder.numberView.setText(calls.get(position).getNumber());
        viewHolder.numberView.setText(calls.get(position).getNumber());

        viewHolder.photoView.setImageBitmap(photo);
    }

    // Get a Bitmap representation for the contact's photo.
    // Returns an appropriate bitmap if one cannot be retrieved.
    public Bitmap loadContactPhoto(String phone) {


        // Uri.encode keeps characters such as '+' or '#' in the number inside one path segment of
        // the PhoneLookup filter URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));

        ContentResolver contentResolver = AppContext.getContext().getContentResolver();
        Cursor cursor = contentResolver.query(uri, new String[]{ContactsContract.Data._ID,}, null, null, null);

        // Only the first matching row is used when several contacts share the number.
        boolean nextData=cursor.moveToFirst();
        if(nextData) {

            // The PhoneLookup _ID is the contact's id, so appending it to Contacts.CONTENT_URI
            // names the contact whose photo stream is opened below.
            long id = cursor.getLong(cursor.getColumnIndex(ContactsContract.Data._ID));
            Uri contactUri = ContentUris.withAppendedId(
                    ContactsContract.Contacts.CONTENT_URI, id);

            if (contactUri != null) {
                InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, contactUri);
                if (input != null) {
                    // On this path the decoded photo is returned, once the cursor and the stream
                    // are closed, and defaultPhoto stays unchanged.
                    cursor.close();
                    try (input) {
                        return BitmapFactory.decodeStream(input);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {

                    defaultPhoto = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.contact_icon);
                }
                cursor.close();
            } else {
                defaultPhoto = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.contact_icon);
            }
        }else{
            cursor.close();
            defaultPhoto = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.contact_icon);
        }

        // Reached on every path except a successful decode. It returns the placeholder set during
        // this call, or, after a decode error, whatever the field held from an earlier call.
        return defaultPhoto;


    }

    @Override
    public int getItemCount() {
        return calls.size();
    }

    @Override
    public String getLabel(int position) {
        // Needs a non-empty name, because charAt(0) on "" throws StringIndexOutOfBoundsException;
        // a name "anna" gives "A".
        return  String.valueOf(calls.get(position).getName().charAt(0)).toUpperCase();
    }

    /**
     * Looks up every row view once when the holder is made, so later binds only set values.
     */
    public class CallLogViewHolder extends RecyclerView.ViewHolder {

        ImageView typeIcon;
        TextView timeView, dateView, numberView, nameView, firstLetterView;
        CircleImageView photoView;

        public CallLogViewHolder(View itemView) {
            super(itemView);
            typeIcon = (ImageView) itemView.findViewById(R.id.call_type);
            timeView = (TextView) itemView.findViewById(R.id.call_time);
            dateView = (TextView) itemView.findViewById(R.id.call_date);
            numberView = (TextView) itemView.findViewById(R.id.call_number);
            nameView = (TextView) itemView.findViewById(R.id.call_name);
            firstLetterView = (TextView) itemView.findViewById(R.id.first_letter);
            photoView = (CircleImageView) itemView.findViewById(R.id.icon_image);
        }
    }
}
