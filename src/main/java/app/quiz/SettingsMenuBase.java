package app.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jallania.quizlogofootballclub.ChangeFlagActivity;
import com.jallania.quizlogofootballclub.ChangeNameActivity;
import com.jallania.quizlogofootballclub.R;
import com.jallania.quizlogofootballclub.SendBugActivity;

/**
 * Options menu, run like the main menu: the entries slide in, one press plays the press animation
 * and its end opens the chosen screen.
 */
public abstract class SettingsMenuBase extends Activity implements Animation.AnimationListener, View.OnClickListener {
    /** Entries in menu order; a press sets selectedMode to its index plus one. */
    public static final int[] BUTTON_IDS = {R.id.bouton_pseudo, R.id.bouton_drapeau, R.id.bouton_bug, R.id.bouton_infos};
    public static final Class<?>[] SCREENS = {ChangeNameActivity.class, ChangeFlagActivity.class, SendBugActivity.class, InfoActivity.class};

    public boolean premiumChecked;
    /** 0 means no choice yet. */
    public int selectedMode;
    public boolean menuReady;
    public boolean actionsEnabled;
    public Animation pressAnimation;
    public final Animation[] entryAnimations = new Animation[4];
    public final View[] buttons = new View[4];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_options);

        pressAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_btn_press);
        pressAnimation.setAnimationListener(this);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = findViewById(BUTTON_IDS[i]);
            buttons[i].setOnClickListener(this);
            // Entries are staggered 0, 100, 200 and 300 ms, so the last one ends last.
            entryAnimations[i] = AnimationUtils.loadAnimation(this, R.anim.anim_mm_slidein);
            entryAnimations[i].setStartOffset(100 * i);
        }
        entryAnimations[3].setAnimationListener(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each return to the options resets them and replays the slide-in.
        if (hasFocus) {
            selectedMode = 0;
            menuReady = false;
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].startAnimation(entryAnimations[i]);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // One press per entry: only after the slide-in and while nothing is chosen.
        if (menuReady && selectedMode == 0) {
            for (int i = 0; i < buttons.length; i++) {
                if (view == buttons[i]) {
                    selectedMode = i + 1;
                    view.startAnimation(pressAnimation);
                }
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (animation.equals(entryAnimations[3])) {
            menuReady = true;
        }
        if (animation.equals(pressAnimation) && selectedMode > 0) {
            startActivity(new Intent(this, SCREENS[selectedMode - 1]));
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
