/*
 * Exposes the inherited country selection screen under this app's package.
 */
package com.jallania.quizlogofootballclub;

import app.quiz.CountrySelectionActivity;

public class ChangeFlagActivity extends CountrySelectionActivity {
}
