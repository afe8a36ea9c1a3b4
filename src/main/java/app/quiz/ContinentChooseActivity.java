package app.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jallania.quizlogofootballclub.R;
import com.jallania.quizlogofootballclub.TrainingActivity;

/**
 * Training menu: one button a continent, numbered 1 to 6 in screen order as the clubs' continent
 * numbers are; the pressed one opens the training for that continent.
 */
public abstract class ContinentChooseActivity extends Activity implements Animation.AnimationListener, View.OnClickListener {
    public int selectedContinent;
    public boolean buttonsEnabled;

    public ViewGroup continentButtons;
    public Animation pressAnimation;
    public Animation lastEntryAnimation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choix_continent);
        continentButtons = (ViewGroup) findViewById(R.id.continents);
        for (int i = 0; i < continentButtons.getChildCount(); i++) {
            continentButtons.getChildAt(i).setOnClickListener(this);
        }
        pressAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_btn_press);
        pressAnimation.setAnimationListener(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each return to the screen replays the staggered slide-in; clicks wait for the last one.
        if (hasFocus) {
            selectedContinent = 0;
            buttonsEnabled = false;
            for (int i = 0; i < continentButtons.getChildCount(); i++) {
                lastEntryAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_mm_slidein);
                lastEntryAnimation.setStartOffset(100 * i);
                continentButtons.getChildAt(i).startAnimation(lastEntryAnimation);
            }
            lastEntryAnimation.setAnimationListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        if (buttonsEnabled) {
            buttonsEnabled = false;
            selectedContinent = continentButtons.indexOfChild(view) + 1;
            view.startAnimation(pressAnimation);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (animation.equals(lastEntryAnimation)) buttonsEnabled = true;
        if (animation.equals(pressAnimation)) {
            Intent intent = new Intent(this, TrainingActivity.class);
            intent.putExtra("com.jallania.continent", selectedContinent);
            startActivity(intent);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
