/*
 * Shows a name editor whose field and buttons animate in whenever the window gains focus and
 * animate out before the activity closes. exitReady gates input: it turns true only when the
 * cancel button's intro ends and false again when an exit starts, so clicks and back presses
 * during an animation do nothing. Confirming with a non-blank name saves it under the nom
 * preference; confirm, cancel or back then play exitAnimation, whose end starts the outro, and the
 * end of finishAnimation finishes the activity.
 */
package app.quiz;

import config.AppConstants;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.jallania.quizlogofootballclub.R;

public abstract class NameEntryActivity extends Activity implements Animation.AnimationListener, View.OnClickListener {
    public Animation confirmOutroAnimation;
    public Animation cancelOutroAnimation;
    public Animation finishAnimation;
    public Animation exitAnimation;
    /**
     * False while an intro or exit is running; checked by onClick and onBackPressed.
     */
    public boolean exitReady;
    public Button confirmButton;
    public Button cancelButton;
    public EditText nameField;
    public Animation confirmIntroAnimation;
    public Animation cancelIntroAnimation;
    public Animation nameAnimation;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // exitAnimation can be played by the field or either button; whichever finishes triggers
        // the same outro.
        if (animation.equals(this.exitAnimation)) {
            this.exitReady = false;
            this.nameField.startAnimation(this.finishAnimation);
            this.confirmButton.startAnimation(this.confirmOutroAnimation);
            this.cancelButton.startAnimation(this.cancelOutroAnimation);
        }

        // The cancel intro has the same 100 ms offset as the confirm intro and is the only intro
        // with this listener, so its end marks the intro as done.
        if (animation.equals(this.cancelIntroAnimation)) {
            this.exitReady = true;
        }

        // Among the outros only finishAnimation, played on the field, has this listener, so the
        // activity finishes when the field's outro ends; the buttons' outros, offset by 50 ms, may
        // still be running.
        if (animation.equals(this.finishAnimation)) {
            this.finish();
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onBackPressed() {
        if (this.exitReady) {
            this.nameField.startAnimation(this.exitAnimation);
        }

    }

    @Override
    public void onClick(View view) {
        if (this.exitReady) {
            int id = view.getId();
            if (id == R.id.confirmer) {
                // A blank name saves nothing and keeps the screen open.
                if (this.nameField.getText().toString().trim().length() > 0) {
                    AppConstants.prefs().edit().putString("nom", this.nameField.getText().toString()).apply();
                    this.confirmButton.startAnimation(this.exitAnimation);
                }
            } else if (id == R.id.annuler) {
                this.cancelButton.startAnimation(this.exitAnimation);
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.name_entry);
        this.exitAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom);
        this.exitAnimation.setAnimationListener(this);
        this.nameAnimation = AnimationUtils.loadAnimation(this, R.anim.bar_text);
        this.confirmIntroAnimation = AnimationUtils.loadAnimation(this, R.anim.bar_text);
        this.confirmIntroAnimation.setStartOffset(100L);
        this.cancelIntroAnimation = AnimationUtils.loadAnimation(this, R.anim.bar_text);
        this.cancelIntroAnimation.setStartOffset(100L);
        this.cancelIntroAnimation.setAnimationListener(this);
        this.finishAnimation = AnimationUtils.loadAnimation(this, R.anim.unzoom);
        this.finishAnimation.setAnimationListener(this);
        this.confirmOutroAnimation = AnimationUtils.loadAnimation(this, R.anim.unzoom);
        this.confirmOutroAnimation.setStartOffset(50L);
        this.cancelOutroAnimation = AnimationUtils.loadAnimation(this, R.anim.unzoom);
        this.cancelOutroAnimation.setStartOffset(50L);
        this.confirmButton = (Button)this.findViewById(R.id.confirmer);
        this.cancelButton = (Button)this.findViewById(R.id.annuler);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.nameField = (EditText)this.findViewById(R.id.name_field);
        this.nameField.setBackgroundResource(R.drawable.rounded_edittext);
        this.nameField.setText(AppConstants.getPlayerName());
    }


    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each regain of focus replays the intro and locks input until the cancel intro ends.
        if (hasFocus) {
            this.exitReady = false;
            this.nameField.startAnimation(this.nameAnimation);
            this.confirmButton.startAnimation(this.confirmIntroAnimation);
            this.cancelButton.startAnimation(this.cancelIntroAnimation);
        }

    }


}
