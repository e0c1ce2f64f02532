/*
 * Exercises the call blocker: its switch stores call_blocker_enable, its settings clear the
 * blocked-call log, and calls rung through TelephonyManager's shadow are checked against the app's
 * blockednumbers table and preferences. A blocked call is expected to be ended through
 * TelecomManager, which HangUp counts, logged in blockedcalls, and reported by toast, notification
 * and, when the listed number has a message, an SMS reply. Tests set rows and preferences directly
 * through the same database helper and default preferences the app reads.
 */
package com.calmerex.proassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallBlockerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

	@Before
	public void noSmsSentYet() {
		// the platform's SmsManager outlives a test, and with it the last message sent
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	@Test
	public void switchStoresTheBlockerStateAndShowsItWhenReopened() {
		DeviceProvider.install();
		activity_Main main = AppHost.start();
		// The tools page button is found by its tag and opens the blocker screen through an
		// intent.
		main.getWindow().getDecorView().findViewWithTag("callBlocker").performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		// Each blockerSwitch call builds a fresh screen from that intent, so its checked state
		// comes from the stored preference, not from the last view.
		ToggleButton toggle = blockerSwitch(open);
		assertFalse(toggle.isChecked());
		toggle.performClick();
		assertTrue(prefs().getBoolean("call_blocker_enable", false));
		toggle = blockerSwitch(open);
		assertTrue(toggle.isChecked());
		toggle.performClick();
		assertFalse(prefs().getBoolean("call_blocker_enable", true));
		assertFalse(blockerSwitch(open).isChecked());
	}

	@Test
	public void blockerSettingsClearEmptiesTheLogOnlyOnYes() {
		db("INSERT INTO blockedcalls (number, date, seen) VALUES (?, ?, ?)", "5551234", "1", "0");
		PreferenceActivity settings = Robolectric.buildActivity(prefesActivity.class).setup().get();
		idle();
		// Item 6 of the settings list opens the call blocker settings, which are built here from
		// the intent it started.
		settings.getListView().performItemClick(null, 6, 0);
		PreferenceActivity blocker = Robolectric.buildActivity(prefs_CallBlocker.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		idle();
		// Item 7 asks before clearing: No leaves the one logged call, Yes empties the table.
		blocker.getListView().performItemClick(null, 7, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, count("blockedcalls"));
		blocker.getListView().performItemClick(null, 7, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, count("blockedcalls"));
	}

	// the phone's call handling, which counts the calls it is asked to end
	@Implements(TelecomManager.class)
	public static class HangUp extends ShadowTelecomManager {
		/**
		 * Static, so the test sets it to 0 before the call it counts and reads it afterwards.
		 */
		static int ended;

		@Implementation
		@Override
		public boolean endCall() {
			ended++;
			return true;
		}
	}

	@Test
	@Config(shadows = HangUp.class)
	public void ringingCallFromABlockedNumberIsEndedLoggedNotifiedAndAnswered() throws Exception {
		DeviceProvider.install();
		AppHost.start();
		// The stored 05551234 and the ringing +495551234 share only their last seven digits,
		// 5551234, yet the call must be blocked.
		db("INSERT INTO blockednumbers (number, message) VALUES (?, ?)", "05551234", "Busy, call later");
		prefs().edit().putBoolean("call_blocker_enable", true).putBoolean("call_blocker_popup", true).commit();
		HangUp.ended = 0;
		// The ring is handled before setCallState returns, so its results are checked right after.
		ring("+495551234");
		assertEquals(1, HangUp.ended);
		Cursor c = open().rawQuery("SELECT number, seen FROM blockedcalls", null);
		assertTrue(c.moveToFirst());
		assertEquals("+495551234", c.getString(0));
		assertEquals("0", c.getString(1));
		c.close();
		// Once the call is ended the ringer is no longer muted.
		assertFalse(audio.isStreamMute(AudioManager.STREAM_RING));
		assertEquals("A new call from +495551234 Blocked", ShadowToast.getTextOfLatestToast());
		assertEquals("New blocked calls", notice());
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("+495551234", sms.getDestinationAddress());
		assertEquals("Busy, call later", sms.getText());
		// the phone reports the SMS through the intents sendSms handed it
		sms.getSentIntent().send(app, SmsManager.RESULT_ERROR_NO_SERVICE, null);
		idle();
		// A send failure with RESULT_ERROR_NO_SERVICE is shown as No service, and a delivery
		// report with RESULT_OK as SMS delivered.
		assertEquals("No service", ShadowToast.getTextOfLatestToast());
		sms.getDeliveryIntent().send(app, Activity.RESULT_OK, null);
		idle();
		assertEquals("SMS delivered", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callsNotBlockedChangeNothing() {
		DeviceProvider.install();
		AppHost.start();
		contact("5556666", "Bob");
		db("INSERT INTO blockednumbers (number, message) VALUES (?, ?)", "5551234", "Busy");
		// The number is listed, but with the blocker off the call changes nothing.
		ring("5551234"); // blocker off
		prefs().edit().putBoolean("call_blocker_enable", true).putBoolean("call_blocker_unknow", true).commit();
		ring("5556666"); // a contact, not on the list
		assertEquals(0, count("blockedcalls"));
		// The notification still has the title it got when the app loaded, so neither call posted
		// a blocked-call notice.
		assertEquals("Information loaded successfully", notice());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}

	@Test
	public void unknownNumbersListedNumbersAndBlockAllAreBlockedWithTheRingerMuted() throws Exception {
		DeviceProvider.install();
		AppHost.start();
		contact("5556666", "Bob");
		// Listed with 00 where the call arrives with +, and with an empty message, so blocking it
		// sends no SMS.
		db("INSERT INTO blockednumbers (number, message) VALUES (?, ?)", "00445557777", "");
		prefs().edit().putBoolean("call_blocker_enable", true).putBoolean("call_blocker_unknow", true).commit();
		ring("5558888"); // unknown
		ring("+445557777"); // listed with 00
		// The unknown number and the listed one are both logged.
		assertEquals(2, count("blockedcalls"));
		// Block-all is now on as well, so even the saved contact's call is expected to be blocked.
		prefs().edit().putBoolean("call_blocker_blockall", true).putString("call_blocker_hangupdelay", "1000").commit();
		// the contact rings on the phone's thread; the ringer stays muted through the hang-up delay
		Thread call = new Thread(() -> ring("5556666"));
		call.start();
		// Polls every 10 ms, up to 500 times, to catch the muted ringer while the other thread
		// waits out the delay.
		boolean muted = false;
		for (int i = 0; i < 500 && !muted; i++) {
			muted = audio.isStreamMute(AudioManager.STREAM_RING);
			Thread.sleep(10);
		}
		// Joining waits for the hang-up to finish before checking that the ringer is unmuted
		// again.
		call.join();
		assertTrue(muted);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_RING));
		assertEquals(3, count("blockedcalls"));
		// None of the three blocked calls had a message to send back.
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}

	private ToggleButton blockerSwitch(Intent open) {
		return Robolectric.buildActivity(activity_CallBlocker.class, open).setup().get()
				.findViewById(R.id.callblocker_OnOffButton);
	}

	private void ring(String number) {
		// Marks the phone as ringing with this number, which is how each call reaches the blocker.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_RINGING, number);
	}

	// a saved contact, as the phone looks a number up
	private void contact(String number, String name) {
		ContentValues row = new ContentValues();
		// The number becomes the row's _id in DeviceProvider's phone_lookup table: a lookup URI
		// ending in an all-digit number like 5556666 then queries that table with _id=5556666.
		row.put("_id", number);
		row.put("display_name", name);
		app.getContentResolver().insert(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, row);
	}

	// the title of the app's one notification
	private String notice() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1).extras
				.getString(Notification.EXTRA_TITLE);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app);
	}

	private SQLiteDatabase open() {
		return new ProAssistantDatabaseHelper(null, app).getWritableDatabase();
	}

	private void db(String sql, Object... args) {
		open().execSQL(sql, args);
	}

	private int count(String table) {
		Cursor c = open().rawQuery("SELECT * FROM " + table, null);
		int n = c.getCount();
		c.close();
		return n;
	}
}
