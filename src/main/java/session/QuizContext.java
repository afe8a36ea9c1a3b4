package session;

import android.app.Activity;

/**
 * A screen and its state; state 2 means the screen was closed.
 */
public class QuizContext {
    public int state;
    public Activity activity;
}
