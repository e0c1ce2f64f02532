/*
 * Splash screen shown while the assistant service starts. onCreate sets up a TextSwitcher with 500
 * ms fade-in and fade-out, starts service_MyAssistant and posts loadingRunnable on the main thread
 * handler after 100 ms. The ready, paused and running flags and the two texts are static, so they
 * are shared by every instance in the process.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

public class activity_Loading extends Activity {
	Handler handler = new Handler();
	/**
	 * Built at field initialisation with this activity as both arguments, before onCreate runs.
	 */
	LoadingRunnable loadingRunnable = new LoadingRunnable(this, this);
	
	public static String loadingText = "Loading . . . ";
	public static String emptyText = "";
	

	public static boolean isReady = false;
	public static boolean isPaused = false;
	public static boolean running = false;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		smallTextView = (TextView) findViewById(R.id.loadingSmallText);
		loadingTextSwitcher = (TextSwitcher) findViewById(R.id.loadingLargeText);
		loadingTextSwitcher.setFactory(new LoadingViewFactory(this));
		Animation in = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out);
		in.setDuration(500);
		out.setDuration(500);

		loadingTextSwitcher.setInAnimation(in);
		loadingTextSwitcher.setOutAnimation(out);
		startService(new Intent(this, service_MyAssistant.class));
		handler.postDelayed(loadingRunnable, 100);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// getRepeatCount is never negative, so every back key-up returns false and skips the
		// default key-up handling, which is where Activity calls onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() >= 0) {
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	TextSwitcher loadingTextSwitcher;
	TextView smallTextView;

}
