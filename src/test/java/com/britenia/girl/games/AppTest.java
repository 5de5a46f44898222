/*
 * Robolectric tests that drive the app's screens against a local PromosApi server loaded from
 * stubs/promos.json. Before each test the server starts on a free port, the promos.api property is
 * set to its base path, and then PromosHttpClient.init runs. After each test the server stops.
 * Network callbacks land on the main looper, so tests poll with waitFor, which idles the looper
 * until a condition holds or five seconds pass.
 */
package com.britenia.girl.games;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.britenia.girl.games.activities.*;
import com.britenia.girl.games.adapters.PromoAdapter;
import com.britenia.girl.games.domain.Promo;
import com.britenia.girl.games.services.*;
import com.britenia.girl.games.util.BaseUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;
import java.util.function.BooleanSupplier;

import promosapi.PromosApi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private PromosApi api;
    private MyApp myApp = (MyApp) RuntimeEnvironment.getApplication();

    @Before
    public void startApi() throws Exception {
        api = new PromosApi("stubs/promos.json");
        System.setProperty("promos.api", api.url() + "promos/api/mawdoua/");
        PromosHttpClient.init();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    private static void waitFor(BooleanSupplier done) {
        // On timeout waitFor returns without error, and the assertions that follow fail instead.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void mainActivityChoosesCategory() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Spinner mainCategories = activity.findViewById(R.id.mainCategories);
        ListView categories = activity.findViewById(R.id.categoriesList);
        // No selection has been made yet. The spinner's initial selection of item 0 loads its
        // categories, so a non-empty list shows that the first round trip has finished.
        waitFor(() -> categories.getCount() > 0);
        assertEquals(3, mainCategories.getCount());
        assertEquals("Toys", text(mainCategories.getAdapter().getDropDownView(1, null, mainCategories), R.id.mainCategoryName));

        mainCategories.setSelection(1);
        // Item 1 is Toys, whose categories are Dolls and Puzzles, so list item 1 is Puzzles with
        // id 3.
        waitFor(() -> categories.getCount() == 2);
        shadowOf(categories).performItemClick(1);
        assertEquals("3 Puzzles", myApp.getCategoryId() + " " + myApp.getCategoryName());
        assertEquals(".activities.PromosActivity", started(activity));
    }

    @Test
    public void promosActivityListsCategoryPromos() {
        myApp.setCategoryId(1);
        PromosActivity activity = Robolectric.setupActivity(PromosActivity.class);
        GridView promos = activity.findViewById(R.id.promosList);
        // Waits for both promo cells and for the second cell's image, which the local server
        // serves from a placeholder png, before reading its end date.
        waitFor(() -> promos.getChildCount() == 2 && ((ImageView) promos.getChildAt(1).findViewById(R.id.promoImg)).getDrawable() != null);
        assertEquals("31/08/2026", text(promos.getChildAt(1), R.id.promoEnd));

        promos.getChildAt(0).performClick();
        assertEquals("1 Winter dresses", myApp.getPromoId() + " " + myApp.getPromoName());
        assertEquals(".activities.PromoActivity", started(activity));
    }

    @Test
    public void promoIsOpenThroughItsLastDay() {
        Promo today = new Promo();
        Promo yesterday = new Promo();
        today.date_debut = today.date_fin = BaseUtil.setTimeToMidnight(new Date());
        // yesterday ends one millisecond before today's midnight, so the test checks the
        // open/closed boundary exactly at the start of the day.
        yesterday.date_debut = yesterday.date_fin = new Date(today.date_fin.getTime() - 1);
        PromoAdapter adapter = new PromoAdapter(myApp, Arrays.asList(today, yesterday));
        TextView open = adapter.getView(0, null, new GridView(myApp)).findViewById(R.id.promoStateText);
        TextView closed = adapter.getView(1, null, new GridView(myApp)).findViewById(R.id.promoStateText);
        assertEquals("Open " + myApp.getColor(R.color.green), open.getText() + " " + open.getCurrentTextColor());
        assertEquals("Closed " + myApp.getColor(R.color.red), closed.getText() + " " + closed.getCurrentTextColor());
    }

    @Test
    public void promoOpensItsPageThroughInterstitialOnce() {
        myApp.setPromoId(1);
        PromoActivity activity = Robolectric.setupActivity(PromoActivity.class);
        ImageView screenshot = activity.findViewById(R.id.inPromoImg);
        waitFor(() -> screenshot.getDrawable() != null);
        assertEquals("Winter dresses", text(screenshot.getRootView(), R.id.inPromoTitle));

        activity.findViewById(R.id.openPromo).performClick();
        // Robolectric only records the started intent, so the page is built from it by hand. Its
        // extras supply the title, the URL and the adLoaded flag.
        PromoViewActivity page = Robolectric.buildActivity(PromoViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Winter dresses", page.getTitle());
        assertEquals("https://shop.example/winter", shadowOf((WebView) page.findViewById(R.id.promoWeb)).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.adViewPromoView).getVisibility());

        activity.findViewById(R.id.openPromo).performClick();
        // The second start must carry adLoaded false. The default of true in this check makes a
        // missing extra fail the test as well.
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("adLoaded", true));
    }

    @Test
    public void serviceAnswersEachCall() throws Exception {
        PromosService service = PromosHttpClient.getService();
        assertEquals("[Fashion, Toys, Books]", service.listMainCategories().execute().body().toString());
        assertEquals(3, service.listAllCategories().execute().body().size());
        assertEquals(3, service.listCategories().execute().body().size());
        assertEquals("[Dolls, Puzzles]", service.listAllCategoriesByMainCategoryId(2).execute().body().toString());
        assertEquals(2, service.listPromos(1).execute().body().size());
        assertEquals("Summer dresses", service.getPromo(2).execute().body().title);
    }

    @Test
    public void screenAlertsOnApiErrors() {
        myApp.setPromoId(1);
        // This activity is destroyed before its request answers. Its late callback must be dropped
        // by the isDestroyed check, so only the two later errors count as dialogs.
        Robolectric.buildActivity(PromoActivity.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Idles until something is posted to the main looper, such as that late callback, or until
        // five seconds pass.
        waitFor(() -> !shadowOf(Looper.getMainLooper()).isIdle());
        myApp.setPromoId(99);
        Robolectric.setupActivity(PromoActivity.class);
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 1);
        // With the server stopped the connection fails, so the PromosActivity launched next brings
        // the dialog count to two.
        api.stop();
        Robolectric.setupActivity(PromosActivity.class);
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
