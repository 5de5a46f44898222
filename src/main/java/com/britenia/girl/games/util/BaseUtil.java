/*
 * Static helpers for the activities: a shared dd/MM/yyyy formatter, a Date truncation and a
 * builder for the no-connection alert.
 */
package com.britenia.girl.games.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.britenia.girl.games.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseUtil {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    public static Date setTimeToMidnight(Date date) {
        // Rebuilds the date from its local year, month and day, so the time becomes 00:00:00.000.
        return new Date(date.getYear(), date.getMonth(), date.getDate());
    }

    public static AlertDialog.Builder alertNoConnectionWithApi(Context context) {
        return new AlertDialog.Builder(context).setMessage(R.string.no_connection_with_api);
    }
}
