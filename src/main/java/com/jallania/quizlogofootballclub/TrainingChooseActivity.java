/*
 * Continent choice screen whose constructor sets selectedContinent to zero and buttonsEnabled to
 * false.
 */
package com.jallania.quizlogofootballclub;

import app.quiz.ContinentChooseActivity;

public class TrainingChooseActivity extends ContinentChooseActivity {
    public TrainingChooseActivity() {
        selectedContinent = 0;
        buttonsEnabled = false;
    }
}
