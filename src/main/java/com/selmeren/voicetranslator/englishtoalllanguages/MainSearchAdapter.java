/*
 * Binds a list of NameModel words to rows that show each word capitalized, filters them by
 * case-insensitive prefix and supplies fast-scroll section labels. mOriginalValues keeps the full
 * list and mDisplayedValues the shown one; both start as the constructor list. The filter swaps
 * mDisplayedValues for a new match list or back to the full list, and binding, counting and
 * section names all read mDisplayedValues. When nothing matches, one hidden row is reported
 * instead of zero. Row taps go to the supplied ItemClickListener with the tapped position.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatro.hinditranslator.hindienglishtranslate.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Adapter class that helps to implement fast-scroll.
 */

public class MainSearchAdapter extends RecyclerView.Adapter<MainSearchAdapter.MyViewHolder> implements Filterable, FastScrollRecyclerView.SectionedAdapter {


    public ArrayList<NameModel> orig;
    ItemClickListener listener;
    Context mContext;
    /**
     * Last search text; reset to empty when the filter gets no text.
     */
    String keywordsearch = "";
    /**
     * True after a real row is bound, false after the empty placeholder is hidden.
     */
    boolean wordFound = false;
    private ArrayList<NameModel> mOriginalValues; // Original Values
    private ArrayList<NameModel> mDisplayedValues;

    public MainSearchAdapter(Context context, ArrayList<NameModel> orig_new, ItemClickListener listener) {
        this.mOriginalValues = orig_new;
        this.mDisplayedValues = orig_new;
        this.listener = listener;
        mContext = context;

    }

    @Override
    public String getSectionName(int position) {
        // The label is the first two letters of the capitalized word, or one letter for a
        // single-letter word; e.g. "apple" gives "Ap" and "a" gives "A".
        String g = StringUtils.capitalize(mDisplayedValues.get(position).words.toLowerCase());
        if (g.length() > 1)
            return g.substring(0, 2);
        else
            return g.substring(0, 1);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dic_item_search, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // An empty list still has one row (see getItemCount), which is hidden instead of bound.
        if (mDisplayedValues.size() != 0) {
            wordFound = true;
            holder.engWord.setVisibility(View.VISIBLE);
            holder.cardViewItem.setVisibility(View.VISIBLE);
            // Lowercases, then capitalizes the first letter, so "HELLO" shows as "Hello".
            String res = StringUtils.capitalize(mDisplayedValues.get(position).words.toLowerCase());
            holder.engWord.setText(res);


        } else {
            showhide(holder);
        }

    }


    public void showhide(final MyViewHolder holder) {
        wordFound = false;
        holder.engWord.setVisibility(View.GONE);
        holder.cardViewItem.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty result so onBindViewHolder can hide it.
        if (mDisplayedValues.size() == 0) {

            return 1;
        } else
            return mDisplayedValues.size();

    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                // Runs on the UI thread after performFiltering; replaces the shown list with the
                // match list or the full list, then redraws all rows.
                mDisplayedValues = (ArrayList<NameModel>) results.values;
                notifyDataSetChanged();


            }

            @SuppressLint("DefaultLocale")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                ArrayList<NameModel> filteredArrayNames = new ArrayList<>();


                keywordsearch = String.valueOf(constraint);
                Log.e("keywordsearch", keywordsearch);
                // Rebuilds the full list from the shown one only when none was set.
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>(mDisplayedValues);
                }

                // Null or empty text restores the full list itself, not a copy.
                if (constraint == null || constraint.length() == 0) {
                    keywordsearch = "";
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {
                    // Prefix match in lowercase: "ap" keeps "Apple" and "apricot" but not "grape".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        String dataNames = mOriginalValues.get(i).getWords();
                        if (dataNames.toLowerCase().startsWith(constraint.toString())) {
                            filteredArrayNames.add(mOriginalValues.get(i));

                        }


                    }


                    results.count = filteredArrayNames.size();
                    results.values = filteredArrayNames;
                }
                return results;

            }


        };
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView engWord;
        public TextView eng_word_thesaurus_online;
        public LinearLayout llNotFound;
        public RelativeLayout cardViewItem;
        public RelativeLayout relativeSearch_online;

        public MyViewHolder(View view) {
            super(view);

            engWord = view.findViewById(R.id.eng_word_thesaurus);
            cardViewItem = view.findViewById(R.id.relativeSearch);
            // Passes the view, the current adapter position and false; the position indexes
            // mDisplayedValues, so it shifts with filtering.
            view.setOnClickListener(v -> listener.onClick(v, getAdapterPosition(), false));


        }

    }

}
