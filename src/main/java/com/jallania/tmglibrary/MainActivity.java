package com.jallania.tmglibrary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

/**
 * Drives a four-button menu: buttons slide in, a press plays a press animation, all buttons slide
 * out, and the chosen option runs last.
 */
public class MainActivity extends Activity implements Animation.AnimationListener, View.OnClickListener {
	public Animation pressAnimation, firstEntryAnimation, secondEntryAnimation, thirdEntryAnimation, fourthEntryAnimation;
	public Animation firstExitAnimation, secondExitAnimation, thirdExitAnimation, fourthExitAnimation;
	
	/**
	 * 0 means no choice yet. onClick sets it, and onAnimationEnd reads it to pick which option to
	 * run.
	 */
	public int selection = 0;
	public boolean clickable = false; 
	
	public Button firstButton, secondButton, thirdButton, fourthButton;
	/**
	 * These are empty here. They are called only after the fourth exit animation ends.
	 */
	public void runOptionOne(){}
	public void runOptionTwo() {};
	public void runOptionThree() {};
	public void runOptionFour() {};
		
	// Receives events on when the animation starts. 
	@Override
	public final void onAnimationStart(Animation arg0) {}
	
	// Receives events the animation ends
	@Override
	public final void onAnimationEnd(Animation animation) {
		
		// pressAnimation is shared by all buttons. selection is set in onClick before the press
		// ends, so it is already above 0 here.
		if (animation.equals(pressAnimation) && selection > 0) {
			// one of the button with code greater than 0 was pressed, start exit animation 
			clickable = false;
			firstButton.startAnimation(firstExitAnimation);
			secondButton.startAnimation(secondExitAnimation);
			thirdButton.startAnimation(thirdExitAnimation);
			fourthButton.startAnimation(fourthExitAnimation);
		}
		// The fourth entry has the largest offset (300 ms), so it ends last. Clicks are allowed
		// only once the whole slide-in is done.
		if (animation.equals(fourthEntryAnimation)){
			clickable = true;
		}
		// The fourth exit has the largest offset (200 ms), so every button is gone before the
		// option runs.
		if (animation.equals(fourthExitAnimation)){
			clickable = true;
			// occurs after the exit animation. Check which button was clicked and trigger appropriate function for it. 
			switch (selection) {
			case 1:
				runOptionOne();
				break;
			case 2:
				runOptionTwo();
				break;
			case 3:
				runOptionThree();
				break;
			case 4:
				runOptionFour();
				break;
			// Codes with no case here, such as 5, run nothing.
			default:
				break;
			}
		}
	}
	@Override
	public final void onAnimationRepeat(Animation arg0) {}
	
	// Receives events when a button is clicked
	@Override
	public void onClick(View v) {
		// Accepts only one press per entry cycle. A later click is ignored while selection is
		// non-zero or the buttons are still moving.
		// ensures that the entry animation has fully completed and no selection was made yet
		if (selection == 0 && clickable){
			// The codes given to each button differ from their order on screen. The switch in
			// onAnimationEnd dispatches by code, not by button.
			switch (v.getId()) {
			// button 1
			case R.id.nb_startSplitScreen:
				firstButton.startAnimation(pressAnimation);
				selection = 1;
				break;
			// button 2
			case R.id.nb_help:
				secondButton.startAnimation(pressAnimation);
				selection = 4;
				break;
			// button 3
			case R.id.nb_settings: 
				thirdButton.startAnimation(pressAnimation);
				selection = 2;
				break;
			// button 4
			case R.id.nb_startFullscreenVideo:
				fourthButton.startAnimation(pressAnimation);
				selection = 3;
				break;
			// button 5:
			case R.id.nb_startFullscreenVideo2:
				fourthButton.startAnimation(pressAnimation);
				selection = 5;
				break;
			}			
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Animations setup
		// played on the pressed button after a selection is made
		pressAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_btn_press);
		// Only pressAnimation, the fourth entry and the fourth exit report to this listener,
		// because only their ends change state.
		pressAnimation.setAnimationListener(this);

		firstEntryAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_mm_slidein);
		secondEntryAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_mm_slidein);
    	// Entries are staggered 0, 100, 200 and 300 ms.
    	secondEntryAnimation.setStartOffset(100);
		thirdEntryAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_mm_slidein);
    	thirdEntryAnimation.setStartOffset(200);
		fourthEntryAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_mm_slidein);
    	fourthEntryAnimation.setStartOffset(300);
    	//set animation listener so that we know when the entry is finished
		fourthEntryAnimation.setAnimationListener(this);
		
		
		
		firstExitAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_mm_slideout);
    	firstExitAnimation.setStartOffset(50);
    	secondExitAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_mm_slideout);
    	secondExitAnimation.setStartOffset(100);
    	thirdExitAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_mm_slideout);
    	thirdExitAnimation.setStartOffset(150);
    	this.fourthExitAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_mm_slideout);
    	this.fourthExitAnimation.setStartOffset(200);
    	fourthExitAnimation.setAnimationListener(this);

        // Other setup
    	firstButton = ((Button) findViewById(R.id.nb_startSplitScreen));
    	firstButton.setOnClickListener(this);
    	secondButton = (Button) findViewById(R.id.nb_help);
    	secondButton.setOnClickListener(this);
    	thirdButton = (Button) findViewById(R.id.nb_settings);
    	thirdButton.setOnClickListener(this);
    	fourthButton = (Button) findViewById(R.id.nb_startFullscreenVideo);
    	fourthButton.setOnClickListener(this);
		((Button) findViewById(R.id.nb_startFullscreenVideo2)).setOnClickListener(this);
	}
	
	@Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ib_check_services", false);
    }
	
	@Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time focus returns, the menu resets and plays the slide-in again. Clicks stay
        // blocked until it finishes.
        if (hasFocus) {
        	selection = 0;
        	clickable = false;
        	firstButton.startAnimation(firstEntryAnimation);
        	secondButton.startAnimation(secondEntryAnimation);
        	thirdButton.startAnimation(thirdEntryAnimation);
        	fourthButton.startAnimation(fourthEntryAnimation);
        }
    }

}
