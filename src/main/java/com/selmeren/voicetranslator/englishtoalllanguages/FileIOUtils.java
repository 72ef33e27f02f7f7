package com.selmeren.voicetranslator.englishtoalllanguages;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileIOUtils {
    /**
     * The address template of the online speech audio, a setting: "**" takes the language code and
     * "##" the form-encoded text.
     */
    public static String getAudioUrl(Context context) {
        return SharedPref.getInstance(context).getStringPref("audio_url", "https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&tl=**&q=##");
    }

    /**
     * The whole text of a file shipped in assets.
     */
    public static String readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            return readStream(in);
        }
    }

    /**
     * The rest of the stream, read as UTF-8 text.
     */
    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
