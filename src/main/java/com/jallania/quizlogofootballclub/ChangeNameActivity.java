/*
 * Name entry screen whose constructor starts with exitReady set to false.
 */
package com.jallania.quizlogofootballclub;

import app.quiz.NameEntryActivity;

public class ChangeNameActivity extends NameEntryActivity {
    public ChangeNameActivity() {
        exitReady = false;
    }
}
