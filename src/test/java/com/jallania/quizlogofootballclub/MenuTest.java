/*
 * Robolectric tests for the main menu, the options menu, the information screen and a library
 * menu. Each menu is opened with window focus so its entry animation starts. A press opens the
 * next screen only after its press animation, so the helpers idle the main looper before and after
 * each click and read the class of the started intent. The same helpers check that a press during
 * the entry is ignored, and that only the first of two quick presses opens a screen.
 */
package com.jallania.quizlogofootballclub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import java.time.Duration;

import app.quiz.InfoActivity;

import config.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Button ids are listed in the same order as the screens passed to eachOpens.
     */
    static final int[] MAIN = {R.id.bouton_jouer, R.id.bouton_entrainement, R.id.bouton_classement, R.id.bouton_options};
    static final int[] OPTIONS = {R.id.bouton_pseudo, R.id.bouton_drapeau, R.id.bouton_bug, R.id.bouton_infos};

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static String next(Activity activity) {
        // Takes the intent off the started-activity queue, so each call sees a new one, or null
        // when none is left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Opens a screen with its window focused, so its entry animation starts. */
    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().windowFocusChanged(true).get();
        // Drops the first started intent, which for the main menu is its splash, so later checks
        // see only what presses start.
        next(activity); // the main menu's splash
        return activity;
    }

    /** Presses each button once the entry is over; the screen opens when the press ends. */
    static void eachOpens(Activity menu, int[] ids, Class<?>... screens) {
        for (int i = 0; i < ids.length; i++) {
            idle();
            menu.findViewById(ids[i]).performClick();
            // Nothing starts at the click itself; the screen opens once idle lets the press
            // animation end.
            assertNull(next(menu));
            idle();
            assertEquals(screens[i].getName(), next(menu));
            // Refocusing replays the entry, as happens when coming back from the opened screen.
            menu.onWindowFocusChanged(true); // back to the menu
        }
    }

    /** A press during the entry and a second press are ignored. */
    static void onePressAfterTheEntry(Activity menu, int[] ids, Class<?> third) {
        menu.onWindowFocusChanged(true); // the entry replays
        // This press lands during the replayed entry and opens nothing.
        menu.findViewById(ids[0]).performClick();
        idle();
        assertNull(next(menu));
        // ids[2] and then ids[1] are pressed in one step; only the first counts, so the third
        // screen opens and the second press adds no intent.
        menu.findViewById(ids[2]).performClick();
        menu.findViewById(ids[1]).performClick();
        idle();
        assertEquals(third.getName(), next(menu));
        assertNull(next(menu));
    }

    @Test
    public void mainMenuOpensPlayTrainingRankingAndOptions() {
        eachOpens(open(MainActivity.class), MAIN, PlayActivity.class, TrainingChooseActivity.class, ClassementActivity.class, OptionsActivity.class);
    }

    @Test
    public void optionsOpenNameFlagBugReportAndInformation() {
        eachOpens(open(OptionsActivity.class), OPTIONS,
                ChangeNameActivity.class, ChangeFlagActivity.class, SendBugActivity.class, InfoActivity.class);
    }

    @Test
    public void menusTakeOnePressOnlyAfterTheirEntry() {
        onePressAfterTheEntry(open(MainActivity.class), MAIN, ClassementActivity.class);
        onePressAfterTheEntry(open(OptionsActivity.class), OPTIONS, SendBugActivity.class);
    }

    @Test
    public void informationLinkOpensThePrivacyPolicy() {
        InfoActivity info = open(InfoActivity.class);
        info.findViewById(R.id.lien_confidentialite).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        // The privacy link fires ACTION_VIEW with linkUrl as its data.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AppConstants.linkUrl, intent.getDataString());
    }

    @Test
    public void libraryMenuSlidesOutAfterOnePressAndKeepsItsCode() {
        com.jallania.tmglibrary.MainActivity menu = open(com.jallania.tmglibrary.MainActivity.class);
        // Runs the entry so that clickable becomes true.
        idle();
        assertTrue(menu.clickable);
        menu.secondButton.performClick();
        // The pressed button plays the press animation at once.
        assertSame(menu.pressAnimation, menu.secondButton.getAnimation());
        // One second covers the staggered exit animations of all four buttons.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the staggered exits
        View[] buttons = {menu.firstButton, menu.secondButton, menu.thirdButton, menu.fourthButton};
        Animation[] exits = {menu.firstExitAnimation, menu.secondExitAnimation, menu.thirdExitAnimation, menu.fourthExitAnimation};
        for (int i = 0; i < 4; i++) {
            assertSame(exits[i], buttons[i].getAnimation());
            assertTrue(exits[i].hasEnded());
        }
        // Pressing the second button leaves 4 in selection, and this assert pins that value.
        assertEquals(4, menu.selection);
    }
}
