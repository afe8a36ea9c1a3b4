/*
 * Game-over screen whose constructor sets result to zero and sets ready, newHighscore and canClick
 * to false.
 */
package com.jallania.quizlogofootballclub;

import app.quiz.GameOverActivity2;

public class GameOverActivity extends GameOverActivity2 {
    public GameOverActivity() {
        result = 0;
        ready = false;
        newHighscore = false;
        canClick = false;
    }
}
