package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import connect.locationtracker.phonenumberlookup.R;

import java.util.ArrayList;

/**
 * Grid of AppDetail tiles, each showing a name and two images and opening a link when the icon is
 * tapped.
 */
public class SplashGridAdapter extends BaseAdapter {

    Context context;
    ArrayList<AppDetail> items;
    LayoutInflater inflater;

    public SplashGridAdapter(Context context, ArrayList<AppDetail> items) {

        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the AppDetail.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v;

        // A new view is inflated on every call; the recycled view argument is not reused.
        v = LayoutInflater.from(context).inflate(R.layout.splash_grid_item, viewGroup, false);


        ImageView appIcon = (ImageView) v.findViewById(R.id.appicon);
        ImageView statusicon = (ImageView) v.findViewById(R.id.status);
        TextView appName = (TextView) v.findViewById(R.id.txt_app_1);

        // Concatenating with "" shows a null name as the text "null" instead of throwing.
        appName.setText("" + items.get(position).getName());



        // getIconUrl and getStatusUrl supply the image sources for the icon and the status image.
        Picasso.with(context).load(items.get(position).getIconUrl()).into(appIcon);
        Picasso.with(context).load(items.get(position).getStatusUrl()).into(statusicon);

        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a network only a toast is shown and nothing is opened.
                if (AppConfig.isNetworkAvailable(context)) {

                    try {
                        // The text of getLink is opened as a URI; when that fails, including
                        // for a null number, a toast says so.
                        Uri packageURI = Uri.parse(items.get(position).getLink().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, packageURI);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(context, "Can't open this app", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(context, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }


}
