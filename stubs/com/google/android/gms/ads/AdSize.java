/*
 * Stand-in for the ads SDK's banner sizes (the ads service can't be had here).
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
