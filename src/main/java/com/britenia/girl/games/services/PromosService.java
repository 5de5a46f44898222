/*
 * Declares the web service's GET endpoints as Retrofit calls. Each returns a Call that the caller
 * runs, usually with enqueue for a background request.
 */
package com.britenia.girl.games.services;

import com.britenia.girl.games.domain.Category;
import com.britenia.girl.games.domain.MainCategory;
import com.britenia.girl.games.domain.Promo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PromosService {
    @GET("maincategories")
    Call<List<MainCategory>> listMainCategories();


    @GET("categories")
    Call<List<Category>> listAllCategories();


    /**
     * Sends the same request as listAllCategories.
     */
    @GET("categories")
    Call<List<Category>> listCategories();

    @GET("CategoriesByIdmain/{id}")
    Call<List<Category>> listAllCategoriesByMainCategoryId(@Path("id") Integer id);

    /**
     * The id fills the {id} segment; for example, id 5 requests categories/5/promos relative to
     * the base URL.
     */
    @GET("categories/{id}/promos")
    Call<List<Promo>> listPromos(@Path("id") Integer id);

    @GET("promos/{id}")
    Call<Promo> getPromo(@Path("id") Integer id);
}
