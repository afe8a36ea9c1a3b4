/*
 * Robolectric tests for the timed play screen, where each question shows a logo and three choice
 * buttons, one of them correct. setUp builds the screen, and question records which button is
 * right and picks one of the first two others as the wrong one. question must therefore be called
 * again whenever a new question appears. Tests advance the main-looper clock to run the answer
 * animations and the sixty-second countdown, then read the game-over intent and feed a result back
 * with receiveResult.
 */
package com.jallania.quizlogofootballclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    private PlayActivity play;
    private Button right, wrong;

    @Before
    public void setUp() {
        play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        question();
    }

    private void question() {
        right = play.findViewById(play.correctButtonId);
        // If button 1 is the right one, button 2 is taken as wrong; otherwise button 1 is.
        wrong = right == play.choiceButton1 ? play.choiceButton2 : play.choiceButton1;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int color(Button b) {
        // Answer buttons have a GradientDrawable background whose color marks a good or bad
        // answer.
        return ((GradientDrawable) b.getBackground()).getColor().getDefaultColor();
    }

    private Intent gameOver(String choice) {
        Intent over = shadowOf(play).getNextStartedActivityForResult().intent;
        assertEquals(GameOverActivity.class.getName(), over.getComponent().getClassName());
        // Returns the chosen label as the game-over screen would, so the play screen reacts to
        // "Menu" or "Rejouer".
        shadowOf(play).receiveResult(over, Activity.RESULT_OK, new Intent().putExtra("com.jallania.retour_game_over", choice));
        return over;
    }

    @Test
    public void showsLogoAndThreeNamesAndRightAnswerScores() {
        Set<String> names = new HashSet<>();
        for (Button b : new Button[] {play.choiceButton1, play.choiceButton2, play.choiceButton3}) {
            // Empty buttons are skipped, and three distinct names must remain.
            if (b.length() > 0) names.add(b.getText().toString());
        }
        assertEquals(3, names.size());
        assertEquals(play.answerText, right.getText().toString());
        assertNotNull(play.flagImage.getDrawable());
        String logo = play.currentFlagFile;

        right.performClick();
        // The second click is ignored, so the score reaches 1 and not 2.
        right.performClick();
        assertEquals("1", play.scoreText.getText().toString());
        assertEquals(play.getColor(R.color.good), color(right));
        // 400 ms lets the answer animation end and the next logo load.
        idle(400);
        assertNotEquals(logo, play.currentFlagFile);
        assertNull(shadowOf(play).getNextStartedActivityForResult());
    }

    @Test
    public void wrongAnswerEndsGameAndMenuLeaves() {
        wrong.performClick();
        right.performClick();
        assertEquals(play.getColor(R.color.bad), color(wrong));
        assertEquals(play.getColor(R.color.good), color(right));
        idle(400);
        Intent over = gameOver("Menu");
        assertEquals(0, over.getIntExtra("com.jallania.scoregood", -1));
        // The play time is checked against 300 ms with a 100 ms tolerance, since the wrong answer
        // came right at the start.
        assertEquals(300, over.getLongExtra("com.jallania.timeplay", -1), 100);
        assertTrue(play.isFinishing());
    }

    @Test
    public void countdownEndsGameAndRejouerStartsAgain() {
        right.performClick();
        // After 59.8 s the countdown shows 1 and no game over has started yet.
        idle(59800);
        assertEquals("1", play.timeText.getText().toString());
        assertNull(shadowOf(play).getNextStartedActivityForResult());
        question();
        // The answer's animation outlasts the countdown, which alone ends the game.
        wrong.performClick();
        // One more second passes the sixty-second mark.
        idle(1000);
        Intent over = gameOver("Rejouer");
        // Only one game-over screen opens; the end of the wrong answer does not start a second
        // one.
        assertNull(shadowOf(play).getNextStartedActivityForResult());
        assertEquals(1, over.getIntExtra("com.jallania.scoregood", -1));
        assertEquals(60000, over.getLongExtra("com.jallania.timeplay", -1), 100);

        // Rejouer resets the score to 0 and the time to 60.
        assertEquals("0", play.scoreText.getText().toString());
        assertEquals("60", play.timeText.getText().toString());
        question();
        right.performClick();
        assertEquals("1", play.scoreText.getText().toString());
        // After 1.5 s the countdown has dropped one step, to 59.
        idle(1500);
        assertEquals("59", play.timeText.getText().toString());
    }
}
