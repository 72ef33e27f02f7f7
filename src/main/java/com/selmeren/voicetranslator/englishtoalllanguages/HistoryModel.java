/*
 * Holds one immutable translation record, read from either the history or the favourite table, and
 * serves it to MainlstAdapter through getters. Every field is set in the constructor and never
 * changed.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

/**
 * One translation: the text and its result with both sides' language names, locales, codes and
 * flag names. In the favourites the id is that of the history row.
 */
public class HistoryModel {
    /**
     * The history row id, also for favourites, where it is read from word_id. MainlstAdapter sends
     * it with each tap and uses it for the star lookup.
     */
    private final int id;
    private final String inputSentence;
    private final String translatedResult;
    private final String languageNameFrom;
    private final String langNameTo;
    private final String langLocaleFrom;
    private final String langLocaleTo;
    private final String langCodeFrom;
    private final String langCodeTo;
    private final String flagNameFrom;
    private final String flagNameTo;

    /**
     * Arguments follow the table's column order: text, result, the two names, the two locales, the
     * two codes and the two flag names. insertFvrt takes the same values in a different order.
     */
    public HistoryModel(int id, String inputSentence, String translatedResult, String languageNameFrom, String langNameTo, String langLocaleFrom, String langLocaleTo, String langCodeFrom, String langCodeTo, String flagNameFrom, String flagNameTo) {
        this.id = id;
        this.inputSentence = inputSentence;
        this.translatedResult = translatedResult;
        this.languageNameFrom = languageNameFrom;
        this.langNameTo = langNameTo;
        this.langLocaleFrom = langLocaleFrom;
        this.langLocaleTo = langLocaleTo;
        this.langCodeFrom = langCodeFrom;
        this.langCodeTo = langCodeTo;
        this.flagNameFrom = flagNameFrom;
        this.flagNameTo = flagNameTo;
    }

    public int getId() {
        return id;
    }

    public String getInputSentence() {
        return inputSentence;
    }

    public String getTranslatedResult() {
        return translatedResult;
    }

    public String getLanguageNameFrom() {
        return languageNameFrom;
    }

    public String getLangNameTo() {
        return langNameTo;
    }

    public String getLangLocaleFrom() {
        return langLocaleFrom;
    }

    public String getLangLocaleTo() {
        return langLocaleTo;
    }

    public String getLangCodeFrom() {
        return langCodeFrom;
    }

    public String getLangCodeTo() {
        return langCodeTo;
    }

    public String getFlagNameFrom() {
        return flagNameFrom;
    }

    public String getFlagNameTo() {
        return flagNameTo;
    }
}
