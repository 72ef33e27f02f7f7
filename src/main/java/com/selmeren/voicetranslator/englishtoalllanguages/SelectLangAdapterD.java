/*
 * Shows languages with their flags from a list the caller passes in and keeps. The constructor
 * copies that list once as the full set, and filter rebuilds the caller's list from the copy.
 * Changes the caller later makes to its own list therefore never reach the full set. A row tap
 * goes through onRowClick, which subclasses override, and reports the tag "rad" with passedArg as
 * the id.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatro.hinditranslator.hindienglishtranslate.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The languages to pick from, one row a language with its flag. filter narrows the caller's own
 * list object, so the positions it is sent index that list.
 */
public class SelectLangAdapterD extends RecyclerView.Adapter<SelectLangAdapterD.ViewHolder> {
    private final Context mContext;
    private final ArrayList<LanguagesModel> languages;
    /**
     * Snapshot taken at construction; every filter starts again from it, so narrowing never loses
     * entries.
     */
    private final ArrayList<LanguagesModel> allLanguages;
    /**
     * Passed back unchanged as the id of every tap.
     */
    protected final int passedArg;
    private SelectLangInterface clickListener;

    public SelectLangAdapterD(Context context, ArrayList<LanguagesModel> languages, int passedArg) {
        mContext = context;
        this.languages = languages;
        this.allLanguages = new ArrayList<>(languages);
        this.passedArg = passedArg;
    }

    public void setClickListener(SelectLangInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Keeps the languages whose name starts with the text, ignoring case; an empty text keeps all.
     */
    public void filter(String text) {
        // Locale.ROOT lowercases the same way on every device. For example, "hi" keeps "Hindi" but
        // not "Chinese", which contains the text without starting with it.
        String prefix = text.toLowerCase(Locale.ROOT);
        languages.clear();
        for (LanguagesModel language : allLanguages) {
            if (language.getLanguage().toLowerCase(Locale.ROOT).startsWith(prefix)) {
                languages.add(language);
            }
        }
        notifyDataSetChanged();
    }

    protected void onRowClick(View view, int position) {
        if (clickListener != null) {
            clickListener.onclick(view, position, "rad", passedArg);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LanguagesModel language = languages.get(position);
        holder.txtLanguage.setText(language.getLanguage());
        // getIdentifier returns 0 when no drawable has that name.
        holder.imgFlag.setImageResource(mContext.getResources().getIdentifier(language.getFlag(), "drawable", mContext.getPackageName()));
        // The position is taken at tap time, so it indexes the filtered list as it stands then.
        holder.itemView.setOnClickListener(v -> onRowClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgFlag;
        final TextView txtLanguage;

        ViewHolder(View view) {
            super(view);
            imgFlag = view.findViewById(R.id.imgFlag);
            txtLanguage = view.findViewById(R.id.txtLanguage);
        }
    }
}
