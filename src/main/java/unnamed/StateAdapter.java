/*
 * Feeds a ListView with state rows, showing each state's name and colouring the first part of it
 * that matches the filter field. The given states are copied into allStates and filteredStates.
 * getView reads rows from filteredStates, whose size getCount reports.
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

public class StateAdapter extends BaseAdapter {
    ArrayList<State> allStates = new ArrayList<State>();
    ArrayList<State> filteredStates = new ArrayList<State>();
    String filter="";
    Context context;
    LayoutInflater inflater;

    public StateAdapter( Context context, ArrayList<State> states ) {
        this.context = context;
        allStates.addAll(states);
        filteredStates.addAll(states);
    }

    @Override
    public int getCount() {
        return filteredStates.size();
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
        StateAdapter.ViewHolder holder;

        // Rows are built from cell_state; a recycled row reuses the TextView kept in its tag
        // instead of searching for it again.
        if (view == null) {
            holder = new StateAdapter.ViewHolder();
            view = inflater.inflate(R.layout.cell_state, null);
            holder.label = (TextView) view.findViewById( connect.locationtracker.phonenumberlookup.R.id.tv_text);
            view.setTag(holder);
        } else {
            // recycle existing view if passed as parameter
            // This will save memory and time on Android
            // This only works if the base layout for all classes
            // are the same
            holder = (StateAdapter.ViewHolder) view.getTag();
        }
        String text = filter;
        String valueText=filteredStates.get(i).getStateName();
        // Case is ignored by lowering both strings under Locale.US. For example, filter "tex" in
        // "Texas" gives begin 0 and end 3, which colours "Tex". An empty filter gives a
        // zero-length span, so nothing shows as coloured.
        int beginIndex=valueText.toLowerCase(Locale.US).indexOf(text.toLowerCase(Locale.US));

        int endIndex=beginIndex+text.length();
        if(beginIndex!=-1){
            // Spannable String
            Spannable highlightedText = new SpannableString(valueText);

            // Span to set text color to the highlight color
            ColorStateList highlightColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{context.getResources().getColor(R.color.orange_highligh)});
            // A null font family, a null link colour and a size of -1 keep the row's font and
            // size, changing only the text colour.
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
    static class ViewHolder {
        TextView label;
    }

}
