/*
 * Shows the end-of-quiz summary. onCreate reads the good and bad counts and a JSON array of
 * answered questions from the intent, and lists them through a ResultAdapter of type 1. Window
 * focus slides in the buttons and the list, and the end of the list's slide-in sets ready. After
 * that, a click or back press fades a button or the button row, its end starts the exit animation,
 * and the exit's end finishes with RESULT_OK and a Rejouer or Menu extra.
 */
package app.quiz;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallania.quizlogofootballclub.R;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class ResultListActivity extends ListActivity implements Animation.AnimationListener, View.OnClickListener {
	/**
	 * False until scoreAnimation ends, and false again once a fade hands over to the exit; gates
	 * both clicks and back.
	 */
	public boolean ready;
	/**
	 * Choice read at exit: RESULT_OK from back, RESULT_FIRST_USER from replay, 2 from menu.
	 */
	public int result;

	public TextView goodScoreText;
	public TextView badScoreText;
	public LinearLayout listLayout;
	public LinearLayout buttonLayout;
	public Button replayButton;
	public Button menuButton;
	
	
	public Animation titleAnimation;
	public Animation scoreAnimation;
	public Animation buttonAnimation;
	public Animation exitAnimation;
	public AlphaAnimation blinkAnimation;
	
	// Bouton back pressé
	@Override
    public final void onBackPressed() {
    	// Back does nothing until ready; then it fades the whole button row and, through
    	// RESULT_OK, ends the same way as replay, with Rejouer.
    	if (ready) {
	    	result = RESULT_OK;
	    	buttonLayout.startAnimation(buttonAnimation);
    	}
    }
	
	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        // The intent must carry extras; if getExtras returned null, the reads below would throw.
        Bundle extras = intent.getExtras();
        int goodScore = extras.getInt("com.jallania.scoregood");
        int badScore = extras.getInt("com.jallania.scorebad");
        String jsonarray = extras.getString("jsonArray");
        // Starts empty so that unparsable JSON gives an empty list instead of a null array.
        JSONArray resultitems = new JSONArray();
        try { resultitems = new JSONArray(jsonarray); } 
        catch (JSONException e) {}
        
        // Animations
        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        buttonAnimation.setAnimationListener(this);
        
        titleAnimation = AnimationUtils.loadAnimation(this, R.anim.slideup);
        
        scoreAnimation = AnimationUtils.loadAnimation(this, R.anim.slideup);
        // The list slides in 1000 ms after the buttons, and the end of its slide-in sets ready.
        scoreAnimation.setStartOffset(1000L);
        scoreAnimation.setAnimationListener(this);
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        exitAnimation.setAnimationListener(this);

        blinkAnimation = new AlphaAnimation(1, 0);
        blinkAnimation.setDuration(350);
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setRepeatCount(9);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setAnimationListener(this);

        
        setContentView(R.layout.result_list);
        goodScoreText = (TextView) findViewById(R.id.goodpercent);
        badScoreText = (TextView) findViewById(R.id.badpercent);
        
        listLayout = (LinearLayout) findViewById(R.id.score_layout);
        buttonLayout = (LinearLayout) findViewById(R.id.game_over_menu);
        replayButton = (Button) findViewById(R.id.bouton_rejouer);
        replayButton.setOnClickListener(this);
        menuButton = (Button) findViewById(R.id.bouton_menu);
        menuButton.setOnClickListener(this);
        
        goodScoreText.setText(String.valueOf(goodScore));
        badScoreText.setText(String.valueOf(badScore));
		
        // Type 1 selects the question-result rows of ResultAdapter.
        final ResultAdapter adapterResult = new ResultAdapter(1);
		adapterResult.items = resultitems;

		
        // Must be set before setListAdapter so the first rows can inflate; it is static and shared
        // by every ResultAdapter.
        ResultAdapter.questionInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setListAdapter(adapterResult);

    }
	
	public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Lance animations
        if (hasFocus) {
        	// Each time focus returns, both slide-ins replay and input is blocked until
        	// scoreAnimation ends again.
        	ready = false;
	        buttonLayout.startAnimation(titleAnimation);
			listLayout.startAnimation(scoreAnimation);
        }
    }

	// Click Menu/Rejouer
	@Override
	public void onClick(View view) {
		// No canClick gate here: ready alone decides.
		if (ready) {
			int id = view.getId();
			if (id == R.id.bouton_rejouer) {
				result = RESULT_FIRST_USER;
		    	replayButton.startAnimation(buttonAnimation);
			} else if (id == R.id.bouton_menu) {
				result = 2;
				menuButton.startAnimation(buttonAnimation);
			}
		}
	}
	
	// fin animations
	@Override
	public final void onAnimationEnd(Animation animation) {
		if (animation.equals(scoreAnimation)) ready = true;
		if (animation.equals(buttonAnimation)) { 
			ready = false;
			// The whole button row leaves after the fade, whichever button started it.
			buttonLayout.startAnimation(exitAnimation);
		}
		if (animation.equals(exitAnimation)) {
        	Bundle bundle;
        	Intent intent;
        	// RESULT_CANCELED (0) is the field's default and finishes nothing. RESULT_OK (-1) and
        	// RESULT_FIRST_USER (1) both return Rejouer, 2 returns Menu, and each is reported
        	// under RESULT_OK.
        	switch (result) {
			case RESULT_CANCELED:
        		break;
			case RESULT_OK:
			case RESULT_FIRST_USER:
				bundle = new Bundle();
				bundle.putString("com.jallania.retour_game_over", "Rejouer");
	    		intent = new Intent();
	    		intent.putExtras(bundle);
	            setResult(RESULT_OK, intent);
	            finish();
				break;
			case 2:
				bundle = new Bundle();
				bundle.putString("com.jallania.retour_game_over", "Menu");
	    		intent = new Intent();
	    		intent.putExtras(bundle);
	            setResult(RESULT_OK, intent);
	            finish();
				break;
        	}
        }
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {}
	@Override
	public final void onAnimationStart(Animation animation) {}
}
