/*
 * Runs the main translation screen. The user types text or speaks it in one of two stored
 * languages, a Translator turns it into the other language, and the result is saved as a history
 * row, listed in a RecyclerView and read aloud through a shared text-to-speech helper. The
 * language pair lives in SharedPref under paired from/to keys for code, country, locale tag, flag
 * name and display name. isToFlag decides for each request whether those pairs are read forward or
 * reversed, and swapefun writes them back crossed. Every request passes through
 * showAddTransalation, which on every adInterval-th call shows an interstitial and holds the
 * request until adClosed or AdFailed releases it, and the result comes back asynchronously in
 * onGetTranslation.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;
import com.fendatro.hinditranslator.hindienglishtranslate.R;
import com.selmeren.voicetranslator.englishtoalllanguages.translatorApi.Translator;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * The activity is its own listener for translation results, interstitial events and history-row
 * clicks, so all of these callbacks act on the UI state held in the fields below.
 */
public class MainActivity extends AppCompatActivity implements Translator.TranslateListener, SelectLangInterface, InterstitialAdListener {
    /**
     * These two keys are the same strings that onCreate reads directly from the saved bundle.
     */
    private static final String SAVED_INSTANCE_URI = "uri";
    private static final String SAVED_INSTANCE_RESULT = "result";
    /**
     * Request codes for startActivityForResult. Only the speech and language-picker codes have
     * cases in onActivityResult, and permission requests use the separate code 0 from
     * checkPermissions.
     */
    private static final int REQ_CODE_SPEECH_INPUT_FROM = 1;
    private static final int PHOTO_REQUEST = 13;
    private static final int REQ_CODE_SELECT_LANG = 25;
    private static final int REQUEST_WRITE_PERMISSION = 20;
    Dialog dialogCustomExit;
    private Boolean flagRate = false;
    private Boolean flag = true;
    protected GoogleAds mGoogleAds;
    /**
     * Last translated text. It stays empty until the first successful result, and speakOutput
     * checks it to decide whether there is anything to replay.
     */
    private String output = "";
    private EditText edInput;
    /**
     * Text of the current request, taken from the input field or from the top speech result.
     * onGetTranslation stores it beside the translation, so it has to keep its value until the
     * result arrives.
     */
    private String input;
    private String tlang;
    private String fromLanguageName;
    private String toLanguageName;
    /**
     * Source and target language codes for the latest request, filled from SharedPref by
     * getTranslation in the direction given by isToFlag.
     */
    private String fcode;
    private String tcode;
    private DatabaseHelper dbManager;
    private EditText edoutput;
    private TextToSpeech mTextToSpeech;
    //For  Recent Search
    private LinearLayout linearNoData;
    private TextView delbutton;
    private ImageView btnVolumeFrom;
    private ImageView btnVolumeAns;
    public static RecyclerView mainlst_view;
    private ArrayList<HistoryModel> mainlist = new ArrayList<>();
    private MainlstAdapter mainlstAdapter;
    private ImageView btnTransalate;
    private ImageView fromImg;
    private ImageView toImg;
    private MediaPlayer mMediaPlayer;
    private TextView toLanguage;
    private Uri imageUri;
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ImageView dictionary;
    private String flang;
    private int fromImgUri, toImgUri;
    /**
     * Locale tags such as "en-US". initLocale, mikeInput and onGetTranslation rewrite them, and
     * the last two reread them from SharedPref before each use.
     */
    private String tolocale;
    private String fromlocal;
    private Context mContext;
    private int var = 0;
    private int clickedPosition = 0;
    private Dialog process_tts;
    private TextView clrRecent;
    private int counter = 0, fcounter = 0;
    /**
     * True when the current request came from the right mike, which means the stored languages are
     * read in reverse. The translate button and the left mike reset it to false.
     */
    private Boolean isToFlag = false;
    private Boolean isReturnFromLeft = true;
    private ImageView imgPurchas;
    private ImageView favorite;
    private Boolean isItMike = false;
    private boolean isBreakAd = false;

    /**
     * Counts translation requests for the ad gate in showAddTransalation and is incremented once
     * per request.
     */
    private int addcounter = 1; // ad
    /**
     * Read once in onCreate from the "madcount" preference, with a default of 2.
     */
    long adInterval;
    /**
     * Set only together with output in onGetTranslation, so it is non-null whenever output is
     * non-empty.
     */
    String outputLocale;

    DrawerLayout drawer;
    Toolbar toolbar;
    NavigationView navigationView;

    TextView textView;

    private ImageView leftMike;
    private ImageView rightMike;
    private FrameLayout adsLayout;
    private int intertialflag1 = 0, intertialflag2 = 0;
    /**
     * Set when an interstitial is shown instead of an immediate translation. adClosed and AdFailed
     * both run the held request and clear the flag, so the request runs once whichever of the two
     * events arrives.
     */
    private boolean mTranslationHeld = false;
    private AppBarConfiguration mAppBarConfiguration;
    /**
     * Set from the language picker's result extra. onResume compares it with "yes" to redraw the
     * language views and then resets it, so the redraw happens once per pick.
     */
    private String commingfrom = "";
    /**
     * Holds 0 or 1. swapefun toggles it so the swap icon alternates between rotation 360 and 0,
     * and every tap animates.
     */
    private int swapState = 0;

    private ImageView btnCamera, imgSwap;
    private TextView txtFrom, txtTo;
    private ImageView fromImgfl, toImgfl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        // The shared helper is initialised up front. speakData still initialises it lazily if it
        // reports that it is not ready.
        TextToSpeechHelper.getInstance().initialize(getApplicationContext());

        fcounter++;
        // Must run before initDefaultLanguages() and the state restore below, since both write into
        // views found here.
        widget();

        delbutton = findViewById(R.id.del);
        favorite = findViewById(R.id.fav);
        dictionary = findViewById(R.id.dic);
        mContext = MainActivity.this;
        adInterval = SharedPref.getInstance(MainActivity.this).getLongPref("madcount", 2);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);


        // The listener is this activity, so adClosed and AdFailed can release a translation that
        // showAddTransalation is holding.
        mGoogleAds = new GoogleAds(mContext);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);


        // Needs mContext, assigned above, for the flag resource lookups. Called before that
        // assignment it would throw on a null context.
        initDefaultLanguages();
        dbManager = new DatabaseHelper(mContext);
        // The database must be open before setAdapter and any insert, because both read or write
        // through dbManager.
        dbManager.open();

        if (savedInstanceState != null) {

            // Any exception while restoring is swallowed, so a bundle without these keys does not
            // stop the screen from starting.
            try {
                imageUri = Uri.parse(savedInstanceState.getString("uri"));

                edInput.setText(savedInstanceState.getString("result"));

            } catch (Exception e){

            }

        }


        FrameLayout layout = findViewById(R.id.adView);
        View seprator = findViewById(R.id.seprator);

        AdaptiveBanner adaptiveBanner = new AdaptiveBanner(MainActivity.this, layout, getString(R.string.admob_banner_id));

        drawer = findViewById(R.id.drawer_layout);

        navigationView = findViewById(R.id.nav_view);

        // The three ids are treated as top-level destinations, so the toolbar shows the drawer
        // icon on them rather than an up arrow.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow)
                .setDrawerLayout(drawer)
                .build();

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController,mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);


        toolbar.setTitle(getResources().getString(R.string.app_name));

        // This listener is set after setupWithNavController, so it replaces the one that call
        // installed, and drawer taps are handled only by this switch. Returning true for every
        // item marks the tapped item as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener()  {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                int itemId = item.getItemId();
                switch (itemId) {


                    case R.id.nav_aboutus:

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                        startActivity(intent);
                        break;

                    // Opens the same screen as the dictionary icon set up below.
                    case R.id.nav_dic:
                        Intent intent1 = new Intent(MainActivity.this, ChatActivity.class);
                        startActivity(intent1);



                        break;

                    case R.id.nav_fav:
                        Intent intent3 = new Intent(MainActivity.this, FavoriteActivity.class);
                        startActivity(intent3);
                        break;

                    case R.id.nav_share:
                        // The share text is the app name followed directly by the store link built
                        // from this package name.
                        String app_name = getResources().getString(R.string.app_name);
                        String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        String shareBody = app_name + link ;
                        shareApp(shareBody);

                        break;


                    case R.id.nav_privacy:
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.setData(Uri.parse("https://privacy.example/privacy-policy/"));
                        startActivity(intent2);

                        break;
                    case R.id.nav_rate:
                        Intent intent4 = new Intent(Intent.ACTION_VIEW);
                        intent4.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.fendatro.hinditranslator.hindienglishtranslate"));
                        startActivity(intent4);

                        break;

                }

                return true;
            }
        });

        setAdapter();

        // One non-cancelable dialog is reused for every request, so the user cannot dismiss it
        // while a translation is pending. Only the code that ends a request closes it.
        process_tts = new Dialog(mContext);
        process_tts.setContentView(R.layout.dialog_processing_tts);
        process_tts.setCancelable(false);
        process_tts.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnTransalate.setOnClickListener(view -> {
            // The dialog stays up until onGetTranslation() closes it. The empty-input and offline
            // branches close it themselves. Typed text always goes from the left side to the right.
            isToFlag = false;
            process_tts.show();
            input = edInput.getText().toString();
            if (input.equals("")) {
                process_tts.dismiss();
                Toast.makeText(mContext, "Enter Text", Toast.LENGTH_SHORT).show();
            } else {

                if (SharedClass.isOnline(mContext)) {

                    showAddTransalation();

                } else {
                    process_tts.dismiss();
                    Toast.makeText(mContext, "No Internet", Toast.LENGTH_SHORT).show();

                }

            }
        });


        dictionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(MainActivity.this, ChatActivity.class);
                startActivity(intent1);

            }
        });


        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, FavoriteActivity.class);
                startActivity(intent);
            }
        });


        delbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows are removed from the table first. The in-memory list and adapter are
                // touched only when the list is non-empty, because setAdapter creates the adapter
                // only when history exists.
                dbManager.deleteRescentAll();
                if (mainlist.size() > 0) {
                    mainlist.clear();
                    mainlstAdapter.notifyDataSetChanged();
                }
                delbutton.setVisibility(View.GONE);
            }
        });
    }



    /**
     * Loads the saved language pair, defaulting to Hindi into English, rebuilds both locale tags
     * through initLocale and shows the names and flags. A flag name becomes a drawable id by name,
     * so "fl_us" is looked up as "drawable/fl_us" in this package, and an unknown name yields 0.
     */
    private void initDefaultLanguages() {
        //default values
        String tocountrycode = SharedPref.getInstance(MainActivity.this).getStringPref("tocountrycode", "US");
        String fromcountrycode = SharedPref.getInstance(MainActivity.this).getStringPref("fromcountrycode", "IN");
        String tolangcodekey = SharedPref.getInstance(MainActivity.this).getStringPref("tolangcodekey", "en");
        String fromlangcodekey = SharedPref.getInstance(MainActivity.this).getStringPref("fromlangcodekey", "hi");
        String toimgkey = SharedPref.getInstance(MainActivity.this).getStringPref("toimgkey", "fl_us");
        String fromimgkey = SharedPref.getInstance(MainActivity.this).getStringPref("fromimgkey", "fl_in");
        String fromlangnamekey = SharedPref.getInstance(MainActivity.this).getStringPref("fromlangnamekey", "Hindi");
        String tolangnamekey = SharedPref.getInstance(MainActivity.this).getStringPref("tolangnamekey", "English");
        initLocale(tocountrycode, fromcountrycode, tolangcodekey, fromlangcodekey);
        txtFrom.setText(fromlangnamekey);
        txtTo.setText(tolangnamekey);
        String toDrawableName = "drawable/" + toimgkey;
        String fromDrawableName = "drawable/" + fromimgkey;
        int fromFlagId = mContext.getResources().getIdentifier(fromDrawableName, null, mContext.getPackageName());
        int toFlagId = mContext.getResources().getIdentifier(toDrawableName, null, mContext.getPackageName());
        fromImgfl.setImageResource(fromFlagId);
        toImgfl.setImageResource(toFlagId);
    }



    /**
     * A tag is the language followed by the country, so "hi" and "IN" give "hi-IN". Both tags are
     * saved under tolocalekey and fromlocalekey, which mikeInput and onGetTranslation read back
     * instead of these fields.
     */
    private void initLocale(String toCountryCode, String fromCountryCode, String toLangCode, String fromLangCode) {
        tolocale = toLangCode + "-" + toCountryCode;
        fromlocal = fromLangCode + "-" + fromCountryCode;
        SharedPref.getInstance(MainActivity.this).savePref("tolocalekey", tolocale);
        SharedPref.getInstance(MainActivity.this).savePref("fromlocalekey", fromlocal);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the request checkPermissions makes for the microphone. On a grant the
        // recogniser starts at once, still using the isToFlag set by the mike that asked. On a
        // denial or an empty result nothing happens.
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    mikeInput();
                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBreakAd = false;
        // History is reloaded on every resume, not only after a translation.
        setAdapter();
        // onActivityResult runs before onResume when the user returns from the picker, so the pair
        // in SharedPref is redrawn right after a pick. Clearing commingfrom makes later resumes
        // skip the redraw.
        if (commingfrom.equalsIgnoreCase("yes")) {
            initDefaultLanguages();
            commingfrom = "";
        }
    }


    private void widget() {

        leftMike = findViewById(R.id.leftMike);
        rightMike = findViewById(R.id.rightMike);
        toImgfl = findViewById(R.id.imgToflag);
        fromImgfl = findViewById(R.id.imgFromflag);
        txtFrom = findViewById(R.id.fromLanguage);
        txtFrom.setSelected(true);
        txtTo = findViewById(R.id.toLanguage);
        txtTo.setSelected(true);
        edInput = findViewById(R.id.text_keyboard_input);
        mainlst_view = findViewById(R.id.mainlst_view);
        btnTransalate = findViewById(R.id.btnTransalate);

        // checkPermissions returns true when it had to ask for the microphone, and the recogniser
        // then starts from onRequestPermissionsResult instead of here. isToFlag is set first so
        // both paths use the right direction.
        leftMike.setOnClickListener(view -> {
            isToFlag = false;
            if (!checkPermissions()) {

                mikeInput();
            }
        });
        rightMike.setOnClickListener(view -> {
            isToFlag = true;
            if (!checkPermissions()) {

                mikeInput();
            }
        });
    }

    /**
     * Every request, typed or spoken, goes through here. It either translates now or shows an
     * interstitial and leaves the request pending in mTranslationHeld.
     */
    private void showAddTransalation() {

        // Interstitial gate: with the default "madcount" of 2 and addcounter starting at 1, calls
        // 1, 3, 5… translate at once and calls 2, 4, 6… show an ad first. adInterval must not be 0,
        // since the long remainder would throw ArithmeticException.
        if (addcounter % adInterval == 0) {
            mTranslationHeld = true;
            mGoogleAds.showInterstitialAds(false);
        } else {

            getTranslation();
        }
        // The counter advances after both branches, so the ad decision for this request uses the
        // count from before it.
        addcounter = addcounter + 1;
    }

    /**
     * Opens the language picker with "val" 2, while funTo sends 1. Both use REQ_CODE_SELECT_LANG,
     * so onActivityResult handles the result the same way for either side.
     */
    public void funfrom(View view) {
        Intent intent = new Intent(this, LangaugeSelectActivity.class);
        intent.putExtra("val", 2);
        startActivityForResult(intent, REQ_CODE_SELECT_LANG);
    }

    public void funTo(View view) {
        Intent intent = new Intent(this, LangaugeSelectActivity.class);
        intent.putExtra("val", 1);
        startActivityForResult(intent, REQ_CODE_SELECT_LANG);
    }
    @Override
    public void onGetTranslation(String msg) {

        try {
            if (TextUtils.isEmpty(msg)) {
                Toast.makeText(mContext, "No Internet", Toast.LENGTH_SHORT).show();
                process_tts.dismiss();
            } else {
                Log.i("Translation", msg);
                output = msg;
                String countryCode;
                String langCodeTo;
                String langCodeFrom;
                String flagTo;
                String flagFrom;
                String langNameFrom;
                String langNameTo;

                // When speaking into the right mike the stored from/to languages are used in reverse
                if (isToFlag) {
                    countryCode = SharedPref.getInstance(MainActivity.this).getStringPref("fromcountrycode", "IN");
                    langCodeTo = SharedPref.getInstance(MainActivity.this).getStringPref("fromlangcodekey", "hi");
                    langCodeFrom = SharedPref.getInstance(MainActivity.this).getStringPref("tolangcodekey", "en");
                    flagTo = SharedPref.getInstance(MainActivity.this).getStringPref("fromimgkey", "fl_in");
                    flagFrom = SharedPref.getInstance(MainActivity.this).getStringPref("toimgkey", "fl_us");
                    langNameFrom = SharedPref.getInstance(MainActivity.this).getStringPref("tolangnamekey", "English");
                    langNameTo = SharedPref.getInstance(MainActivity.this).getStringPref("fromlangnamekey", "Hindi");

                } else {
                    countryCode = SharedPref.getInstance(MainActivity.this).getStringPref("tocountrycode", "US");
                    langCodeTo = SharedPref.getInstance(MainActivity.this).getStringPref("tolangcodekey", "en");
                    langCodeFrom = SharedPref.getInstance(MainActivity.this).getStringPref("fromlangcodekey", "hi");
                    flagTo = SharedPref.getInstance(MainActivity.this).getStringPref("toimgkey", "fl_us");
                    flagFrom = SharedPref.getInstance(MainActivity.this).getStringPref("fromimgkey", "fl_in");
                    langNameTo = SharedPref.getInstance(MainActivity.this).getStringPref("tolangnamekey", "English");
                    langNameFrom = SharedPref.getInstance(MainActivity.this).getStringPref("fromlangnamekey", "Hindi");
                }
                // The locale tags are swapped the same way, so the stored row matches the
                // direction the text was translated in.
                if (isToFlag) {
                    tolocale = SharedPref.getInstance(MainActivity.this).getStringPref("fromlocalekey", "en");
                    fromlocal = SharedPref.getInstance(MainActivity.this).getStringPref("tolocalekey", "hi");
                } else {
                    fromlocal = SharedPref.getInstance(MainActivity.this).getStringPref("fromlocalekey", "hi");
                    tolocale = SharedPref.getInstance(MainActivity.this).getStringPref("tolocalekey", "en");
                }


                ContentValues values = new ContentValues();
                values.put("input_sentense", input);
                values.put("translation", output);
                values.put("languageNameFrom", langNameFrom);
                values.put("languageNameTo", langNameTo);
                values.put("fromLangLocale", fromlocal);
                values.put("toLangLocale", tolocale);
                values.put("fromLangCode", langCodeFrom);
                values.put("toLangCode", langCodeTo);
                values.put("fromFlagName", flagFrom);
                values.put("toFlagName", flagTo);
                dbManager.insert(DatabaseHelper.TBL_TRANSLATION, null, values);
                process_tts.dismiss();
                // Reloads from the table, so the row inserted above is already in the list.
                setAdapter();

                // For example "en" + "-" + "US" gives "en-US". It is kept in outputLocale so
                // speakOutput() replays in the same locale.
                outputLocale = langCodeTo + "-" + countryCode;
                Locale locale = Locale.forLanguageTag(outputLocale);

                // Speaks in the target-language locale built above.
                speakData(locale, output);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the helper and, once it reports ready, passes the pending sentence back to speakData,
     * which then takes its initialised branch. Initialisation errors are ignored, so nothing is
     * spoken, and a thrown exception is shown as a long toast.
     */
    private void initializeTts(Locale locale, String SpeakingSentence) {

        try {
            TextToSpeechHelper.getInstance().initializeTts(new TextToSpeechHelper.iTtsListener() {
                @Override
                public void onInitialized() {

                    if (SpeakingSentence != null) {
                        speakData(locale, SpeakingSentence);

                    }

                }

                @Override
                public void onInitializationError() {

                }
            });
        } catch (Exception e) {
            Toast.makeText(mContext, e.toString(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Stops any current speech, then speaks at once in the given locale. When the helper is not
     * yet initialised it defers to initializeTts, which calls back here with the same arguments.
     */
    private void speakData(Locale locale, String SpeakingSentence) {
        TextToSpeechHelper.getInstance().stopSpeech();

        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            try {
                initializeTts(locale, SpeakingSentence);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            TextToSpeechHelper.getInstance().speakData(SpeakingSentence);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT_FROM: {
                if (resultCode == RESULT_OK && null != data) {
                    // The recogniser returns candidates best first, so get(0) is the top match.
                    // requireNonNull throws here if the result list is missing.
                    input = Objects.requireNonNull(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)).get(0);
                    if (input.equals("")) {
                        Toast.makeText(mContext, "Enter Text", Toast.LENGTH_SHORT).show();
                    } else {
                        // The request goes through the ad gate before the dialog is shown, and
                        // onGetTranslation dismisses the dialog when the result comes back. Unlike
                        // the translate button, this path makes no online check.
                        showAddTransalation();
                        process_tts.show();
                    }
                }
                break;
            }
            case REQ_CODE_SELECT_LANG:
                // Only a successful pick records the extras. A cancelled picker leaves commingfrom
                // as it was, so onResume does not redraw.
                if (resultCode == RESULT_OK) {
                    commingfrom = data.getStringExtra("selectlangActivity");
                    isReturnFromLeft = data.getBooleanExtra("return", true);
                }
                break;
        }
    }

    /**
     * Decodes an image in two passes. The first reads only the dimensions, and the second decodes
     * with a sample size equal to the smaller of the width and height ratios to 600. For example,
     * 2400 by 1800 gives min(4, 3) = 3, which the decoder rounds down to the power of two 2.
     * Images under 600 pixels on a side give 0, which the decoder treats like 1, meaning full
     * size. The stream is opened a second time because the first decode has already read it.
     */
    private Bitmap decodeBitmapUri(Context ctx, Uri uri) throws FileNotFoundException {
        int targetW = 600;
        int targetH = 600;
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(ctx.getContentResolver()
                .openInputStream(uri), null, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        return BitmapFactory.decodeStream(ctx.getContentResolver()
                .openInputStream(uri), null, bmOptions);
    }

    /**
     * Reads the language codes in the direction of isToFlag and starts a new Translator for the
     * current input. This activity is passed as its listener, so the result arrives in
     * onGetTranslation.
     */
    private void getTranslation() {

        if (isToFlag) {
            fcode = SharedPref.getInstance(MainActivity.this).getStringPref("tolangcodekey", "en");
            tcode = SharedPref.getInstance(MainActivity.this).getStringPref("fromlangcodekey", "hi");
        } else {
            tcode = SharedPref.getInstance(MainActivity.this).getStringPref("tolangcodekey", "en");
            fcode = SharedPref.getInstance(MainActivity.this).getStringPref("fromlangcodekey", "hi");
        }

        Translator translator = new Translator(mContext, this);
        translator.getTranslation(input, fcode, tcode);
        translator.execute("");
    }

    /**
     * Replaces mainlist with the history from the table and binds a new adapter and layout manager
     * only when there are rows, with this activity as the adapter's click listener. The delete-all
     * button is visible only while history exists.
     */
    private void setAdapter() {

        mainlist = dbManager.getHistoryRecords();
        if (mainlist.size() > 0) {
            mainlst_view.setLayoutManager(new LinearLayoutManager(this));
            mainlstAdapter = new MainlstAdapter(mainlist, mContext, 0);
            mainlst_view.setAdapter(mainlstAdapter);
            mainlstAdapter.setClickListener(this);
            delbutton.setVisibility(View.VISIBLE);
        } else {
            delbutton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the microphone permission is missing and a request has been issued, and
     * false when the permission is already granted. Callers start the recogniser only on false,
     * and code 0 ties the answer to onRequestPermissionsResult.
     */
    private Boolean checkPermissions() {
        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return true;
        }
        return false;
    }

    /**
     * Empties the input field, showing a toast whether or not there was text to clear.
     */
    public void clearTxt(View view) {

        if (edInput.getText().toString().equals("")) {
            Toast.makeText(mContext, "No text to Delete", Toast.LENGTH_SHORT).show();
        } else {
            edInput.setText("");
            Toast.makeText(mContext, "Text Cleared", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties textView, showing a toast whether or not there was text to clear.
     */
    public void clearTxt1(View view) {

        if (textView.getText().toString().equals("")) {
            Toast.makeText(mContext, "No text to Delete", Toast.LENGTH_SHORT).show();
        } else {
            textView.setText("");
            Toast.makeText(mContext, "Text Cleared", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replays the last translation. Because outputLocale is set in the same step as output, a
     * non-empty output always has a tag to replay with.
     */
    public void speakOutput(View view) {
        if (output.equals("")) {
            Toast.makeText(mContext, "No Text Found", Toast.LENGTH_SHORT).show();
        } else {
            speakData(Locale.forLanguageTag(outputLocale), output);
        }

    }

    /**
     * Copies the text shown in textView under the label "Translation", or shows a toast when it is
     * empty.
     */
    public void copytext(View view) {
        String copyText = textView.getText().toString();
        if (copyText.equals("")) {
            Toast.makeText(mContext, "No Text Found", Toast.LENGTH_SHORT).show();
        } else {

            Constants.copyText(mContext, "Translation", copyText, getResources().getString(R.string.copied));
        }
    }

    /**
     * Sends the text from textView through a share chooser, or shows a toast when it is empty.
     */
    public void sharetext(View view) {
        if (textView.getText().toString().equals("")) {
            Toast.makeText(mContext, "No Text Found", Toast.LENGTH_SHORT).show();
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Translation");
            sendIntent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString());
            startActivity(Intent.createChooser(sendIntent, "Share Text"));
        }
    }

    /**
     * Picks the language to listen in by direction: the left mike uses the stored source locale
     * and the right mike the stored target locale. When both tags are equal, for example after the
     * same language was picked for both sides, only a toast is shown. A device with no recogniser
     * raises ActivityNotFoundException, which is also shown as a toast.
     */
    public void mikeInput() {
        if (isToFlag) {
            tolocale = SharedPref.getInstance(MainActivity.this).getStringPref("fromlocalekey", "en");
            fromlocal = SharedPref.getInstance(MainActivity.this).getStringPref("tolocalekey", "hi");
        } else {
            tolocale = SharedPref.getInstance(MainActivity.this).getStringPref("tolocalekey", "en");
            fromlocal = SharedPref.getInstance(MainActivity.this).getStringPref("fromlocalekey", "hi");
        }
        if (!fromlocal.equals(tolocale)) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // The recogniser receives a tag such as "hi-IN", built by initLocale().
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, fromlocal);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT_FROM);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getApplicationContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "please select other language", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onclick(View view, int position, String value, int code) {
        this.clickedPosition = position;
        switch (value) {
            case "Scroll":
                // Only a click on the last row scrolls the list.
                if (position == mainlst_view.getAdapter().getItemCount() - 1) {
                    mainlst_view.smoothScrollToPosition(mainlst_view.getAdapter().getItemCount());
                }
                break;

            case "shareF":
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                sendIntent.putExtra(Intent.EXTRA_TEXT, mainlist.get(position).getInputSentence());
                startActivity(Intent.createChooser(sendIntent, "Share Text"));
                break;

            case "shareS":
                Intent sendIntentR = new Intent();
                sendIntentR.setAction(Intent.ACTION_SEND);
                sendIntentR.setType("text/plain");
                sendIntentR.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                sendIntentR.putExtra(Intent.EXTRA_TEXT, mainlist.get(position).getTranslatedResult());
                startActivity(Intent.createChooser(sendIntentR, "Share Text"));
                break;

            case "copyF":
                Constants.copyText(mContext, mainlist.get(position).getLangCodeFrom(), mainlist.get(position).getInputSentence(), getResources().getString(R.string.copied));
                break;

            case "copyS":
                Constants.copyText(mContext, mainlist.get(position).getLangCodeTo(), mainlist.get(position).getTranslatedResult(), getResources().getString(R.string.copied));
                break;

            case "speakS":
                intertialflag2++;

                // Speaking a saved row requires a connection, and the row's stored target locale
                // tag picks the voice.
                if (SharedClass.isOnline(mContext)) {
                    if (mainlist.size() > 0) {
                        Locale locale = Locale.forLanguageTag(mainlist.get(position).getLangLocaleTo());
                        speakData(locale, mainlist.get(position).getTranslatedResult());
                    }
                } else {
                    Toast.makeText(mContext, "No Internet", Toast.LENGTH_SHORT).show();

                }

                break;


            case "StarS":
                ImageView imageView = (ImageView) view;
                // Favourite state is looked up by the history row id, so the star toggles between
                // insert and delete. The clicked view must be the star ImageView, because it is
                // cast and its icon is swapped.
                if (dbManager.isFavouriteWord(mainlist.get(position).getId())) {
                    if (mainlist.size() > 0) {

                        imageView.setImageResource(R.drawable.ic_favorite_border);
                        dbManager.deleteFvrt(String.valueOf(mainlist.get(position).getId()));
                    }

                } else {

                    dbManager.insertFvrt(mainlist.get(position).getLanguageNameFrom(), mainlist.get(position).getLangNameTo(), mainlist.get(position).getInputSentence(), mainlist.get(position).getTranslatedResult(), mainlist.get(position).getLangCodeFrom(), mainlist.get(position).getLangCodeTo(), mainlist.get(position).getLangLocaleFrom(), mainlist.get(position).getLangLocaleTo(), mainlist.get(position).getId(), mainlist.get(position).getFlagNameFrom(), mainlist.get(position).getFlagNameTo());
                    imageView.setImageResource(R.drawable.ic_favorite);
                }
                break;


            case "DeleteS":
                if (mainlist.size() > 0) {
                    // The table row is matched by its translated text. The list item is then
                    // removed and the following rows are rebound, so their positions stay in step
                    // with mainlist.
                    dbManager.deleteRecent(mainlist.get(this.clickedPosition).getTranslatedResult());
                    mainlist.remove(this.clickedPosition);
                    mainlstAdapter.notifyItemRemoved(this.clickedPosition);
                    mainlstAdapter.notifyItemRangeChanged(this.clickedPosition, mainlist.size());

                }


                break;
        }

    }

    /**
     * Swaps the source and target settings in SharedPref key by key, covering locale tags, country
     * codes, flags and names, then redraws the names and flags. With the defaults, the screen goes
     * from Hindi into English to English into Hindi. The locals fromlocal and tolocale shadow the
     * fields, which are left unchanged here and are reread from SharedPref before use.
     */
    public void swapefun(View view) {
        ImageView img = findViewById(R.id.imgSwape);
        edInput.setText("");
        if (swapState == 0) {
            img.animate().rotation(360);
            swapState = 1;
        } else {
            swapState = 0;
            img.animate().rotation(0);
        }

        //get previous values
        String fromlocal = SharedPref.getInstance(MainActivity.this).getStringPref("fromlocalekey", "hi");
        String tolocale = SharedPref.getInstance(MainActivity.this).getStringPref("tolocalekey", "en");
        String tocountrycode = SharedPref.getInstance(MainActivity.this).getStringPref("tocountrycode", "US");
        String fromcountrycode = SharedPref.getInstance(MainActivity.this).getStringPref("fromcountrycode", "IN");
        String tolangcodekey = SharedPref.getInstance(MainActivity.this).getStringPref("tolangcodekey", "en");
        String fromlangcodekey = SharedPref.getInstance(MainActivity.this).getStringPref("fromlangcodekey", "hi");

        String toimgkey = SharedPref.getInstance(MainActivity.this).getStringPref("toimgkey", "fl_us");
        String fromimgkey = SharedPref.getInstance(MainActivity.this).getStringPref("fromimgkey", "fl_in");
        String tolangnamekey = SharedPref.getInstance(MainActivity.this).getStringPref("tolangnamekey", "English");
        String fromlangnamekey = SharedPref.getInstance(MainActivity.this).getStringPref("fromlangnamekey", "Hindi");

        //save values
        SharedPref.getInstance(MainActivity.this).savePref("fromlocalekey", tolocale);
        SharedPref.getInstance(MainActivity.this).savePref("tolocalekey", fromlocal);
        SharedPref.getInstance(MainActivity.this).savePref("tocountrycode", fromcountrycode);
        SharedPref.getInstance(MainActivity.this).savePref("fromcountrycode", tocountrycode);
        SharedPref.getInstance(MainActivity.this).savePref("tolangcodekey", fromlangcodekey);
        SharedPref.getInstance(MainActivity.this).savePref("fromlangcodekey", tolangcodekey);

        SharedPref.getInstance(MainActivity.this).savePref("toimgkey", fromimgkey);
        SharedPref.getInstance(MainActivity.this).savePref("fromimgkey", toimgkey);
        SharedPref.getInstance(MainActivity.this).savePref("tolangnamekey", fromlangnamekey);
        SharedPref.getInstance(MainActivity.this).savePref("fromlangnamekey", tolangnamekey);
        txtFrom.setText(tolangnamekey);
        txtTo.setText(fromlangnamekey);

        String toDrawableName = "drawable/" + toimgkey;
        String fromDrawableName = "drawable/" + fromimgkey;
        // fromFlagId belongs to the old "from" flag and is moved to toImgfl. toFlagId goes the
        // other way, matching the swapped names above. getIdentifier returns 0 when no drawable
        // has that name.
        int fromFlagId = mContext.getResources().getIdentifier(fromDrawableName, null, mContext.getPackageName());
        int toFlagId = mContext.getResources().getIdentifier(toDrawableName, null, mContext.getPackageName());
        fromImgfl.setImageResource(toFlagId);
        toImgfl.setImageResource(fromFlagId);

    }

    @Override
    public void onSelectedLanguage(View view, int var, String locale, String country) {

    }

    @Override
    public void adLoaded() {
    }

    @Override
    public void adClosed() {

        if (mTranslationHeld) {
            getTranslation();
            mTranslationHeld = false;
        }


    }

    @Override
    public void AdFailed() {

        if (mTranslationHeld) {
            getTranslation();
            mTranslationHeld = false;
        }


    }


    int check=0;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.drawer, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        if (this.drawer.isDrawerOpen(this.navigationView)) {
            this.drawer.closeDrawer(this.navigationView);
        } else {
            showExitDialog();
        }

    }

    /**
     * Builds a new dialog each time, asks for a native ad to fill its template view and wires the
     * two buttons: one finishes the activity and the other opens the store listing. The template
     * is made visible only in the ad-loaded callback, so the dialog opens whether or not an ad
     * arrives.
     */
    public void showExitDialog() {

        dialogCustomExit = new Dialog(this);
        dialogCustomExit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A window feature has to be requested before setContentView, so this call must stay above
        // it.
        dialogCustomExit.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogCustomExit.setContentView(R.layout.custom_backpress_dialog);


        dialogCustomExit.setCancelable(true);
        dialogCustomExit.show();


        TextView btnNo = dialogCustomExit.findViewById(R.id.btn_no);
        TextView btnRate = dialogCustomExit.findViewById(R.id.btn_rate);


        TemplateView templateView = dialogCustomExit.findViewById(R.id.my_template);

        // The mobile ads library is initialised each time the dialog opens, before the native
        // loader is built.
        MobileAds.initialize(this);
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.admob_native))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();

                        templateView.setVisibility(View.VISIBLE);
                        templateView.setStyles(styles);
                        templateView.setNativeAd(nativeAd);

                    }
                })

                .build();

        adLoader.loadAd(new AdRequest.Builder().build());


        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCustomExit.dismiss();
                finish();
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCustomExit.dismiss();

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.fendatro.hinditranslator.hindienglishtranslate"));
                startActivity(intent);
                flagRate = true;
            }
        });

    }


    /**
     * Sends the given text through a share chooser, with the app name as the subject.
     */
    public void shareApp(String link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
