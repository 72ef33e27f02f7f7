/*
 * Binds a list of HistoryModel rows, which the caller shares and changes, to item_history rows.
 * Each bind asks the adapter's own DatabaseHelper whether the row is starred, sets the star icon
 * and shows or hides controls by type. It also wires every control to report its tag, current
 * position and the row's id to the SelectLangInterface. The caller removes rows from the list
 * itself and notifies the adapter.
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

/**
 * Translation rows: each text and translation with their language names, and the row controls,
 * whose tags and positions go to the SelectLangInterface. TYPE_FAVORITE shows the star alone.
 */
public class MainlstAdapter extends RecyclerView.Adapter<MainlstAdapter.ViewHolder> {
    public static final int TYPE_FAVORITE = 1;
    private final ArrayList<HistoryModel> rows;
    private final int type;
    /**
     * Opened in the constructor and queried on every bind, so the star shows the database state at
     * bind time rather than a stored flag.
     */
    private final DatabaseHelper databaseHelper;
    private SelectLangInterface clickListener;

    public MainlstAdapter(ArrayList<HistoryModel> rows, Context context, int type) {
        this.rows = rows;
        this.type = type;
        databaseHelper = new DatabaseHelper(context);
        databaseHelper.open();
    }

    public void setClickListener(SelectLangInterface clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryModel row = rows.get(position);
        holder.txtLangFrom.setText(row.getLanguageNameFrom());
        holder.txtInput.setText(row.getInputSentence());
        holder.txtLangTo.setText(row.getLangNameTo());
        holder.txtTranslation.setText(row.getTranslatedResult());
        holder.starS.setImageResource(databaseHelper.isFavouriteWord(row.getId()) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        // In favourite mode the from-side control layout and the share, copy, speak and delete
        // controls disappear. The first text's share and copy and the star stay.
        int controls = type == TYPE_FAVORITE ? View.GONE : View.VISIBLE;
        for (View control : new View[]{holder.layoutFromControls, holder.shareS, holder.copyS, holder.speakS, holder.deleteS}) {
            control.setVisibility(controls);
        }
        send(holder.shareF, holder, "shareF");
        send(holder.copyF, holder, "copyF");
        send(holder.shareS, holder, "shareS");
        send(holder.copyS, holder, "copyS");
        send(holder.speakS, holder, "speakS");
        send(holder.starS, holder, "StarS");
        send(holder.deleteS, holder, "DeleteS");
        // Sends a "Scroll" event with the bound position each time a row is bound.
        if (clickListener != null) {
            clickListener.onclick(holder.itemView, position, "Scroll", row.getId());
        }
    }

    private void send(View control, ViewHolder holder, String tag) {
        control.setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so a row shifted by
            // notifyItemRemoved reports its current index. NO_POSITION, given while a row is being
            // removed, is dropped.
            int position = holder.getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.onclick(v, position, tag, rows.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused across binds.
         */
        final TextView txtLangFrom, txtInput, txtLangTo, txtTranslation;
        final View layoutFromControls, shareF, copyF, shareS, copyS, speakS, deleteS;
        final ImageView starS;

        ViewHolder(View view) {
            super(view);
            txtLangFrom = view.findViewById(R.id.txtLangFrom);
            txtInput = view.findViewById(R.id.txtInput);
            txtLangTo = view.findViewById(R.id.txtLangTo);
            txtTranslation = view.findViewById(R.id.txtTranslation);
            layoutFromControls = view.findViewById(R.id.layoutFromControls);
            shareF = view.findViewById(R.id.shareF);
            copyF = view.findViewById(R.id.copyF);
            shareS = view.findViewById(R.id.shareS);
            copyS = view.findViewById(R.id.copyS);
            speakS = view.findViewById(R.id.speakS);
            starS = view.findViewById(R.id.starS);
            deleteS = view.findViewById(R.id.deleteS);
        }
    }
}
