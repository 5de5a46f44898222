/*
 * Main category from the API; toString returns nom for display.
 */
package com.britenia.girl.games.domain;

public class MainCategory {
    public Integer id;
    public String nom;
    public String icon;

    @Override
    public String toString() {
        return nom;
    }
}
