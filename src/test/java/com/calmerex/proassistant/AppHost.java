package com.calmerex.proassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * Does the host's part of a start, as the launcher and Android would: opens activity_Loading,
 * creates the service it starts, hands the service's binder to whoever binds it, runs the loading
 * screen until it opens activity_Main, and opens that.
 */
public final class AppHost {
	public static service_MyAssistant service;
	// the setup wizard the main screen opened, or null
	public static Intent wizard;

	public static activity_Main start() {
		Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = shadowOf(app);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity_Loading.isReady = false;
		ActivityController<activity_Loading> loading = Robolectric.buildActivity(activity_Loading.class).setup();
		Intent serviceIntent = shadowApp.getNextStartedService();
		service = Robolectric.buildService(service_MyAssistant.class, serviceIntent).create().startCommand(0, 1).get();
		shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, service_MyAssistant.class),
				service.onBind(serviceIntent));
		Intent next = null;
		for (int i = 0; i < 600 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(loading.get()).getNextStartedActivity();
			if (next == null)
				sleep(20);
		}
		if (next == null)
			throw new AssertionError("the loading screen never opened the main screen");
		activity_Main main = Robolectric.buildActivity(activity_Main.class, next).setup().get();
		// the first start's setup wizard, left as its user may leave it, with Back
		wizard = shadowOf(main).peekNextStartedActivity();
		if (wizard != null && wizard.getComponent().getClassName().equals(activity_Configuration.class.getName()))
			shadowOf(main).getNextStartedActivity();
		else
			wizard = null;
		idle();
		return main;
	}

	/** Lets the main thread and the app's background tasks run until both are quiet. */
	public static void idle() {
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(30);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** The texts a person sees on the activity's screen, in layout order. */
	public static void visibleTexts(View view, List<String> out) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// pages of a pager beside the shown one lie outside the screen
		if (!view.isShown() || at[0] >= view.getRootView().getWidth() || at[0] + view.getWidth() <= 0)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				visibleTexts(((ViewGroup) view).getChildAt(i), out);
	}

	public static View screen(Activity activity) {
		return activity.getWindow().getDecorView();
	}
}
