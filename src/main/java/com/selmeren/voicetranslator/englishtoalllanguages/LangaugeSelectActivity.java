/*
 * Shows the full language list and a list of recent picks, and records the chosen language for the
 * screen that started it. onCreate shows a processing dialog, opens the database, reads the recent
 * picks and the intent extras, then calls startServices. startServices loads the language list on
 * a worker thread and builds the main adapter on the main thread, closing the dialog. Typing in
 * the search box filters that adapter and hides the recent list until the box is empty. A pick
 * from either list writes preferences through savePref, sets the result with passdata and
 * finishes; only picks from the full list are added to the recent table.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatro.hinditranslator.hindienglishtranslate.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Screen that lets the user pick a language, with a list of recently picked ones.
 */

public class LangaugeSelectActivity extends AppCompatActivity implements RecentLangInterface {

    public RecyclerView lst_recent_lang;
    public RecyclerView lstFrom;
    Dialog process_tts;
    int recentpos1 = 0;
    private EditText edSearch;
    private SelectLangAdapterD selectLanguageAdapter;
    private Context mContext;
    private ArrayList<LanguagesModel> countrylst = new ArrayList<>();
    private ArrayList<LanguagesModel> countrylstRecent = new ArrayList<>();
    private DatabaseHelper dbManager;
    /**
     * Returned as the "return" extra: false after a pick with passedArg 1, true otherwise,
     * including when the user backs out.
     */
    private Boolean from = true;
    /**
     * Returned as the "selectlangActivity" extra; it stays empty unless a language was picked, so
     * the caller can tell a pick from a back press.
     */
    private String goingFromSelect = "";
    /**
     * Set to true once the tapped language name matches a recent entry; nothing resets it, but the
     * activity finishes after every pick, so it is checked once per screen.
     */
    private Boolean isAlreadyInserted = false;
    private SelectRecentLngAdapter selectRecentLngAdapter;
    /**
     * A value of 1 means the target side is being chosen; any other value, including the default 0
     * when no extras came, means the source side.
     */
    private int passedArg;
    private LinearLayout linear_first;

    /**
     * Chooses the preference key set in savePref; read from the "datafrom" extra, default 0.
     */
    int datafrom = 0;

    @Override
    public void onBackPressed() {
        // passdata runs before super so the result is set before the activity finishes; a back
        // press returns RESULT_OK with goingFromSelect still empty.
        passdata();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lnf_from);
        lstFrom = findViewById(R.id.lstFrom);
        mContext = this;

        datafrom = getIntent().getIntExtra("datafrom", 0);

        lst_recent_lang = findViewById(R.id.lst_recent_lang);
        linear_first = findViewById(R.id.linear_first);


        // The processing dialog stays up until the posted callback in startServices cancels it; it
        // is cancelable, so the user may dismiss it earlier.
        process_tts = new Dialog(mContext);

        process_tts.setContentView(R.layout.dialog_processing_tts);
        process_tts.setCancelable(true);
        process_tts.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        process_tts.show();

        // Opened here and closed in onDestroy; the click handlers count, delete and insert recent
        // rows through it.
        dbManager = new DatabaseHelper(mContext);
        dbManager.open();


        // First, synchronous load; startServices loads the file again off the main thread and
        // replaces this list before any adapter is built from it.
        countrylst = QueryUtils.getJsonLanguagesFile(this);

        FrameLayout adContainer = findViewById(R.id.adView);
        // The banner is loaded into the adView container; the reference is not kept.
        AdaptiveBanner ad_banner = new AdaptiveBanner(this, adContainer, getString(R.string.admob_banner_id));

        // If reading the recent table throws, the list stays the empty one from the field
        // initializer and the recent view shows nothing.
        try {
            countrylstRecent = dbManager.showRecentSearches();
        } catch (Exception e) {
        }

        // Reverses the order returned by showRecentSearches; the recent adapter and onclickRecent
        // both index into this reversed list, so their positions stay in step.
        Collections.reverse(countrylstRecent);


        edSearch = findViewById(R.id.edSearch);

        // getExtras() is null when no extras were sent; the resulting exception is swallowed and
        // passedArg keeps 0, which selects the source side.
        try {
            passedArg = getIntent().getExtras().getInt("val");


        } catch (Exception e) {

        }


        selectRecentLngAdapter = new SelectRecentLngAdapter(LangaugeSelectActivity.this, countrylstRecent, passedArg);
        lst_recent_lang.setAdapter(selectRecentLngAdapter);
        selectRecentLngAdapter.setClickListenerRecent(this);
        // Called after the recent adapter is attached; the full list appears only when the posted
        // callback runs.
        startServices();


        edSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Any edit hides the recent list; it comes back only when the field ends up empty,
                // e.g. after deleting the last character.
                lst_recent_lang.setVisibility(View.GONE);
                // Text typed before the list has loaded is applied when its adapter arrives.
                if (selectLanguageAdapter != null) {
                    selectLanguageAdapter.filter(edSearch.getText().toString());
                }
                if (edSearch.getText().length() <= 0) {
                    lst_recent_lang.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * Always reports RESULT_OK; the caller tells a real pick from a back press by
     * selectlangActivity being "yes" rather than empty.
     */
    public void passdata() {
        Intent intent = new Intent();
        intent.putExtra("selectlangActivity", goingFromSelect);
        intent.putExtra("return", from);
        setResult(Activity.RESULT_OK, intent);
    }


    @Override
    public void onclickRecent(View view, int position, String tag, int id) {
        // Only the "rad" tag acts; any other tag is ignored. A recent pick writes preferences but
        // leaves the recent table alone, since the language is already in it.
        switch (tag) {
            case "rad":

                if (passedArg == 1) {
                    // The locale key joins language and country code with a dash, e.g. language
                    // code hi and country code IN give "hi-IN".
                    savePref(countrylstRecent.get(position).getCountry_code(), countrylstRecent.get(position).getLanguage_code(), countrylstRecent.get(position).getFlag(), countrylstRecent.get(position).getLanguage(), countrylstRecent.get(position).getLanguage_code() + "-" + countrylstRecent.get(position).getCountry_code());
                    // Both branches save the same data; only the from flag returned to the caller
                    // differs.
                    from = false;
                    goingFromSelect = "yes";
                    passdata();
                    finish();

                } else {
                    savePref(countrylstRecent.get(position).getCountry_code(), countrylstRecent.get(position).getLanguage_code(), countrylstRecent.get(position).getFlag(), countrylstRecent.get(position).getLanguage(), countrylstRecent.get(position).getLanguage_code() + "-" + countrylstRecent.get(position).getCountry_code());
                    from = true;
                    goingFromSelect = "yes";
                    passdata();
                    finish();


                }
                break;
        }
    }

    /**
     * datafrom picks the key set: 0 writes the keys MainActivity reads, "to…" (e.g. "tolangcodekey")
     * when passedArg is 1 and "from…" otherwise, 1 the "from…_voicetrans" keys, 2 the
     * "to…_voicetrans" keys, and any other value writes nothing. The language-name keys for 1 and 2
     * end in "_voicetran", so readers must use that exact spelling.
     */
    public void savePref(String countryCode, String languagecode, String img, String language, String localekey) {

        if (datafrom == 0) {
            String side = passedArg == 1 ? "to" : "from";
            SharedPref.getInstance(this).savePref(side + "countrycode", countryCode);
            SharedPref.getInstance(this).savePref(side + "langcodekey", languagecode);
            SharedPref.getInstance(this).savePref(side + "imgkey", img);
            SharedPref.getInstance(this).savePref(side + "langnamekey", language);
            SharedPref.getInstance(this).savePref(side + "localekey", localekey);
        } else if (datafrom == 1) {
            SharedPref.getInstance(this).savePref("fromcountrycode_voicetrans", countryCode);
            SharedPref.getInstance(this).savePref("fromlangcodekey_voicetrans", languagecode);
            SharedPref.getInstance(this).savePref("fromimgkey_voicetrans", img);
            SharedPref.getInstance(this).savePref("fromlangnamekey_voicetran", language);
            SharedPref.getInstance(this).savePref("fromlocalekey_voicetrans", localekey);
        } else if (datafrom == 2) {
            SharedPref.getInstance(this).savePref("tocountrycode_voicetrans", countryCode);
            SharedPref.getInstance(this).savePref("tolangcodekey_voicetrans", languagecode);
            SharedPref.getInstance(this).savePref("toimgkey_voicetrans", img);
            SharedPref.getInstance(this).savePref("tolangnamekey_voicetran", language);
            SharedPref.getInstance(this).savePref("tolocalekey_voicetrans", localekey);

        }


    }


    public void startServices() {
        // A new single-thread executor is made per call; shutdown at the end lets the queued task
        // finish but accepts no more tasks.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread so reading the language file does not block the UI; the
                // result reaches views only inside the posted callback.
                countrylst = QueryUtils.getJsonLanguagesFile(mContext);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main looper, so the dialog, the adapter and the RecyclerView
                        // are touched only from the UI thread.
                        process_tts.cancel();
                        selectLanguageAdapter = new SelectLangAdapterD(LangaugeSelectActivity.this, countrylst, passedArg);
                        selectLanguageAdapter.setClickListener(new SelectLangInterface() {
                            @Override
                            public void onclick(View view, int position, String tag, int id) {
                                // Same "rad"-only handling as onclickRecent, plus recording the
                                // pick in the recent table before returning.
                                switch (tag) {
                                    case "rad":
                                        if (passedArg == 1) {
                                            savePref(countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code(), countrylst.get(position).getFlag(), countrylst.get(position).getLanguage(), countrylst.get(position).getLanguage_code() + "-" + countrylst.get(position).getCountry_code());
                                            from = false;
                                            goingFromSelect = "yes";

                                            String name = countrylst.get(position).getLanguage();
                                            // The recent table is kept at five rows: at a count of
                                            // exactly five, the first row is deleted just before an
                                            // insert, so a repeated language keeps all five.
                                            long count = dbManager.countRecent();

                                            if (count == 5) {
                                                // Duplicates are found by language name only,
                                                // against the recent list read in onCreate, not by
                                                // rereading the table.
                                                for (int i = 0; i < countrylstRecent.size(); i++) {
                                                    if (name.equals(countrylstRecent.get(i).getLanguage())) {
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted) {
                                                    dbManager.deleteFirstRow();
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }
                                            } else {
                                                // Below five rows a new language is simply appended;
                                                // e.g. at three rows it makes four, with nothing
                                                // deleted.
                                                for (int i = 0; i < countrylstRecent.size(); i++) {
                                                    if (name.equals(countrylstRecent.get(i).getLanguage())) {
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted) {
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }
                                            }

                                            passdata();
                                            finish();
                                        } else {

                                            savePref(countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code(), countrylst.get(position).getFlag(), countrylst.get(position).getLanguage(), countrylst.get(position).getLanguage_code() + "-" + countrylst.get(position).getCountry_code());


                                            String name = countrylst.get(position).getLanguage();
                                            from = true;
                                            goingFromSelect = "yes";

                                            long count = dbManager.countRecent();
                                            if (count == 5) {
                                                for (int i = 0; i < countrylstRecent.size(); i++) {
                                                    if (name.equals(countrylstRecent.get(i).getLanguage())) {
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted) {
                                                    dbManager.deleteFirstRow();
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }
                                            } else {
                                                for (int i = 0; i < countrylstRecent.size(); i++) {
                                                    if (name.equals(countrylstRecent.get(i).getLanguage())) {
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted) {
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }
                                            }
                                            passdata();
                                            finish();

                                        }
                                        break;

                                }
                            }

                            @Override
                            public void onSelectedLanguage(View view, int position, String tag, String id) {


                            }
                        });
                        // Applied before attaching, so the first render already shows only matches
                        // for text typed during loading.
                        selectLanguageAdapter.filter(edSearch.getText().toString());
                        lstFrom.setLayoutManager(new LinearLayoutManager(mContext));
                        lstFrom.setAdapter(selectLanguageAdapter);
                    }
                });
            }
        });
        executor.shutdown();
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate; the pick handlers use dbManager, so they must
        // run before this.
        dbManager.close();
        super.onDestroy();
    }


}
