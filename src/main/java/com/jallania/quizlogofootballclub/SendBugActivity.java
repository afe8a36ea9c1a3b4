/*
 * Feedback screen subclass whose constructor sets ready to false.
 */
package com.jallania.quizlogofootballclub;

import app.quiz.FeedbackActivity;

public class SendBugActivity extends FeedbackActivity {
    public SendBugActivity() {
        ready = false;
    }
}
