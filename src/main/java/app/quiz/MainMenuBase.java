package app.quiz;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jallania.quizlogofootballclub.ClassementActivity;
import com.jallania.quizlogofootballclub.LoadingActivity;
import com.jallania.quizlogofootballclub.OptionsActivity;
import com.jallania.quizlogofootballclub.PlayActivity;
import com.jallania.quizlogofootballclub.R;
import com.jallania.quizlogofootballclub.TrainingChooseActivity;

import config.AppConstants;

/**
 * Main menu: the buttons slide in, one press plays the press animation and its end opens the chosen
 * screen. The first start also shows the splash and notes whether Google Play services exist.
 */
public abstract class MainMenuBase extends Activity implements Animation.AnimationListener, View.OnClickListener {
    /** Buttons in menu order and the screens they open; a press sets selectedMode to its index plus one. */
    public int layoutId = R.layout.menu_principal;
    public int[] buttonIds = {R.id.bouton_jouer, R.id.bouton_entrainement, R.id.bouton_classement, R.id.bouton_options};
    public Class<?>[] screens = {PlayActivity.class, TrainingChooseActivity.class, ClassementActivity.class, OptionsActivity.class};

    /** 0 means no choice yet. */
    public int selectedMode;
    public boolean menuReady;
    public Animation pressAnimation;
    public final Animation[] entryAnimations = new Animation[4];
    public final View[] buttons = new View[4];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);

        pressAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_btn_press);
        pressAnimation.setAnimationListener(this);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = findViewById(buttonIds[i]);
            buttons[i].setOnClickListener(this);
            // Entries are staggered 0, 100, 200 and 300 ms, so the last one ends last.
            entryAnimations[i] = AnimationUtils.loadAnimation(this, R.anim.anim_mm_slidein);
            entryAnimations[i].setStartOffset(100 * i);
        }
        entryAnimations[3].setAnimationListener(this);

        // Not on a re-creation (rotation): the splash and the check run once per launch.
        if (savedInstanceState == null) {
            onFirstCreate();
        }
    }

    /**
     * Notes whether Google Play services exist and shows the splash.
     */
    public void onFirstCreate() {
        boolean playServices = true;
        try {
            getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            playServices = false;
        }
        AppConstants.prefs().edit().putBoolean("googleplayavailable", playServices).apply();
        startActivity(new Intent(this, LoadingActivity.class));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each return to the menu resets it and replays the slide-in; presses wait for its end.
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
            startActivity(new Intent(this, screens[selectedMode - 1]));
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
