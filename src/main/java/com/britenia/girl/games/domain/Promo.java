/*
 * A promotion record that Gson reads from the web service; the screens show date_debut as its
 * start and date_fin as its end.
 */
package com.britenia.girl.games.domain;

import java.util.Date;

public class Promo {
    public Integer id;
    public String title;
    public Date date_debut;
    public Date date_fin;
    public String screenshot;
    public String link;
    public Integer live;
    public Category categorie;
}
