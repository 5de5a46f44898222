/*
 * Holds the category and promo the user picked as application-wide state. MainActivity stores the
 * clicked category's id and name here before starting PromosActivity, and the tests set and read
 * these fields to drive the screens. Each field stays null until it is set.
 */
package com.britenia.girl.games;

import android.app.Application;

public class MyApp extends Application {
    private Integer promoId;
    private String promoName;
    private Integer categoryId;
    private String categoryName;

    public Integer getPromoId() {
        return promoId;
    }

    public void setPromoId(Integer promoId) {
        this.promoId = promoId;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
