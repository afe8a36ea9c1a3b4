/*
 * Robolectric tests for the ranking screen and the rank shown on game over, run against a local
 * RankingServer loaded from stubs/players.csv. Each test starts the server, points the API client
 * at it, and stores the player's id 21, name and country; afterwards the server is stopped.
 * Requests finish off the main thread, so await polls the main looper with short sleeps until a
 * condition holds. Tests then read the visible list rows, the paging state, the error and progress
 * layouts, and the preferences where game over keeps the rank.
 */
package com.jallania.quizlogofootballclub;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import api.ApiClient;
import config.AppConstants;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import rankingserver.RankingServer;

/** The ranking screen and the rank on game over, against the ranking server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    private RankingServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl reports the one chosen.
        server = RankingServer.start(0, Paths.get("stubs/players.csv"));
        useServer(server.baseUrl());
        // commit writes at once, so the screens built next read player 21.
        AppConstants.prefs().edit().putInt("id", 21).putString("nom", "Testeur").putString("countrycode", "FR").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void useServer(String url) {
        AppConstants.apiBaseUrl = url;
        // Clearing the cached instance makes the next request build a client with the new URL.
        ApiClient.instance = null;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Tries up to 400 rounds of 10 ms, about four seconds; the final assert fails if the
        // condition still does not hold.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    private static boolean bold(TextView view) {
        // Bold type marks the rows of the current player.
        return view.getTypefaceStyle() == Typeface.BOLD;
    }

    private static int flagOf(ImageView view) {
        Drawable flag = view.getDrawable();
        return shadowOf(flag).getCreatedFromResId();
    }

    private static void click(ClassementActivity screen, int id, int firstRank) throws InterruptedException {
        screen.findViewById(id).performClick();
        // Right after the click the progress layout shows and the content hides until the new page
        // arrives.
        assertEquals(VISIBLE, screen.progressLayout.getVisibility());
        assertEquals(GONE, screen.contentLayout.getVisibility());
        // Waiting for the expected rank in row 0, and not only for visible content, makes sure the
        // new page has replaced the old one.
        await(() -> screen.contentLayout.getVisibility() == VISIBLE
                && text(screen.getListAdapter().getView(0, null, screen.getListView()), R.id.rank).getText().toString().equals(String.valueOf(firstRank)));
    }

    @Test
    public void rankingOpensOnTheCallersPageAndPages() throws Exception {
        ClassementActivity screen = Robolectric.buildActivity(ClassementActivity.class).setup().get();
        await(() -> screen.contentLayout.getVisibility() == VISIBLE);
        // Player 21 ranks 14th, so with ten rows a page the screen opens on page 2 of 3, with that
        // row at index 3.
        assertEquals(2, screen.currentPage);
        assertEquals(3, screen.pageCount);
        ListAdapter rows = screen.getListAdapter();
        assertEquals(10, rows.getCount());
        View mine = rows.getView(3, null, screen.getListView());
        assertEquals("14", text(mine, R.id.rank).getText().toString());
        assertEquals("Testeur", text(mine, R.id.playername).getText().toString());
        assertEquals("38", text(mine, R.id.score).getText().toString());
        assertTrue(bold(text(mine, R.id.playername)) && bold(text(mine, R.id.rank)) && bold(text(mine, R.id.score)));
        assertEquals(R.drawable.flag_fr, flagOf((ImageView) mine.findViewById(R.id.country_flag)));
        View other = rows.getView(0, null, screen.getListView());
        assertEquals("Lucas Martin", text(other, R.id.playername).getText().toString());
        assertFalse(bold(text(other, R.id.playername)));

        click(screen, R.id.next_page, 21);
        // Page 3 starts at rank 21 and holds 5 rows, which makes 25 players in all.
        assertEquals(5, screen.getListAdapter().getCount());
        // Next on the last page stays on page 3.
        click(screen, R.id.next_page, 21);
        assertEquals(3, screen.currentPage);
        click(screen, R.id.first_page, 1);
        // Previous on page 1 stays on page 1.
        click(screen, R.id.previous_page, 1);
        assertEquals(1, screen.currentPage);
        click(screen, R.id.last_page, 21);
        // From the last page, previous returns to page 2, which starts at rank 11.
        click(screen, R.id.previous_page, 11);
        assertEquals(2, screen.currentPage);

        // The request's "encrypt" value is the time in seconds, AES/CBC/NoPadding under the key and IV.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        // The key and IV strings are turned into raw bytes for decryption.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AppConstants.cipherKey.getBytes(), "AES"), new IvParameterSpec(AppConstants.cipherIv.getBytes()));
        String hex = (String) screen.requestParams.get("encrypt");
        // The value must be lowercase hex in whole 16-byte blocks of 32 digits each, as NoPadding
        // requires.
        assertTrue(hex.matches("([0-9a-f]{32})+"));
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            // Each pair of hex digits becomes one byte; for example "1f" gives 31.
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // trim strips any spaces or control characters that fill out the block before the number
        // is parsed.
        long seconds = Long.parseLong(new String(cipher.doFinal(data), StandardCharsets.UTF_8).trim());
        // The decrypted time must lie within a minute of the test's own clock.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000L - seconds) < 60);
    }

    @Test
    public void unreachableServerShowsErrorAndAgainAsksOnceMore() throws Exception {
        // Starting with the failing URL makes the first load fail, so the error layout shows.
        useServer("http://127.0.0.1:9/");
        ClassementActivity screen = Robolectric.buildActivity(ClassementActivity.class).setup().get();
        await(() -> screen.errorLayout.getVisibility() == VISIBLE);
        assertEquals(GONE, screen.contentLayout.getVisibility());
        assertEquals(GONE, screen.progressLayout.getVisibility());
        // Switching to the running server before pressing again lets the retry load, landing on
        // page 2.
        useServer(server.baseUrl());
        screen.findViewById(R.id.again).performClick();
        await(() -> screen.contentLayout.getVisibility() == VISIBLE);
        assertEquals(GONE, screen.errorLayout.getVisibility());
        assertEquals(2, screen.currentPage);
    }

    @Test
    public void changeFlagOpensAfterItsAnimationAndTheScreenReloadsOnReturn() throws Exception {
        ClassementActivity screen = Robolectric.buildActivity(ClassementActivity.class).setup().get();
        await(() -> screen.contentLayout.getVisibility() == VISIBLE);
        screen.findViewById(R.id.changeFlag).performClick();
        // The flag screen does not open at the click; it opens after the button's animation, once
        // the looper runs.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ChangeFlagActivity.class.getName(), opened.getComponent().getClassName());

        // The new name and country are written as the flag screen would save them, before its
        // result is delivered.
        AppConstants.prefs().edit().putString("nom", "Nouveau").putString("countrycode", "BR").commit();
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);
        // On return the header updates at once, and the reloaded list shows the new values in the
        // player's row.
        assertEquals("Nouveau", screen.nameView.getText().toString());
        assertEquals(R.drawable.flag_br, flagOf((ImageView) screen.findViewById(R.id.flag)));
        await(() -> screen.contentLayout.getVisibility() == VISIBLE);
        View mine = screen.getListAdapter().getView(3, null, screen.getListView());
        assertEquals("Nouveau", text(mine, R.id.playername).getText().toString());
        assertEquals(R.drawable.flag_br, flagOf((ImageView) mine.findViewById(R.id.country_flag)));
    }

    private static GameOverActivity gameOver(int score) {
        // The intent sets no component; buildActivity supplies the class.
        Intent intent = new Intent().putExtra("com.jallania.scoregood", score).putExtra("com.jallania.timeplay", 30000L);
        return Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
    }

    @Test
    public void gameOverShowsAndStoresTheRankOfTheHighscore() throws Exception {
        GameOverActivity screen = gameOver(50);
        await(() -> screen.progressBar.getVisibility() == GONE);
        // A score of 50 ranks 10th of 25 in the server's data, and both numbers are stored in the
        // preferences.
        assertEquals("Classement : 10 / 25", screen.highscoreText.getText().toString());
        assertEquals(VISIBLE, screen.highscoreText.getVisibility());
        assertEquals(10, AppConstants.prefs().getInt("rank", 0));
        assertEquals(25, AppConstants.prefs().getInt("players_count", 0));
    }

    @Test
    public void gameOverWithoutServerShowsTheStoredRankOrNothing() throws Exception {
        useServer("http://127.0.0.1:9/");
        GameOverActivity first = gameOver(5);
        await(() -> first.progressBar.getVisibility() == GONE);
        // With no server and no stored rank, the rank line stays hidden.
        assertEquals(GONE, first.highscoreText.getVisibility());

        // A stored rank of 7 of 30 is shown when the server cannot be reached.
        AppConstants.prefs().edit().putInt("rank", 7).putInt("players_count", 30).commit();
        GameOverActivity screen = gameOver(5);
        await(() -> screen.progressBar.getVisibility() == GONE);
        assertEquals("Classement : 7 / 30", screen.highscoreText.getText().toString());
        assertEquals(VISIBLE, screen.highscoreText.getVisibility());
    }
}
