/*
 * Reads the offered languages from a bundled JSON array into LanguagesModel objects, and holds the
 * shared speech-audio address template in a static field.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

public class QueryUtils {
    /**
     * The speech audio address template, loaded once by FileIOUtils.getAudioUrl.
     */
    public static String audioUrl = "";

    /**
     * The languages offered, read from assets/languages.json; empty when the file can't be read.
     */
    public static ArrayList<LanguagesModel> getJsonLanguagesFile(Context context) {
        ArrayList<LanguagesModel> languages = new ArrayList<>();
        try {
            // Each array element must be an object with string values for language, language_code,
            // country_code and flag. A missing key throws, and the entries parsed before it are
            // still returned.
            JSONArray array = new JSONArray(FileIOUtils.readAsset(context, "languages.json"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                languages.add(new LanguagesModel(item.getString("language"), item.getString("language_code"), item.getString("country_code"), item.getString("flag")));
            }
        } catch (IOException | JSONException e) {
            Log.e("QueryUtils", "languages.json", e);
        }
        return languages;
    }
}
