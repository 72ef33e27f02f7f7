/*
 * Runs a dictionary search screen: text typed or spoken into the search field is looked up through
 * DBManager after every change, the matches fill a list, and tapping one opens
 * DictionaryDetailsActivity with its id, word and meaning. onCreate asks for microphone access,
 * sets up an interstitial and an adaptive banner, and wires the text watcher and the mic button.
 * Speech recognition writes its best result into the field, which runs the same search. A separate
 * chain, initializeTts, speakData, initilizemedia, speaks text with the on-device engine when the
 * locale is fully supported and otherwise streams audio from a URL that getAudio builds.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatro.hinditranslator.hindienglishtranslate.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ChatActivity extends AppCompatActivity implements ItemClickListener, InterstitialAdListener, TextWatcher {
    public static ArrayList<ModelClass> chat_arrayList = new ArrayList<ModelClass>();
    /**
     * Static, so the list outlives any single ChatActivity and is shared by every instance; the
     * text watcher methods below clear or replace it on each edit.
     */
    public static ArrayList<NameModel> arrayListDictionary = new ArrayList<>();
    static RecyclerView myrecycler2;

    NameModel nameModel;
    private final int REQUEST_RECORD_AUDIO_PERMISSION_RESULT = 1111;
    DatabaseHelper databaseHelper;
    Toolbar mToolbar;
    View view;
    EditText input_text;
    ImageView mic_left, mic_right, swape;
    int wordNno;
    int check = 0, isEnglish = 0, click = 0;
    String fromLang = "en";
    String toLang = "fa";
    TextToSpeech textToSpeech;
    /**
     * Request code that onActivityResult matches to pick out the recognizer's answer; both speech
     * methods send it.
     */
    final int REQ_CODE_SPEECH_INPUT = 100;
    RecyclerView myrecycler;
    RecyclerView myrecycler1;
    int position;
    TextView lang_left, lang_right;
    private MainSearchAdapter dictionaryAdapter;
    String eng_word_click, meaning_click;
    int position_click;
    Keyboard keyboard;
    KeyboardView keyboardView;
    ImageView translate_button;
    MediaPlayer mMediaPlayer;
    protected GoogleAds mGoogleAds;
    FrameLayout mAdView;
    ProgressDialog progressdialog;
    /**
     * Chooses the voice TTS() sets up: "en" gives English, and any other value tries Persian.
     */
    String flag = "en";
    int FLAG_MIC = 0;
    /**
     * When set, the next ad close or ad failure opens the details screen for the last clicked
     * word; each callback clears it first, so one click opens the screen only once.
     */
    boolean mOpenActivity = false;
    boolean mIsBreakAd = false;
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Zero animations, so the screen appears without a transition.
        overridePendingTransition(0, 0);
        permissionMethod();

        mAdView = findViewById(R.id.adView);
        mGoogleAds = new GoogleAds(this);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);


        // The banner object is not kept; its constructor initializes the ads SDK and posts the
        // loading onto mAdView, so loading runs after the container is laid out and its width is
        // known.
        new AdaptiveBanner(this, mAdView, getString(R.string.admob_banner_id));


        mToolbar = findViewById(R.id.toolBar);
        nameModel = new NameModel();
        mic_right = findViewById(R.id.btnSpeak);
        input_text = findViewById(R.id.search_main);
        myrecycler = findViewById(R.id.myrecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChatActivity.this);
        myrecycler.setLayoutManager(layoutManager);
        // The activity itself is the watcher, so every edit runs beforeTextChanged and then
        // onTextChanged below.
        input_text.addTextChangedListener(this);
        speachInput();

    }


    /**
     * Locks the search field against focus and long-press and hides the soft keyboard; view only
     * supplies the window token the keyboard is hidden from.
     */
    public void onEditDisable(Context context, View view) {

        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        input_text.setFocusableInTouchMode(false);
        input_text.setFocusable(false);
        input_text.setLongClickable(false);

        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Undoes onEditDisable; setShowSoftInputOnFocus needs API 21 or later.
     */
    public void onEditEnable() {
        input_text.setShowSoftInputOnFocus(true);
        input_text.setTextIsSelectable(false);
        input_text.setFocusable(true);
        input_text.setFocusableInTouchMode(true);
        input_text.setClickable(true);
        input_text.setLongClickable(true);
    }

    public void speachInput() {
        mic_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                speachRight();
            }
        });
    }

    /**
     * Launches the system recognizer fixed to US English, whatever language pair is chosen; if no
     * app handles the intent, a toast is shown instead of a crash.
     */
    public void speachRight() {
        Intent intent
                = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Hi Speak something");
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast
                    .makeText(this, "Sorry " + "your device not supported",
                            Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Sends the same request as speachRight, so its result goes through the same branch of
     * onActivityResult.
     */
    public void speach() {
        Intent intent
                = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Hi Speak something");
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast
                    .makeText(this, "Sorry " + "your device not supported",
                            Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled recognition or a null intent leaves the field unchanged.
                if (resultCode == RESULT_OK
                        && null != data) {

                    ArrayList<String>
                            mvoiceInText
                            = data
                            .getStringArrayListExtra(
                                    RecognizerIntent
                                            .EXTRA_RESULTS);
                    // Only the first, highest-ranked candidate is used; setting the text fires the
                    // text watcher, so a spoken word runs the dictionary search just as typing
                    // does, and the cursor then moves to the end.
                    input_text.setText(mvoiceInText.get(0));
                    input_text.setSelection(input_text.length());
                }
                break;
            }

        }

    }

    /**
     * Creates a fresh engine and picks its language in onInit from flag: English at 0.7 speed, or
     * else Persian for Iran if available, falling back to plain Persian.
     */
    public void TTS() {
        textToSpeech = new TextToSpeech(ChatActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (flag.equals("en")) {
                        int result = textToSpeech.setLanguage(Locale.forLanguageTag("en"));
                        textToSpeech.setSpeechRate(0.7f);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "LAnguage not Supported: ");
                        }
                    } else {

                        Locale persian = new Locale("fa", "IR");

                        int result = textToSpeech.isLanguageAvailable(persian);

                        // If neither Persian nor its Iran variant is available, no language is set
                        // and the engine keeps its default.
                        switch (result) {
                            case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                            case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                                textToSpeech.setLanguage(persian);
                                break;
                            case TextToSpeech.LANG_AVAILABLE:
                                // Only the language itself is available, so use it without the country
                                textToSpeech.setLanguage(Locale.forLanguageTag("fa"));
                                break;
                        }

                    }
                } else {
                    Log.e("TTS", "INITIALIZATION failed ");
                }
            }
        });
    }

    @Override
    public void onClick(View view, int position, boolean isLongClick) {

        // Set before the lookup, so it stays 2 even when the click is ignored.
        click = 2;
        try {
            // If the lookup throws, nothing is opened.
            eng_word_click = arrayListDictionary.get(position).getWords();
            meaning_click = arrayListDictionary.get(position).getMeaning();
            position_click = arrayListDictionary.get(position).getId_();

        } catch (Exception ex) {
            // An out-of-range position lands here, for example position 5 after a keystroke has
            // cleared the list.
            return;
        }
        // Opens the details directly; adClosed and AdFailed are a second route to the same screen.
        startActivity();
    }

    /**
     * Used when no engine exists yet: once the new engine reports success, speakData reruns with
     * the same arguments, and this time initilizemedia finds textToSpeech set. On failure the
     * field goes back to null, so the next request tries again. A null locale initializes the
     * engine but speaks nothing.
     */
    private void initializeTts(final Locale locale, final String languageCode, final String enteredText) {

        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (locale != null) {
                        speakData(locale, languageCode, enteredText);
                    }

                } else {
                    textToSpeech = null;
                    Toast.makeText(ChatActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Gives every request a new MediaPlayer, which getAudio later configures; either branch
     * continues to initilizemedia with the same arguments.
     */
    private void speakData(Locale locale, String languageCode, String enteredText) {

        mMediaPlayer = new MediaPlayer();
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            initilizemedia(locale, languageCode, enteredText);
        } else {
            initilizemedia(locale, languageCode, enteredText);
        }
    }

    public void initilizemedia(Locale locale, String languageCode, String enteredText) {
        if (textToSpeech == null) {
            initializeTts(locale, languageCode, enteredText);
        } else {
            // The setLanguage result decides the route: missing data, no support, or language-only
            // support (for example fa available but not fa-IR) streams audio from the web, while
            // country or variant support speaks through the engine.
            int checkLang = textToSpeech.setLanguage(locale);
            if (checkLang == TextToSpeech.LANG_MISSING_DATA || checkLang == TextToSpeech.LANG_NOT_SUPPORTED || checkLang == TextToSpeech.LANG_AVAILABLE) {
                getAudio(enteredText, languageCode);
            } else {
                ttsGreater21(enteredText);
            }
        }
    }

    /**
     * Builds the audio URL by replacing every "**" in the stored template with the language code
     * and every "##" with the URL-encoded text, so "good morning" goes in as "good+morning". It
     * needs the fresh player from speakData, because setDataSource works only on an idle player.
     */
    private void getAudio(String enteredText, String languageCode) {
        try {

            // The URL template is loaded once and kept in QueryUtils.audioUrl for later calls.
            if (QueryUtils.audioUrl.equals("")) {
                QueryUtils.audioUrl = FileIOUtils.getAudioUrl(this);
            }
            String audioUrl = QueryUtils.audioUrl;
            audioUrl = audioUrl.replace("**", languageCode);
            enteredText = URLEncoder.encode(enteredText, "UTF-8");
            audioUrl = audioUrl.replace("##", enteredText);

            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(audioUrl);
            // Preparation runs in the background, and playback starts in onPrepared.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(ChatActivity.this, "Audio Comming Soon", Toast.LENGTH_SHORT).show();

                    // Returning true marks the error as handled, so the completion listener is not
                    // called after it.
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The player is released when done and cannot be reused; the next request
                    // builds a new one in speakData.
                    mMediaPlayer.stop();

                    mMediaPlayer.release();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-API-21 form of speak that takes the utterance id in a map; QUEUE_FLUSH drops anything
     * still queued.
     */
    private void ttsUnder20(String text) {
        if (textToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * API 21 form of speak; the utterance id is this activity's hash code as text, and when
     * textToSpeech is null nothing is spoken and no error is shown.
     */
    private void ttsGreater21(String text) {

        if (textToSpeech != null) {
            String utteranceId = this.hashCode() + "";
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }

    }

    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            Intent intent = new Intent(this, DictionaryDetailsActivity.class);
            intent.putExtra("word_position", position_click);
            intent.putExtra("eng_word", eng_word_click);
            intent.putExtra("arabic_meaning", meaning_click);

            startActivity(intent);
        }

    }

    /**
     * Mirrors adClosed, so a failed ad does not stop the details screen from opening.
     */
    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            Intent intent = new Intent(this, DictionaryDetailsActivity.class);
            intent.putExtra("word_position", position_click);
            intent.putExtra("eng_word", eng_word_click);
            intent.putExtra("arabic_meaning", meaning_click);

            startActivity(intent);
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        // Runs before every change and empties the shared list; if the new text is empty,
        // onTextChanged leaves it empty.
        arrayListDictionary.clear();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.length() > 0) {
            myrecycler.setVisibility(View.VISIBLE);

            // Each keystroke queries the database again with the full current text, replaces the
            // shared list, and builds a fresh adapter over it with this activity as the click
            // listener.
            arrayListDictionary = DBManager.getInstance(this).getEnglish(s.toString());
            dictionaryAdapter = new MainSearchAdapter(this, arrayListDictionary, this);
            myrecycler.setAdapter(dictionaryAdapter);


        } else {
            // Clearing the field hides the list instead of showing an empty one.
            myrecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * adClosed and AdFailed send the same three extras under the same keys.
     */
    public void startActivity() {
        Intent intent = new Intent(this, DictionaryDetailsActivity.class);
        intent.putExtra("word_position", position_click);
        intent.putExtra("eng_word", eng_word_click);
        intent.putExtra("arabic_meaning", meaning_click);

        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate as well as on every return to the screen, so the ad helper gets its
        // first call before any user action.
        if (mGoogleAds != null && !mGoogleAds.isInterstitialAdLoaded())
            mGoogleAds.callInterstitialAds(false);
    }

    private void permissionMethod() {
        // Runtime permission requests exist from API 23; older versions grant RECORD_AUDIO at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO)

                    != PackageManager.PERMISSION_GRANTED) {

                // True only after an earlier denial; the toast explains the need, and the request
                // below is made either way.
                if (this.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    Toast.makeText(ChatActivity.this, "App required access to audio", Toast.LENGTH_SHORT).show();
                }
                // The answer arrives through onRequestPermissionsResult with code 1111; the mic
                // button launches the recognizer whether or not access is granted.
                this.requestPermissions(
                        new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION_RESULT);
            }
        }
    }
}
