package com.selmeren.voicetranslator.englishtoalllanguages;

/**
 * One message of the dictionary chat list.
 */
public class ModelClass {
}
