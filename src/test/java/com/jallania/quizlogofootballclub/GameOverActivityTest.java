/*
 * Robolectric tests for the game-over screen, which is opened with a score and a play time as
 * intent extras. Before each test, the API base URL, the cached client and the last ad time are
 * reset, so state left by another test does not leak in. open builds the screen, gives it window
 * focus or not, and advances the main looper two seconds so the entry animations finish. press
 * clicks a button and, when the screen finishes, checks that it returned RESULT_OK with the chosen
 * label.
 */
package com.jallania.quizlogofootballclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import config.AppConstants;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {
    @Before
    public void setUp() {
        AppConstants.apiBaseUrl = "http://127.0.0.1:9/";
        api.ApiClient.instance = null;
        // Zero makes the next game over behave as if no ad had been shown recently.
        AppConstants.lastAdTime = 0;
    }

    /** Opens the screen, and runs its entry animations (their start offsets need the clock). */
    private static GameOverActivity open(int score, boolean entered) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class)
                .putExtra("com.jallania.scoregood", score).putExtra("com.jallania.timeplay", 1234L);
        GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
        // With false the entry animations never start, which keeps the buttons inactive.
        over.onWindowFocusChanged(entered);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return over;
    }

    /** Presses the button and tells whether the screen closed with that choice. */
    private static boolean press(GameOverActivity over, Button button, String choice) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returning false instead of asserting lets a test check that a press was ignored.
        if (!over.isFinishing()) return false;
        assertEquals(Activity.RESULT_OK, shadowOf(over).getResultCode());
        assertEquals(choice, shadowOf(over).getResultIntent().getStringExtra("com.jallania.retour_game_over"));
        return true;
    }

    @Test
    public void higherScoreIsStoredWithItsTimeElseBestStays() {
        AppConstants.prefs().edit().putInt("highscore", 3).apply();
        GameOverActivity over = open(5, true);
        // The stored best is 3 and the score is 5, so the line announces a new record, and the
        // time 1234 is saved with it.
        assertEquals("Score : 5", over.titleText.getText().toString());
        assertEquals("Nouveau record : 5 !", over.scoreText.getText().toString());
        assertEquals(5, AppConstants.getHighscore());
        assertEquals(1234L, AppConstants.prefs().getLong("timeplay", 0));

        // A second game with the same 5 does not beat the stored best, so the plain best-score
        // text shows instead.
        assertEquals("Meilleur score : 5", open(5, true).scoreText.getText().toString());
    }

    @Test
    public void buttonsAnswerOnlyAfterEntryAnimations() {
        GameOverActivity over = open(1, false);
        assertFalse(press(over, over.replayButton, "Rejouer"));
        over = open(1, true);
        assertTrue(press(over, over.replayButton, "Rejouer"));
        over = open(1, true);
        assertTrue(press(over, over.menuButton, "Menu"));
    }

    @Test
    public void adDelayBlocksButtonsAtMostOnceInThreeMinutes() throws Exception {
        // Marking Google Play as available turns on the ad wait, which blocks the buttons.
        AppConstants.prefs().edit().putBoolean("googleplayavailable", true).apply();
        GameOverActivity over = open(1, true);
        assertFalse(press(over, over.menuButton, "Menu"));
        // Ends the ten-second wait at its next step.
        over.adTask.remaining = 0;
        // Waits up to five seconds for the background task to return; idle then delivers its
        // result on the main thread.
        over.adTask.get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(press(over, over.menuButton, "Menu"));

        // An ad was just shown, so a new screen inside the three-minute gap is clickable at once.
        assertTrue(open(1, true).canClick);
        AppConstants.lastAdTime = 0;
        // With lastAdTime cleared again, the premium flag alone keeps the buttons free.
        AppConstants.prefs().edit().putBoolean("premium", true).apply();
        assertTrue(open(1, true).canClick);
    }
}
