/*
 * Settings menu subclass whose constructor sets premiumChecked and menuReady to false,
 * selectedMode to zero and actionsEnabled to true.
 */
package com.jallania.quizlogofootballclub;

import app.quiz.SettingsMenuBase;

public class OptionsActivity extends SettingsMenuBase {
    public OptionsActivity() {
        premiumChecked = false;
        selectedMode = 0;
        menuReady = false;
        actionsEnabled = true;
    }
}
