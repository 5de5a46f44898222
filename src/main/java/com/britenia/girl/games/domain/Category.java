/*
 * One category as deserialized from the promos web service; toString returns the name, so list
 * widgets display it.
 */
package com.britenia.girl.games.domain;

import java.util.Date;

public class Category {
    public Integer id;
    public Integer id_Maincategorie;
    public String name;
    public String icon;
    public String simpleDiscreption;
    public Date dateCreated;

    @Override
    public String toString() {
        return name;
    }
}
