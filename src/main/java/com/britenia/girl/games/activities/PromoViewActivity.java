/*
 * Shows a promo's web page. The title, the start–end subtitle and the WebView URL all come from
 * string extras on the launching intent. The adLoaded extra decides whether the banner ad is
 * hidden or loaded.
 */
package com.britenia.girl.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.britenia.girl.games.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PromoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_view);

        Intent intent = getIntent();
        setTitle(intent.getStringExtra("promoName"));
        // A missing start or end extra shows up as the text "null", because string concatenation
        // turns null into that word.
        getSupportActionBar().setSubtitle(intent.getStringExtra("promoStart") + " - " + intent.getStringExtra("promoEnd"));
        ((WebView) findViewById(R.id.promoWeb)).loadUrl(intent.getStringExtra("promoLink"));

        // no banner after an interstitial
        AdView bannerAd = findViewById(R.id.adViewPromoView);
        if (intent.getBooleanExtra("adLoaded", false)) {
            bannerAd.setVisibility(View.GONE);
        } else {
            bannerAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
