/*
 * Tutorial screen: a ViewPager of pages with a fading TextSwitcher title, where the activity
 * itself is the switcher's view factory. Page changes go to TutorialPageChangeListener, which
 * receives the switcher. Releasing Back shows a confirmation dialog whose Cancel and OK handlers
 * get this activity. When tutorialStep is 12, Back finishes the activity right away.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class activity_Tutorail extends Activity implements ViewSwitcher.ViewFactory {

	/**
	 * Compared with 12 in onKeyUp to skip the exit dialog; nothing in this class changes it.
	 */
	int tutorialStep = 0;
	
	@Override
	public View makeView() {
		// Each title view the switcher asks for is centered horizontally and styled as
		// Tutorial_Titile.
		TextView view = new TextView(this);
		view.setTextAppearance(this, R.style.Tutorial_Titile);
		view.setGravity(Gravity.CENTER_HORIZONTAL);
		return view;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_tutorial);
	
		ViewPager viewPager = (ViewPager) findViewById(R.id.tutorialViewPager);
		viewPager.setAdapter(new TutorialPagerAdapter());
		viewPager.setCurrentItem(0);
		
		TextSwitcher s = (TextSwitcher) findViewById(R.id.tutorialTextSwitcher);
		// The factory is set before setText, because the switcher needs its child views to show
		// any text.
		s.setFactory(this);
		Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        // set the animation type to TextSwitcher
        s.setInAnimation(in);
        s.setOutAnimation(out);
        s.setText(getString(R.string.welcome_to_tutorial));
        
        viewPager.setOnPageChangeListener(new TutorialPageChangeListener(this, s));
	}

	boolean exitPending = false;
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// At step 12, the screen closes without asking.
		if(tutorialStep==12) {
			finish();
			return super.onKeyDown(keyCode, event);
		}
		exitPending = false;
		// A repeat count of 0 limits the dialog to the first event of a press, not auto-repeats.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Log.d("WORK", "TUROAIL");
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			builder.setTitle(R.string.end_tutorial_).setMessage(R.string.are_you_sure_you_want_end_turorial_).setNegativeButton(R.string.Cancel,
					new TutorialEmptyDialogListener(this)).setPositiveButton(R.string.OK, new TutorialFinishClickListener(this));

			AlertDialog dialog = builder.create();
			dialog.show();
			
		}
		return super.onKeyDown(keyCode, event);
	}
}
