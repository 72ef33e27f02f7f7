/*
 * Holds one dictionary row from DBManager.getEnglish. Its fields are public, and the no-argument
 * constructor leaves them at 0 and null for code that fills them directly.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

/**
 * One dictionary entry: an English word and its Hindi meaning.
 */
public class NameModel {
    public int id_;
    public String words;
    public String meaning;

    public NameModel() {
    }

    public NameModel(int id_, String words, String meaning) {
        this.id_ = id_;
        this.words = words;
        this.meaning = meaning;
    }

    public int getId_() {
        return id_;
    }

    public String getWords() {
        return words;
    }

    public String getMeaning() {
        return meaning;
    }
}
