/*
 * Keeps a read-only English word list in its own SQLite file. The first time the database is
 * opened, onCreate creates the words table and fills it from the asset; after that, getEnglish
 * answers prefix searches against it. getInstance hands out one helper per application context, so
 * screens share the same connection.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The English dictionary. Its table is filled from assets/dictionary.tsv (word, tab, Hindi
 * meaning) when the database is first created.
 */
public class DBManager extends SQLiteOpenHelper {
    private static DBManager instance;
    private final Context context;

    private DBManager(Context context) {
        super(context, "dictionary.db", null, 1);
        this.context = context;
    }

    /**
     * Binds the helper to the application context, so holding it never keeps an activity alive. A
     * new helper is made only when none exists or the stored one was built on another application
     * context.
     */
    public static synchronized DBManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DBManager(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE words (id_ INTEGER PRIMARY KEY AUTOINCREMENT, words TEXT, meaning TEXT)");
        try {
            // Each line must split into exactly two tab-separated parts. Blank lines and lines
            // with more or fewer tabs are skipped rather than stored half-filled.
            for (String line : FileIOUtils.readAsset(context, "dictionary.tsv").split("\n")) {
                String[] parts = line.split("\t");
                if (parts.length == 2) {
                    ContentValues values = new ContentValues();
                    values.put("words", parts[0]);
                    values.put("meaning", parts[1]);
                    db.insert("words", null, values);
                }
            }
        } catch (IOException e) {
            // SQLiteOpenHelper runs onCreate inside a transaction, so throwing here rolls the
            // table back and the next open tries the import again.
            throw new IllegalStateException("dictionary.tsv", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The words that start with the text, ignoring case, in alphabetical order.
     */
    public ArrayList<NameModel> getEnglish(String text) {
        ArrayList<NameModel> rows = new ArrayList<>();
        // The prefix test compares the first length(text) characters: "Ap" matches "apple" because
        // substr("apple", 1, 2) is "ap", and an empty text matches every row. The text is bound as
        // a parameter, not pasted into the SQL.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id_, words, meaning FROM words WHERE substr(lower(words), 1, length(?1)) = lower(?1) ORDER BY words", new String[]{text})) {
            while (c.moveToNext()) {
                rows.add(new NameModel(c.getInt(0), c.getString(1), c.getString(2)));
            }
        }
        return rows;
    }
}
