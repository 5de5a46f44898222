/*
 * Shows one promotion's details. It reads the promo id and name that the previous screen stored on
 * MyApp, then fetches the full record from the promos web service. Only a non-null response fills
 * the image, title and dates and wires the open button, so promo is set before any path can reach
 * showPromoView. Pressing the button shows a loaded interstitial ad and opens PromoViewActivity
 * when the ad closes, or opens it at once otherwise; the boolean passed along records which path
 * was taken.
 */
package com.britenia.girl.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.britenia.girl.games.MyApp;
import com.britenia.girl.games.R;
import com.britenia.girl.games.domain.Promo;
import com.britenia.girl.games.services.PromosHttpClient;
import com.britenia.girl.games.util.BaseUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoActivity extends AppCompatActivity {
    /**
     * Stays null until the web service answers; showPromoView reads it.
     */
    private Promo promo;
    private MyApp myApp;
    /**
     * Created and loaded in initAds; closing it leads to showPromoView(true).
     */
    private InterstitialAd interstitialAd;
    private ImageView inPromoImg;
    private TextView inPromoTitle;
    private TextView inPromoStart;
    private TextView inPromoEnd;
    private ImageButton openPromo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);
        myApp = (MyApp) getApplicationContext();
        setTitle(myApp.getPromoName());
        initAds();

        inPromoImg = findViewById(R.id.inPromoImg);
        inPromoTitle = findViewById(R.id.inPromoTitle);
        inPromoStart = findViewById(R.id.inPromoStart);
        inPromoEnd = findViewById(R.id.inPromoEnd);
        openPromo = findViewById(R.id.openPromo);

        // Lets a long title scroll inside its TextView instead of being cut off.
        inPromoTitle.setMovementMethod(new ScrollingMovementMethod());

        // call promo detail web service
        PromosHttpClient.getService().getPromo(myApp.getPromoId()).enqueue(new Callback<Promo>() {
            @Override
            public void onResponse(Call<Promo> call, Response<Promo> response) {
                promo = response.body();
                // Retrofit also gives a null body for non-success HTTP codes, so those cases reach
                // the same no-connection alert. A destroyed activity stops here as well, before
                // Glide or any view is touched.
                if (promo == null || isDestroyed()) { onFailure(call, null); return; }

                // load promo screenshot to the image view
                Glide.with(PromoActivity.this).load(promo.screenshot).into(inPromoImg);
                inPromoTitle.setText(promo.title);
                inPromoStart.setText(BaseUtil.dateFormat.format(promo.date_debut));
                inPromoEnd.setText(BaseUtil.dateFormat.format(promo.date_fin));

                // click event
                openPromo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the interstitial has not finished loading, the click skips the ad
                        // instead of waiting for it.
                        if(interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            showPromoView(false);
                        }
                    }
                });
            }
            @Override
            public void onFailure(Call<Promo> call, Throwable t) {
                // The alert is shown only while the activity is alive, because a dialog cannot be
                // shown on a destroyed activity.
                if (!isDestroyed()) BaseUtil.alertNoConnectionWithApi(PromoActivity.this).show();
            }
        });
    }

    /**
     * Loads the banner and prepares the interstitial. It must run after setContentView, because it
     * looks up the banner view.
     */
    private void initAds() {
        // Banner Ad
        AdView bannerAd = findViewById(R.id.adViewPromo);
        bannerAd.loadAd(new AdRequest.Builder().build());

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Closing the ad is the only way this path opens the promo view, and it passes adLoaded as
        // true.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                showPromoView(true);
            }
        });
    }

    /**
     * Open advertise promo page
     *
     * @param adLoaded used at PromoViewActivity
     */
    private void showPromoView(boolean adLoaded) {
        // The dates are formatted with the same BaseUtil.dateFormat used on screen, so
        // PromoViewActivity receives display strings, not Date objects.
        Intent showPromoView = new Intent(this, PromoViewActivity.class);
        showPromoView.putExtra("promoName", promo.title);
        showPromoView.putExtra("promoLink", promo.link);
        showPromoView.putExtra("promoStart", BaseUtil.dateFormat.format(promo.date_debut));
        showPromoView.putExtra("promoEnd", BaseUtil.dateFormat.format(promo.date_fin));
        showPromoView.putExtra("adLoaded", adLoaded);

        // The id and name are also written back to MyApp, so code that reads the shared app state
        // sees this promo.
        myApp.setPromoId(promo.id);
        myApp.setPromoName(promo.title);
        startActivity(showPromoView);
    }
}
