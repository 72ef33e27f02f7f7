/*
 * Lists the starred translations through MainlstAdapter in favourite mode and handles taps on
 * their star. The screen opens its own DatabaseHelper in initData and reads the favourites into a
 * list that the adapter shares. It closes the helper in onDestroy.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatro.hinditranslator.hindienglishtranslate.R;

import java.util.ArrayList;

/**
 * The favourite translations; unstarring one removes it from the favourites and from the list.
 */
public class FavoriteActivity extends BaseActivity implements SelectLangInterface {
    private DatabaseHelper dbManager;
    private ArrayList<HistoryModel> favorites;
    private MainlstAdapter favoriteAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        dbManager = new DatabaseHelper(this);
        dbManager.open();
        favorites = dbManager.getFavouriteRecords();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        RecyclerView lstFavorite = findViewById(R.id.lstFavorite);
        favoriteAdapter = new MainlstAdapter(favorites, this, MainlstAdapter.TYPE_FAVORITE);
        favoriteAdapter.setClickListener(this);
        lstFavorite.setAdapter(favoriteAdapter);
    }

    @Override
    public void onclick(View view, int position, String tag, int id) {
        // Only the star is handled; other tags, including the "Scroll" sent on each bind, are
        // ignored here.
        if (tag.equals("StarS")) {
            // id is the favourite's word_id, because getFavouriteRecords fills the model's id from
            // that column. The row leaves the database and the shared list before the adapter is
            // told, so positions stay aligned.
            dbManager.deleteFvrt(String.valueOf(id));
            favorites.remove(position);
            favoriteAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onSelectedLanguage(View view, int position, String tag, String id) {
    }

    @Override
    protected void onDestroy() {
        dbManager.close();
        super.onDestroy();
    }
}
