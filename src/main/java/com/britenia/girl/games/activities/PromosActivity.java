/*
 * Lists the promotions of the category chosen earlier, taking its id and name from MyApp. A banner
 * ad loads while the web service is asked for that category's promos. The reply goes to
 * PromoAdapter, which fills the grid and opens PromoActivity when a cell is tapped.
 */
package com.britenia.girl.games.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.britenia.girl.games.MyApp;
import com.britenia.girl.games.R;
import com.britenia.girl.games.adapters.PromoAdapter;
import com.britenia.girl.games.domain.Promo;
import com.britenia.girl.games.services.PromosHttpClient;
import com.britenia.girl.games.util.BaseUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromosActivity extends AppCompatActivity {
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promos);

        MyApp myApp = (MyApp) getApplicationContext();
        setTitle(myApp.getCategoryName());

        adView = findViewById(R.id.adViewPromos);
        adView.loadAd(new AdRequest.Builder().build());

        // Declared final so the anonymous callback can reach it when the reply arrives.
        final GridView promosList = findViewById(R.id.promosList);

        // call promos list by category web service
        PromosHttpClient.getService().listPromos(myApp.getCategoryId()).enqueue(new Callback<List<Promo>>() {
            @Override
            public void onResponse(Call<List<Promo>> call, Response<List<Promo>> response) {
                // fill the gridview with data
                promosList.setAdapter(new PromoAdapter(PromosActivity.this, response.body()));
            }
            @Override
            public void onFailure(Call<List<Promo>> call, Throwable t) {
                // A network failure shows the no-connection alert, unless the activity is already
                // gone.
                if (!isDestroyed()) BaseUtil.alertNoConnectionWithApi(PromosActivity.this).show();
            }
        });
    }
}
