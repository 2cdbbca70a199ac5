/*
 * Feeds a ListView with city rows and narrows them by a typed filter. The constructor copies the
 * given cities into two lists: allCities keeps every city, and filteredCities holds the ones
 * shown. applyFilter rebuilds filteredCities from allCities, stores the filter and notifies the
 * list. The list then calls getView for each visible row, which shows the name and id on two lines
 * and colours the part that matches the stored filter.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import connect.locationtracker.phonenumberlookup.R;

import java.util.ArrayList;
import java.util.Locale;

public class CityAdapter extends BaseAdapter {

    /**
     * Both lists are filled by copying, so the caller can clear or replace its own list without
     * changing what this adapter shows.
     */
    ArrayList<City> allCities = new ArrayList<City>();
    ArrayList<City> filteredCities = new ArrayList<City>();
    String filter="";
    Context context;
    LayoutInflater inflater;

    public CityAdapter( Context context, ArrayList<City> cities ) {
        this.context = context;
         allCities.addAll(cities);
         filteredCities.addAll(cities);
    }

    @Override
    public int getCount() {
        return filteredCities.size();
    }

    @Override
    public Object getItem( int i ) {
        return null;
    }

    @Override
    public long getItemId( int i ) {
        return 0;
    }

    @Override
    public View getView( int i, View view, ViewGroup viewGroup ) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.cell_std, null);
            holder.label = (TextView) view.findViewById(R.id.tv_text);
            view.setTag(holder);
        } else {
            // recycle existing view if passed as parameter
            // This will save memory and time on Android
            // This only works if the base layout for all classes
            // are the same
            holder = (ViewHolder) view.getTag();
        }
        String text = filter;
        String valueText=new StringBuilder(String.valueOf(filteredCities.get(i).getCityName())).append("\n").append(filteredCities.get(i).getCityId()).toString();
                  // Matching ignores case by lowering both strings under Locale.US. For city
                  // "Austin" with id 512 and filter "tin", the row text is "Austin\n512", so begin
                  // is 3 and end is 6, which colours "tin". An empty filter gives begin 0 and a
                  // zero-length span, so nothing is visibly coloured.
                  int beginIndex=valueText.toLowerCase(Locale.US).indexOf(text.toLowerCase(Locale.US));

                  int endIndex=beginIndex+text.length();
        if(beginIndex!=-1){
            // Spannable String
            Spannable highlightedText = new SpannableString(valueText);

            // Span to set text color to the highlight color
            ColorStateList highlightColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{context.getResources().getColor(R.color.orange_highligh)});
            // A null font family, a null link colour and a size of -1 keep the row's own font and
            // size, so only the text colour changes.
            TextAppearanceSpan highlightTextSpan = new TextAppearanceSpan(null, Typeface.NORMAL, -1, highlightColor, null);

            // Set the text color for the matched part
            highlightedText.setSpan(highlightTextSpan, beginIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            (holder.label).setText(highlightedText);
        }
        else{
            holder.label.setText(valueText);
        }
        return view;
    }

    public void applyFilter(String text){
      // Spaces are removed from the filter and from each candidate. For example, "new york 1"
      // becomes "newyork1", which is found in "newyork10" for New York with id 10.
      String filterText= text.toLowerCase().replace(" ","");
        filter=filterText;
        filteredCities.clear();
        // An empty filter, including one made only of spaces, shows every city again.
        if(filterText.length()==0){
            filteredCities.addAll(allCities);
        }
        else {
            for( City c : allCities ) {
                String concatenated=new StringBuilder(c.getCityName().trim()).append(c.getCityId()).toString();
          if(concatenated.replace(" ","").toLowerCase().contains(filterText))  {
              filteredCities.add(c);
          }

            }
        }
        this.notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView label;
    }
}
