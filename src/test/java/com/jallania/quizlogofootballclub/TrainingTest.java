package com.jallania.quizlogofootballclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
    /** Runs pending animations to their end, start offsets included. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Presses Océanie's button (the sixth) once the entry animations allow it. */
    private static Intent chooseOceania() {
        ActivityController<TrainingChooseActivity> controller = Robolectric.buildActivity(TrainingChooseActivity.class).setup();
        TrainingChooseActivity menu = controller.get();
        Button button = (Button) menu.continentButtons.getChildAt(5);
        assertEquals("Océanie", button.getText().toString());
        button.performClick();
        idle();
        assertNull(shadowOf(menu).getNextStartedActivity());
        controller.windowFocusChanged(true);
        idle();
        button.performClick();
        menu.continentButtons.getChildAt(0).performClick();
        idle();
        Intent training = shadowOf(menu).getNextStartedActivity();
        assertEquals(TrainingActivity.class.getName(), training.getComponent().getClassName());
        assertNull(shadowOf(menu).getNextStartedActivity());
        return training;
    }

    @Test
    public void asksEachClubOnceThenShowsResultsAndReplays() throws Exception {
        TrainingActivity training = Robolectric.buildActivity(TrainingActivity.class, chooseOceania()).setup().get();
        Set<String> asked = new HashSet<>();
        String badName = null;
        for (int i = 5; i > 0; i--) {
            assertEquals(i + "/5", training.questionView.getText().toString());
            int pays = training.getResources().getIdentifier(training.flagFile + "_pays", "string", training.getPackageName());
            assertEquals("6", training.getString(pays));
            asked.add(training.flagFile);
            Button right = training.findViewById(training.correctButtonId);
            Button press = i % 2 == 0 ? right == training.optionButton1 ? training.optionButton2 : training.optionButton1 : right;
            if (i == 4) badName = press.getText().toString();
            press.performClick();
            right.performClick();
            idle();
        }
        assertEquals(5, asked.size());

        Intent results = shadowOf(training).getNextStartedActivityForResult().intent;
        assertEquals(GameOverTrainingActivity.class.getName(), results.getComponent().getClassName());
        JSONObject wrong = new JSONArray(results.getStringExtra("jsonArray")).getJSONObject(1);
        assertEquals(training.getString(training.getResources().getIdentifier(wrong.getString("flag") + "_question",
                "string", training.getPackageName())), wrong.getString("good_answer"));
        ActivityController<GameOverTrainingActivity> controller = Robolectric.buildActivity(GameOverTrainingActivity.class, results).setup();
        GameOverTrainingActivity over = controller.get();
        assertEquals("3", over.goodScoreText.getText().toString());
        assertEquals("2", over.badScoreText.getText().toString());
        assertEquals(5, over.getListAdapter().getCount());
        for (int row = 0; row < 2; row++) {
            View view = over.getListAdapter().getView(row, null, over.getListView());
            assertEquals(row == 0 ? "" : badName, ((TextView) view.findViewById(R.id.mauvaise_reponse)).getText().toString());
        }

        controller.windowFocusChanged(true);
        idle();
        over.replayButton.performClick();
        idle();
        shadowOf(training).receiveResult(results, shadowOf(over).getResultCode(), shadowOf(over).getResultIntent());
        assertEquals("5/5", training.questionView.getText().toString());
        assertEquals(0, training.correctCount + training.wrongCount + training.answerLog.length());

        shadowOf(training).receiveResult(results, Activity.RESULT_OK, new Intent().putExtra("com.jallania.retour_game_over", "Menu"));
        assertTrue(training.isFinishing());
    }
}
