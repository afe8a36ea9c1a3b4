/*
 * Shows the loading layout with a fading label and runs a CountdownTask while the screen is
 * visible. onCreate binds the label and loads the animation. onResume starts the animation and
 * replaces the task with a new one, and onPause cancels the current task, so each resume gets a
 * fresh task. Back presses are swallowed, so the screen cannot be left that way.
 */
package com.jallania.quizlogofootballclub;

import app.quiz.CountdownTask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class LoadingActivity extends Activity {
    public CountdownTask loadTask;
    public Animation loadingAnimation;
    public TextView loadingText;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadingpage_layout);

        // onResume uses both of these fields, so they must be set here before the first resume.
        loadingText = (TextView) findViewById(R.id.loadingText);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_loading_transp);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadingText.startAnimation(loadingAnimation);

        // A leftover task is cancelled before the field is pointed at a new one, so the old task
        // is not left running with no reference.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new CountdownTask(this);
        loadTask.execute();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
