/*
 * Shows a list of Contact rows in a RecyclerView, each with the name, its upper-cased first letter
 * and a round thumbnail. onBindViewHolder sets the text at once. When the contact has a photo URI,
 * it starts an AsyncTask that reads the image through the content resolver off the UI thread and
 * places it in the row back on the UI thread. The thumbnail's tag holds the URI last bound, and
 * the task checks it before drawing, because holders are reused. getContact and getLabel give
 * callers the item or its first letter by position.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import connect.locationtracker.phonenumberlookup.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LabelResolver {

    private List<Contact> contacts;
    /**
     * Used by the background load to reach the content resolver.
     */
    private Context context;

    public ContactAdapter(List<Contact> contacts, Context context) {
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_details, parent, false);

        return new ContactViewHolder(v);

    }


    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ContactViewHolder viewHolder = (ContactViewHolder) holder;


        viewHolder.nameView.setText(contacts.get(position).getName());
        // Like getLabel, this needs a non-empty name for charAt(0).
        viewHolder.letterView.setText(String.valueOf(contacts.get(position).getName().charAt(0)).toUpperCase());

        // A contact with a photo URI has it loaded in the background; one without gets the
        // placeholder icon. The row keeps the URI of the photo it is to show, so a load that ends
        // after the row is bound to another contact leaves it alone.
        viewHolder.thumbnailView.setTag(contacts.get(position).getPhotoUri());
        if (contacts.get(position).getPhotoUri() != null) {

            // Try to load Bitmap OFF the UI thread.
            new AsyncTask() {
                // Captured when the task is made, while position still names this contact;
                // showPhoto compares it with the tag.
                private final Uri photoUri = contacts.get(position).getPhotoUri();

                @Override
                protected void onPostExecute(Object result) {

                    Bitmap bitmap = (Bitmap) result;
                    showPhoto(bitmap);

                }

                @Override
                protected Object doInBackground(Object[] params) {

                    // The Uri[] given to execute arrives here as that same array, so the cast
                    // succeeds and args[0] is the photo URI.
                    return loadBitmap((Uri[]) params);
                }


                protected Bitmap loadBitmap(Uri... args) {

                    try {
                        // Decodes the full image through the resolver; a missing or unreadable
                        // file yields null, which showPhoto turns into the placeholder.
                        return MediaStore.Images.Media.getBitmap(context.getContentResolver(), args[0]);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }

                }

                protected void showPhoto(Bitmap bitmap) {
                    // If the row was rebound since this task started, its tag no longer equals
                    // photoUri and the result is dropped. Example: the row is bound to URI a, then
                    // to b; the task for a finishes, sees tag b and returns.
                    if (!photoUri.equals(viewHolder.thumbnailView.getTag())) {
                        return;
                    }
                    if (bitmap == null) {
                        viewHolder.thumbnailView.setImageResource(R.drawable.circle_icon);
                    } else {
                        viewHolder.thumbnailView.setImageBitmap(bitmap);
                    }

                }

            }.execute(new Uri[]{contacts.get(position).getPhotoUri()});

            // The letter view is made visible in both branches, so a row shows it whether or not a
            // photo loads.
            viewHolder.letterView.setVisibility(View.VISIBLE);

        } else {
            viewHolder.letterView.setVisibility(View.VISIBLE);
            viewHolder.thumbnailView.setImageResource(R.drawable.circle_icon);
        }

        styleLetter(viewHolder);
    }

    /**
     * setTextSize(float) takes scaled pixels, so 26 follows the user's font size setting; the
     * colour is opaque white.
     */
    private void styleLetter(ContactViewHolder viewHolder) {

        viewHolder.letterView.setTextColor(Color.parseColor("#ffffff"));
        viewHolder.letterView.setTextSize(26);

    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public Contact getContact(int position) {
        return contacts.get(position);
    }

    @Override
    public String getLabel(int position) {
        return String.valueOf(contacts.get(position).getName().charAt(0)).toUpperCase();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {


        TextView letterView;
        TextView nameView;
        CircleImageView thumbnailView;

        public ContactViewHolder(final View itemView) {
            super(itemView);
            letterView = (TextView) itemView.findViewById(R.id.contact_first_letter);
            nameView = (TextView) itemView.findViewById(R.id.contact_name);
            thumbnailView = (CircleImageView) itemView.findViewById(R.id.contact_thumbnail);
        }
    }
}
