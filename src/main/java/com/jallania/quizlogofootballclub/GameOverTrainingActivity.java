/*
 * Result list screen whose constructor sets result to zero and ready to false.
 */
package com.jallania.quizlogofootballclub;

import app.quiz.ResultListActivity;

public class GameOverTrainingActivity extends ResultListActivity {
    public GameOverTrainingActivity() {
        result = 0;
        ready = false;
    }
}
