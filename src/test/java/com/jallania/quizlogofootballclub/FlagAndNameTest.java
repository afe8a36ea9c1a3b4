/*
 * Robolectric tests for the flag and name screens. Each test writes "nom" and "countrycode" into
 * the shared preferences, builds an activity, and drives it through clicks and typed text. It then
 * checks whether the screen finished and what the preferences hold. Static helpers run queued
 * main-looper work after each click, read the drawable resource an ImageView was inflated from,
 * and open the name screen with window focus so its entry animations end before presses count. One
 * test follows a saved name and flag into the ranking screen.
 */
package com.jallania.quizlogofootballclub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.*;
import api.ApiClient;
import config.AppConstants;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 8: flag and name screens; issue 3: the ranking shows what they save. */
@RunWith(RobolectricTestRunner.class)
public class FlagAndNameTest {
    /**
     * Runs every task queued on the main looper, so posted animation callbacks and finish calls
     * happen before the asserts.
     */
    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads the resource id the ImageView's drawable was created from, so flags are compared by
     * resource id and not by pixels.
     */
    static int resOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static void type(Activity a, String name) {
        ((EditText) a.findViewById(R.id.name_field)).setText(name);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static ChangeFlagActivity flagScreen(String name, String country) {
        // commit writes synchronously, so the activity built on the next line reads this name and
        // country during setup.
        AppConstants.prefs().edit().putString("nom", name).putString("countrycode", country).commit();
        return Robolectric.buildActivity(ChangeFlagActivity.class).setup().get();
    }

    static ChangeNameActivity nameScreen() { // clicks count once the entry animations end
        AppConstants.prefs().edit().putString("nom", "Ana").commit();
        var a = Robolectric.buildActivity(ChangeNameActivity.class).setup().get();
        // Focus starts the entry animations and idle runs them to their end; presses made before
        // then are ignored.
        a.onWindowFocusChanged(true);
        idle();
        return a;
    }

    @Test
    public void flagListShowsEveryCountrySortedWithItsFlag() {
        var a = flagScreen("Ana", "JP");
        Resources res = a.getResources();
        String pkg = a.getPackageName();
        // Keys compare case-insensitively, which gives the order the list is expected to show.
        Map<String, Integer> flagOf = new TreeMap<>(Comparator.comparing(String::toLowerCase));
        // Walks country_1, country_2 and so on until getIdentifier returns 0 for a missing string,
        // so the loop covers however many countries the resources define.
        for (int n = 1, id; (id = res.getIdentifier("country_" + n + "_question", "string", pkg)) != 0; n++) {
            String file = res.getString(res.getIdentifier("country_" + n + "_flag", "string", pkg));
            // Flag strings end in ".png"; stripping that suffix gives the drawable resource name.
            flagOf.put(res.getString(id), res.getIdentifier(file.replace(".png", ""), "drawable", pkg));
        }
        ListView list = a.findViewById(R.id.countriesList);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String name = ((TextView) row.findViewById(R.id.pays_country)).getText().toString();
            shown.add(name);
            // The country name is the failure message, so a mismatch names the row whose flag is
            // wrong.
            assertEquals(name, flagOf.get(name), (Integer) resOf(row.findViewById(R.id.flag_pays)));
        }
        assertEquals(new ArrayList<>(flagOf.keySet()), shown);
        assertEquals(R.drawable.flag_jp, resOf(a.findViewById(R.id.flag)));
        // The list is scrolled to the stored code, here JP, so the Japon row is the first visible
        // one.
        assertEquals(shown.indexOf("Japon"), list.getFirstVisiblePosition()); // opens on the saved one
        shadowOf(list).performItemClick(shown.indexOf("Brésil"));
        assertEquals(R.drawable.flag_br, resOf(a.findViewById(R.id.flag)));
    }

    @Test
    public void flagConfirmSavesNameAndCountryThatTheRankingShows() {
        // Empty name and country mean nothing is preselected, so the saved values come only from
        // this test's actions.
        var a = flagScreen("", "");
        ListView list = a.findViewById(R.id.countriesList);
        // Records the flag of row 2 before clicking it, to compare later with the flag the ranking
        // shows.
        int flag = resOf(list.getAdapter().getView(2, null, list).findViewById(R.id.flag_pays));
        shadowOf(list).performItemClick(2);
        type(a, "Zizou");
        a.findViewById(R.id.confirmer).performClick();
        // The screen is not finished right after the click; finishing waits for the confirm
        // animation, which idle then runs.
        assertFalse(a.isFinishing());
        idle(); // the animation ends
        assertTrue(a.isFinishing());
        assertEquals("Zizou", AppConstants.getPlayerName());
        AppConstants.apiBaseUrl = "http://127.0.0.1:9/";
        // Clearing the cached client makes the ranking screen build a new one with the base URL
        // set just above.
        ApiClient.instance = null;
        var ranking = Robolectric.buildActivity(ClassementActivity.class).setup().get();
        assertEquals("Zizou", ((TextView) ranking.findViewById(R.id.other_player_name)).getText().toString());
        assertEquals(flag, resOf(ranking.findViewById(R.id.flag)));
    }

    @Test
    public void flagEmptyNameStaysAndCancelClosesWithoutSaving() {
        var a = flagScreen("Ana", "FR");
        shadowOf((ListView) a.findViewById(R.id.countriesList)).performItemClick(0);
        // A name of a single space counts as empty, so confirm leaves the screen open.
        type(a, " ");
        click(a, R.id.confirmer);
        assertFalse(a.isFinishing());
        click(a, R.id.annuler);
        assertTrue(a.isFinishing());
        assertEquals("Ana", AppConstants.getPlayerName());
        // Cancelling after picking row 0 keeps the earlier FR code.
        assertEquals("FR", AppConstants.prefs().getString("countrycode", ""));
    }

    @Test
    public void nameConfirmStartsFromStoredNameAndStoresTheNewOne() {
        ChangeNameActivity a = nameScreen();
        assertEquals("Ana", ((EditText) a.findViewById(R.id.name_field)).getText().toString());
        type(a, "Zizou");
        click(a, R.id.confirmer);
        assertTrue(a.isFinishing());
        assertEquals("Zizou", AppConstants.getPlayerName());
    }

    @Test
    public void nameEmptyStaysCancelAndBackCloseWithoutSaving() {
        // Both screens start from the stored name "Ana": a takes the blank-then-cancel path, and b
        // takes the back path.
        ChangeNameActivity a = nameScreen(), b = nameScreen();
        type(a, " ");
        click(a, R.id.confirmer);
        assertFalse(a.isFinishing());
        click(a, R.id.annuler);
        assertTrue(a.isFinishing());
        type(b, "Bob");
        // Back after typing also closes the screen without storing "Bob".
        b.onBackPressed();
        idle();
        assertTrue(b.isFinishing());
        assertEquals("Ana", AppConstants.getPlayerName());
    }
}
