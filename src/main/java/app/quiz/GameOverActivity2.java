/*
 * Shows the end-of-game screen. onCreate prints the score, saves it when it beats the stored high
 * score, asks ApiClient for the rank and decides whether clicks must wait on a DelayedEnableTask.
 * Window focus starts a staggered slide-up, and onAnimationEnd drives the rest as a chain: the
 * last slide-up sets ready, a click fades that button, the fade starts the exit animation, and the
 * exit's end returns a RESULT_OK intent carrying Rejouer or Menu. Clicks count only when both
 * ready and canClick are true.
 */
package app.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Cb;
import com.jallania.quizlogofootballclub.QuizLogoFootballClubApplication;
import com.jallania.quizlogofootballclub.R;

import config.AppConstants;

import java.util.Date;

import api.ApiClient;
import net.ResultCallback;

import androidx.core.content.ContextCompat;

public abstract class GameOverActivity2 extends Activity implements Animation.AnimationListener, View.OnClickListener {
	/**
	 * Shows the stored rank as, for example, "<label> 5 / 120" for rank 5 of 120 players. When
	 * both stored values are 0 (missing keys also read as 0), the line and the progress bar are
	 * hidden; otherwise the progress bar is left as it was.
	 */
	public static void showRank(GameOverActivity2 act) {
		int rank = QuizLogoFootballClubApplication.appContext.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).getInt("rank", 0);
		int players_count = QuizLogoFootballClubApplication.appContext.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).getInt("players_count", 0);
		String rank_players_count = String.valueOf(rank) + " / " + String.valueOf(players_count);
		String stringconstant = act.getResources().getString(act.getResources().getIdentifier("classement_game_over", "string", act.getPackageName()));
		act.highscoreText.setText(stringconstant + " " + rank_players_count);
		
		if (rank == 0 && players_count == 0) { 
			act.highscoreText.setVisibility(View.GONE);
			act.progressBar.setVisibility(View.GONE);
		} else act.highscoreText.setVisibility(View.VISIBLE);

	}
	
	/**
	 * Set true when bottomAnimation ends, and false when the slide-ups restart or a button fade
	 * ends; gates onClick.
	 */
	public boolean ready;
    /**
     * Set when this game beat the stored high score; makes the score line blink after it slides
     * in.
     */
    public boolean newHighscore;
    
    /**
     * Which button was pressed: RESULT_FIRST_USER for replay or 2 for menu, read when
     * exitAnimation ends.
     */
    public int result;
    /**
     * Second click gate: set at once for premium users or when no ad slot opens, otherwise by
     * DelayedEnableTask after its delay.
     */
    public boolean canClick;
    
    public TextView titleText;
    public RelativeLayout contentLayout;
    public TextView scoreText;
    public ProgressBar progressBar;
    
    public TextView highscoreText;
    
    public LinearLayout buttonLayout;
    public Button replayButton;
    public Button menuButton;
    
    public LinearLayout bottomLayout;
    
    public Animation titleAnimation;
    public Animation subtitleAnimation;
    public Animation scoreAnimation;
    public Animation bottomAnimation;
    public Animation buttonAnimation;
    public Animation exitAnimation;
    public AlphaAnimation blinkAnimation;
    
    /**
     * Only created when an ad slot opens; cancelled in onDestroy.
     */
    public DelayedEnableTask adTask;
    
    public final void onStart() {
		super.onStart();
	}

	public final void onStop() {
		super.onStop();
	}
	
	public final void onPause() {
		super.onPause();
	}

	public final void onResume() {
		super.onResume();
	}

	// Bouton back pressé
	@Override
    public final void onBackPressed() {
    }
	
	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Animations
        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        buttonAnimation.setAnimationListener(this);
        
        titleAnimation = AnimationUtils.loadAnimation(this, R.anim.slideup);
        subtitleAnimation = AnimationUtils.loadAnimation(this, R.anim.slideup);
        // The offsets stagger the slide-ups: buttons at 0 ms, content at 1000, score at 1200 and
        // bottom at 1400, so bottomAnimation ends last and is the one that sets ready.
        subtitleAnimation.setStartOffset(1000L);
        
        scoreAnimation = AnimationUtils.loadAnimation(this, R.anim.slideup);
        scoreAnimation.setStartOffset(1200L);
        scoreAnimation.setAnimationListener(this);
        
        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.slideup);
        bottomAnimation.setStartOffset(1400L);
        bottomAnimation.setAnimationListener(this);
        
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        exitAnimation.setAnimationListener(this);

        // Clignotage
        blinkAnimation = new AlphaAnimation(1, 0);
        // Fades from 1 to 0 in 350 ms and repeats 9 times in reverse, so 10 passes take 3.5 s and
        // the last pass, a fade-in, leaves the text visible.
        blinkAnimation.setDuration(350);
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setRepeatCount(9);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setAnimationListener(this);
        
        this.setContentView(R.layout.game_over);
        
        // Components
        titleText = (TextView) findViewById(R.id.title);
    	contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		scoreText = (TextView) findViewById(R.id.best_score);
		highscoreText = (TextView) findViewById(R.id.highscore);
		buttonLayout = (LinearLayout) findViewById(R.id.game_over_menu);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		
		replayButton = (Button) findViewById(R.id.bouton_rejouer);
		replayButton.setOnClickListener(this);
		menuButton = (Button) findViewById(R.id.bouton_menu);
		menuButton.setOnClickListener(this);
		
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		// Tints the spinner orange; it stays hidden until the rank request starts.
		progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(GameOverActivity2.this, R.color.orange), PorterDuff.Mode.SRC_IN);
		progressBar.setVisibility(View.GONE);
		
		// Récupère extras de l'intent
		Intent intent = getIntent();
		// The launching intent must carry an extras bundle, or getExtras returns null and the
		// reads below throw; an absent key reads as 0.
		Bundle extras = intent.getExtras();
		
		// Good Score
		int scoregood = extras.getInt("com.jallania.scoregood");
		long time_play = extras.getLong("com.jallania.timeplay");
		// Labels are found by resource name at run time; an unknown name gives id 0 and getString
		// throws.
		String stringconstant = getResources().getString(getResources().getIdentifier("score_game_over", "string", getPackageName()));
		titleText.setText(stringconstant + " " + String.valueOf(scoregood));
		
		int current_highscore = AppConstants.getHighscore();
		stringconstant = getResources().getString(getResources().getIdentifier("highscore_debut", "string", getPackageName()));
		String suffix;
		// Example: a score of 12 against a stored 9 saves 12 and the play time, and shows
		// "<new_highscore_debut> 12 !". A score of 9 or less shows the stored value with no
		// suffix.
		if (scoregood > current_highscore) {
			SharedPreferences.Editor editor = QuizLogoFootballClubApplication.appContext.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).edit();
        	editor.putInt("highscore", scoregood);
        	editor.apply();
        	
        	editor = QuizLogoFootballClubApplication.appContext.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).edit();
        	editor.putLong("timeplay", time_play);
        	editor.apply();
			
			current_highscore = scoregood;
			stringconstant = getResources().getString(getResources().getIdentifier("new_highscore_debut", "string", getPackageName()));
			newHighscore = true;
			suffix = " !";
		} else suffix = "";
		scoreText.setText(stringconstant + " " + String.valueOf(current_highscore) + suffix);

		// Récup classement
		progressBar.setVisibility(View.VISIBLE);
		
		// Creates the shared ApiClient on first use, then requests the rank for the stored high
		// score, passing this activity to the ResultCallback.
		if (ApiClient.instance == null) ApiClient.instance = new ApiClient(13);
		ApiClient.instance.provider.get().getRank(AppConstants.getHighscore()).enqueue(new ResultCallback(11, this));
		
		 // Affichage
        boolean isPremium = QuizLogoFootballClubApplication.appContext.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("premium", false);
        
        // Si Premium ======================
        if (isPremium) {
        	// Premium users can click as soon as the animations set ready.
        	canClick = true;
        } 
        else {
			boolean showAd = true;
			// An ad slot opens when no ad time is recorded or more than 180000 ms (three minutes)
			// have passed. For example, 100 s after the last one the gap is 100000, so there is no
			// ad and clicks are enabled at once.
			long now = new Date().getTime();
  	     	long lastAd = AppConstants.lastAdTime;
  	     	
	  	   // Si notre dernière publicité était affichée il y a moins de 3 minutes
	  	   if (now - lastAd > 180000L || lastAd == 0) AppConstants.lastAdTime = now;
	  	   else showAd=false;
	  	   
	  	  	// Si mode déconnecté
	  	  	if (showAd && !QuizLogoFootballClubApplication.appContext.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("googleplayavailable", false)) {
	  	  		// When the stored googleplayavailable flag is false or absent, the slot is
	  	  		// dropped, although lastAdTime has already been set to now.
	  	  		showAd = false;
	  	  	} 
	  	  	
	  	  	// Si ouverture rapprochée donc pas besoin de recharger admob
	  	  	if (!showAd) {
	         	canClick = true;
	        // Si officiel Play Store =====================
	        } else {
	        	String annonceur = QuizLogoFootballClubApplication.appContext.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).getString("annonceurpub", "google");
                // Si chartboost
                if (annonceur.equals("chartboost")) {
                }
                else if(annonceur.equals("google")) {
                }
                // Whatever advertiser value is stored, clicks stay blocked for ten seconds while
                // DelayedEnableTask counts down.
                adTask = new DelayedEnableTask(GameOverActivity2.this);
            	adTask.execute();
	        }
        }
    }
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// cancel(true) interrupts the task's sleep so its countdown does not outlive the activity.
		if (adTask != null) adTask.cancel(true);
	}
	
	public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Lance animations
        if (hasFocus) {
        	// Runs again each time focus returns, so ready is reset until bottomAnimation ends
        	// once more.
        	ready = false;
	        buttonLayout.startAnimation(titleAnimation);
	        contentLayout.startAnimation(subtitleAnimation);
			scoreText.startAnimation(scoreAnimation);
			bottomLayout.startAnimation(bottomAnimation);
        }
    }

	// Click menu
	@Override
	public void onClick(View view) {
		// Both gates must be open; the chosen code stays in result until exitAnimation ends.
		if (ready && canClick) {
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
		// The blink starts only after the score line has slid in.
		if (animation.equals(scoreAnimation) && newHighscore) scoreText.startAnimation(blinkAnimation);
        if (animation.equals(bottomAnimation)) {
        	ready = true;
        	Cb interstitial = AppConstants.interstitial;
        	if (interstitial != null) interstitial.b(this);
        }
		if (animation.equals(buttonAnimation)) { 
			// Blocks further clicks while the button row leaves.
			ready = false;
			buttonLayout.startAnimation(exitAnimation);
		}
		if (animation.equals(exitAnimation)) {
        	Bundle bundle;
        	Intent intent;
        	// RESULT_CANCELED (0) is the untouched default and finishes nothing. RESULT_OK and
        	// RESULT_FIRST_USER both send Rejouer and 2 sends Menu, and every path that finishes
        	// reports RESULT_OK with the choice under com.jallania.retour_game_over.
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
