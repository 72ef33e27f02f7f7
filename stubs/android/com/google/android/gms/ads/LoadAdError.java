/* Stand-in for Google Mobile Ads (not served from a registry here): no ad ever loads. */
package com.google.android.gms.ads;

public class LoadAdError {
}
