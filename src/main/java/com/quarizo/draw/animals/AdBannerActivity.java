/*
 * Shows an AdMob banner in a layout given to setAdView, hides it until an ad loads, and requests
 * again after each failed load; destroyAd releases it.
 */
package com.quarizo.draw.animals;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import lib.crlxcvel.hbifi.actUQZPELIS;

public class AdBannerActivity extends actUQZPELIS {

    AdView adView;
    Context context;
    LinearLayout view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so setAdView can build the AdView from this activity.
        context = this;
    }


    @Override
    public void showAdFullscreen() {
        //не используем
    }

    @Override
    public void setAdView(LinearLayout lin) {
        // Each call builds a new banner in lin and overwrites the adView reference.
        adView = new AdView(context);
        adView.setAdUnitId(getString(R.string.key_admob));
        adView.setAdSize(AdSize.SMART_BANNER);

        // Android colour int 0xFF000000, opaque black.
        adView.setBackgroundColor(-16777216);

        AdRequest adRequest = new AdRequest.Builder().build();

        lin.addView(adView);
        // Hidden so the empty banner takes no space until onAdLoaded shows it.
        adView.setVisibility(View.GONE);

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAdFailedToLoad(int errorCode) { //Indicates that an ad request failed. The specific reason for failure can be retrieved by examining the errorCode
                // Each failure sends a fresh request at once, with no delay or retry count.
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
            }
        });
    }

    @Override
    public void destroyAd() {
        // Null until setAdView has run, so destroyAd called before then does nothing.
        if(adView != null){
            adView.destroy();
        }

    }


}
