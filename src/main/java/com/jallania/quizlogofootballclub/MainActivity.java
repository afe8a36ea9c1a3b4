/*
 * Main menu subclass whose constructor sets selectedMode to zero and menuReady to false.
 */
package com.jallania.quizlogofootballclub;

import app.quiz.MainMenuBase;

public class MainActivity extends MainMenuBase {
    public MainActivity() {
        selectedMode = 0;
        menuReady = false;
    }
}
