/*
 * Stand-in for the mobile ads SDK's InterstitialAd, which no registry here serves. There is no ad
 * server, so an ad never loads: isLoaded answers false and show does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
