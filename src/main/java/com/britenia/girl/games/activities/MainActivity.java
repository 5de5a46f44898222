/*
 * Lets the user pick a main category in a spinner and then a category in a list, and opens
 * PromosActivity for that category. On create it fetches the main categories asynchronously into
 * the spinner. Each spinner selection fetches that main category's categories into the list, and a
 * list click stores the choice on MyApp. A null body or a failed call shows the no-connection
 * alert.
 */
package com.britenia.girl.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.britenia.girl.games.MyApp;
import com.britenia.girl.games.R;
import com.britenia.girl.games.adapters.MainCategoryAdapter;
import com.britenia.girl.games.domain.Category;
import com.britenia.girl.games.domain.MainCategory;
import com.britenia.girl.games.services.PromosHttpClient;
import com.britenia.girl.games.util.BaseUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Spinner mainCategories = findViewById(R.id.mainCategories);
        final ListView categoriesList = findViewById(R.id.categoriesList);

        PromosHttpClient.getService().listMainCategories().enqueue(new Callback<List<MainCategory>>() {
            @Override
            public void onResponse(Call<List<MainCategory>> call, Response<List<MainCategory>> response) {
                // Retrofit gives a null body for a non-2xx response such as a 404, so that case
                // goes to onFailure with a null Throwable and shows the same alert.
                if (response.body() == null) { onFailure(call, null); return; }
                mainCategories.setAdapter(new MainCategoryAdapter(MainActivity.this, android.R.layout.simple_spinner_item, response.body()));
            }
            @Override
            public void onFailure(Call<List<MainCategory>> call, Throwable t) {
                // The callback can arrive after the activity has gone, and the isDestroyed check
                // keeps it from showing a dialog on a dead window.
                if (!isDestroyed()) BaseUtil.alertNoConnectionWithApi(MainActivity.this).show();
            }
        });

        // The spinner also reports its first item as selected once the adapter is set, so the
        // category list fills without any user action.
        mainCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                MainCategory mainCategory = (MainCategory) adapterView.getItemAtPosition(i);
                PromosHttpClient.getService().listAllCategoriesByMainCategoryId(mainCategory.id).enqueue(new Callback<List<Category>>() {
                    @Override
                    public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                        if (response.body() == null) { onFailure(call, null); return; }
                        // Each new selection replaces the adapter, and ArrayAdapter renders each
                        // Category through its toString.
                        categoriesList.setAdapter(new ArrayAdapter<Category>(MainActivity.this, android.R.layout.simple_list_item_1, response.body()));
                    }
                    @Override
                    public void onFailure(Call<List<Category>> call, Throwable t) {
                        if (!isDestroyed()) BaseUtil.alertNoConnectionWithApi(MainActivity.this).show();
                    }
                });
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        categoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Category category = (Category) adapterView.getItemAtPosition(i);

                MyApp myApp = (MyApp) getApplicationContext();
                // The intent carries no extras, so the chosen category reaches PromosActivity only
                // through these MyApp fields, which are set before startActivity.
                myApp.setCategoryId(category.id);
                myApp.setCategoryName(category.name);

                startActivity(new Intent(MainActivity.this, PromosActivity.class));
            }
        });
    }
}
