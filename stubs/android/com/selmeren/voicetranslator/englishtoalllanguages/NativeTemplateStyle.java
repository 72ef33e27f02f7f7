/* Stand-in for Google's native-ad template (not served from a registry here): it holds no style. */
package com.selmeren.voicetranslator.englishtoalllanguages;

public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
