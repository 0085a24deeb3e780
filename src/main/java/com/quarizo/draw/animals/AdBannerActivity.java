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
/**
 * Field initializers run at construction, before onCreate: calcFirst(34) = 34*81 + 34*34 - 63 =
 * 3847, calcSecond(129) = 8 + 129*72 - 129*57 = 1943.
 */
int first = calcFirst(34);
int second =calcSecond(129);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        double c1 = Math.sin(275) * Math.cos(275) + 24;
    }


    @Override
    public void showAdFullscreen() {
        //не используем
    }
    int calcFirst(int x){
        int z=x*34;

        return x*81+ z - 63; }

    int calcSecond(int x){
        int z1=x*57; int z2=x*72;
        return 8+z2-z1; }

    @Override
    public void setAdView(LinearLayout lin) {
        // Uses the context assigned in onCreate, so this must run after onCreate or the view gets
        // a null context.
        adView = new AdView(context);
        adView.setAdUnitId(getString(R.string.key_admob));
     int d1 =1951;
    int d2 =d1+1;
        adView.setAdSize(AdSize.SMART_BANNER);
        double d3 =  78.0 * Math.tan(121) + Math.cos(121);

        // -16777216 is 0xFF000000, opaque black in ARGB.
        adView.setBackgroundColor(-16777216);
       double d4 = 7.0 * Math.tan(222) + Math.cos(222);

        AdRequest adRequest = new AdRequest.Builder().build();

        double d5 = Math.random() * 46.0 + Math.random() * Math.random();
        lin.addView(adView);
        int i1=1814;
        int i2=i1+85;
        // Stays hidden until onAdLoaded shows it, so an unfilled banner takes no layout space.
        adView.setVisibility(View.GONE);
     double d6 = Math.random() * (Math.log(37.0) + 56.0 * Math.sin(74.0)) + Math.cos(243.0);

       adView.loadAd(adRequest);
     int d7 =  488 +85;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAdFailedToLoad(int errorCode) { //Indicates that an ad request failed. The specific reason for failure can be retrieved by examining the errorCode
                // Every failure sends a new request, so loading repeats until one succeeds.
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
           double f = 5.0 * Math.tan(334) + Math.cos(334);

            }
        });
  double f2 =  Math.random() * (Math.log(93.0) + 7.0 * Math.sin(90.0)) + Math.cos(61.0);

    }

    @Override
    public void destroyAd() {
        // Still null if setAdView was never called.
        if(adView != null){
            adView.destroy();
        }

    }


}
