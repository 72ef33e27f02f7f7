/*
 * Stores the translation history, the starred translations and the recently picked languages in
 * one SQLite file, through a single writable connection that open sets up. Every other method uses
 * that connection, so open must come before any of them. A favourite copies all of its history
 * row's columns and keeps that row's id in word_id. Reading favourites returns that word_id as the
 * model's id, which is how isFavouriteWord and deleteFvrt match a starred row to its history row.
 * insert_Lang_Search adds recent languages, and countRecent with deleteFirstRow let callers trim
 * the oldest ones.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's database: the translation history, the favourites (keyed by the history row's id) and
 * the recently picked languages.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String TBL_TRANSLATION = "translation";
    public static final String TBL_FAVOURITE = "favourite";
    public static final String TBL_RECENT = "recent_lang";
    /**
     * Shared by the history and favourite tables, so both keep the same translation columns;
     * readTranslations relies on these names.
     */
    private static final String TRANSLATION_COLUMNS = "input_sentense TEXT, translation TEXT, languageNameFrom TEXT, languageNameTo TEXT, fromLangLocale TEXT, toLangLocale TEXT, fromLangCode TEXT, toLangCode TEXT, fromFlagName TEXT, toFlagName TEXT";
    /**
     * Null until open is called.
     */
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "translator.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps history ids unique after rows are deleted, so a favourite never
        // points at a later row.
        db.execSQL("CREATE TABLE " + TBL_TRANSLATION + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + TRANSLATION_COLUMNS + ")");
        db.execSQL("CREATE TABLE " + TBL_FAVOURITE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER, " + TRANSLATION_COLUMNS + ")");
        db.execSQL("CREATE TABLE " + TBL_RECENT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, language TEXT, flag TEXT, country_code TEXT, language_code TEXT)");
    }

    /**
     * The constructor passes version 1, so this is only reached once that number is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return database.insert(table, nullColumnHack, values);
    }

    /**
     * The history, oldest first.
     */
    public ArrayList<HistoryModel> getHistoryRecords() {
        return readTranslations(TBL_TRANSLATION, "id");
    }

    /**
     * The favourites, oldest first, each with the id of its history row.
     */
    public ArrayList<HistoryModel> getFavouriteRecords() {
        return readTranslations(TBL_FAVOURITE, "word_id");
    }

    private ArrayList<HistoryModel> readTranslations(String table, String idColumn) {
        ArrayList<HistoryModel> rows = new ArrayList<>();
        // Column 0 is the id column the caller picks, so favourites come back with their history
        // row's id. Sorting by each table's own id gives insertion order, which for favourites is
        // the order they were starred. Columns follow HistoryModel's constructor, with locales
        // before codes.
        try (Cursor c = database.rawQuery("SELECT " + idColumn + ", input_sentense, translation, languageNameFrom, languageNameTo, fromLangLocale, toLangLocale, fromLangCode, toLangCode, fromFlagName, toFlagName FROM " + table + " ORDER BY id", null)) {
            while (c.moveToNext()) {
                rows.add(new HistoryModel(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10)));
            }
        }
        return rows;
    }

    public void deleteRecent(String translation) {
        // Removes every history row with this exact translation text, so two entries that
        // translated to the same words go together. Favourites are left as they are.
        database.delete(TBL_TRANSLATION, "translation = ?", new String[]{translation});
    }

    public void deleteRescentAll() {
        // Empties the history only; favourite rows keep their copied text and stay listed.
        database.delete(TBL_TRANSLATION, null, null);
    }

    /**
     * The parameter order differs from HistoryModel's constructor: names come first, then text,
     * then codes before locales, so callers must match arguments by name.
     */
    public void insertFvrt(String languageNameFrom, String languageNameTo, String input, String translation, String fromLangCode, String toLangCode, String fromLangLocale, String toLangLocale, int wordId, String fromFlagName, String toFlagName) {
        ContentValues values = new ContentValues();
        values.put("word_id", wordId);
        values.put("input_sentense", input);
        values.put("translation", translation);
        values.put("languageNameFrom", languageNameFrom);
        values.put("languageNameTo", languageNameTo);
        values.put("fromLangLocale", fromLangLocale);
        values.put("toLangLocale", toLangLocale);
        values.put("fromLangCode", fromLangCode);
        values.put("toLangCode", toLangCode);
        values.put("fromFlagName", fromFlagName);
        values.put("toFlagName", toFlagName);
        database.insert(TBL_FAVOURITE, null, values);
    }

    public boolean isFavouriteWord(int wordId) {
        // Counts favourite rows carrying this history id; any count above zero means starred, so
        // duplicates count too.
        return DatabaseUtils.queryNumEntries(database, TBL_FAVOURITE, "word_id = ?", new String[]{String.valueOf(wordId)}) > 0;
    }

    public void deleteFvrt(String wordId) {
        // Deletes all favourite rows with this word_id, duplicates included; the id arrives as
        // text and is bound as a parameter.
        database.delete(TBL_FAVOURITE, "word_id = ?", new String[]{wordId});
    }

    public void insert_Lang_Search(String language, String flag, String countryCode, String languageCode) {
        ContentValues values = new ContentValues();
        values.put("language", language);
        values.put("flag", flag);
        values.put("country_code", countryCode);
        values.put("language_code", languageCode);
        database.insert(TBL_RECENT, null, values);
    }

    public long countRecent() {
        return DatabaseUtils.queryNumEntries(database, TBL_RECENT);
    }

    /**
     * Deletes the oldest recent language.
     */
    public void deleteFirstRow() {
        // On an empty table MIN(id) is NULL, nothing equals NULL, and no row is deleted.
        database.execSQL("DELETE FROM " + TBL_RECENT + " WHERE id = (SELECT MIN(id) FROM " + TBL_RECENT + ")");
    }

    /**
     * The recently picked languages, oldest first.
     */
    public ArrayList<LanguagesModel> showRecentSearches() {
        ArrayList<LanguagesModel> rows = new ArrayList<>();
        // Columns are read in LanguagesModel's constructor order: language, language code, country
        // code, flag.
        try (Cursor c = database.rawQuery("SELECT language, language_code, country_code, flag FROM " + TBL_RECENT + " ORDER BY id", null)) {
            while (c.moveToNext()) {
                rows.add(new LanguagesModel(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        }
        return rows;
    }
}
