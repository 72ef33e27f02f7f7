/*
 * Holds one immutable language entry, built from languages.json or from the recent-language table.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

/**
 * A language the translator offers, e.g. Hindi, "hi", "IN" and the flag drawable "fl_in".
 */
public class LanguagesModel {
    private final String language;
    private final String language_code;
    private final String country_code;
    /**
     * A drawable resource name; SelectLangAdapterD looks it up by name to show the flag.
     */
    private final String flag;

    public LanguagesModel(String language, String language_code, String country_code, String flag) {
        this.language = language;
        this.language_code = language_code;
        this.country_code = country_code;
        this.flag = flag;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getFlag() {
        return flag;
    }
}
