/*
 * Quiz screen subclass whose constructor starts pendingAction, currentPage and pageCount at zero.
 */
package com.jallania.quizlogofootballclub;

import app.quiz.BaseQuizActivity;

public class ClassementActivity extends BaseQuizActivity {
    public ClassementActivity() {
        pendingAction = 0;
        currentPage = 0;
        pageCount = 0;
    }
}
