package com.selmeren.voicetranslator.englishtoalllanguages.translatorApi;

import android.content.Context;
import android.os.AsyncTask;

import com.selmeren.voicetranslator.englishtoalllanguages.FileIOUtils;
import com.selmeren.voicetranslator.englishtoalllanguages.SharedPref;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the online translation service for one text and hands the translation, or "" when the
 * request fails or the answer holds no text, to the listener on the main thread.
 */
public class Translator extends AsyncTask<String, Void, String> {
    /**
     * The setting that holds the service's address; the codes and the text are added to it.
     */
    public static final String URL_KEY = "translator_url";
    private static final String DEFAULT_URL = "https://translate.googleapis.com/translate_a/single?client=gtx&dt=t";
    private final Context context;
    private final TranslateListener listener;
    private String text;
    private String fromCode;
    private String toCode;

    public interface TranslateListener {
        void onGetTranslation(String msg);
    }

    public Translator(Context context, TranslateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void getTranslation(String text, String fromCode, String toCode) {
        this.text = text;
        this.fromCode = fromCode;
        this.toCode = toCode;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            String address = SharedPref.getInstance(context).getStringPref(URL_KEY, DEFAULT_URL)
                    + "&sl=" + fromCode + "&tl=" + toCode + "&q=" + URLEncoder.encode(text, "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                // The answer is a JSON array whose first item lists the translated pieces, each
                // with its text first.
                JSONArray pieces = new JSONArray(FileIOUtils.readStream(in)).getJSONArray(0);
                StringBuilder translation = new StringBuilder();
                for (int i = 0; i < pieces.length(); i++) {
                    translation.append(pieces.getJSONArray(i).getString(0));
                }
                return translation.toString();
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String translation) {
        listener.onGetTranslation(translation);
    }
}
