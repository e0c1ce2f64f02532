/*
 * covers the app's other screens under Robolectric: the location sender, the tutorial pager, the
 * first-start configuration wizard, the preferences, the about, uninstall, exit and ad screens,
 * the rating dialog and the service's background indexing. Each test opens activities through
 * open() or AppHost.start() and steers them by clicking views, pressing dialog buttons and
 * dispatching keys. Work done on background threads or timers is brought forward by idling the
 * main looper, in waitFor loops or by advancing looper time, and results are read from
 * preferences, content providers, shadows and the service's lists
 */
package com.calmerex.proassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The other screens, the wizard, rating, and the service's background work. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * the test application, used as the context for system services, preferences and the content
	 * resolver
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * builds the screen from an explicit intent and runs setup, which takes it through create,
	 * start and resume
	 */
	private <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
	}

	// the service's indexing runs on AsyncTask threads
	private static void waitFor(java.util.function.BooleanSupplier done) {
		// idles up to 100 times and stops early once the condition holds; it never fails by
		// itself, so a timeout shows up as the assertion after it failing
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
			AppHost.idle();
	}

	/**
	 * clicks the button, then idles so the work the click posts runs before the test checks
	 */
	private static void click(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		AppHost.idle();
	}

	@Test
	public void locationSenderAsksToTurnGpsOnOrSendsOneFixAsAnSmsLink() {
		ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		// with GPS off, Send asks to turn it on; OK opens the location settings and no location
		// listener is registered
		gps.setProviderEnabled("gps", false);
		activity_LocationSender sender = open(activity_LocationSender.class);
		View send = sender.findViewById(R.id.actLocationSender_SendButton);
		send.performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(sender).getNextStartedActivity().getAction());
		assertTrue(gps.getLocationUpdateListeners().isEmpty());

		gps.setProviderEnabled("gps", true);
		// with GPS on, Send shows the progress layout and waits for a fix
		send.performClick();
		assertEquals(View.VISIBLE, sender.progressLayout.getVisibility());
		Location fix = new Location("gps");
		fix.setLatitude(35.7);
		fix.setLongitude(51.4);
		// the fix at 35.7, 51.4 ends up in the SMS body as the q parameter of the map link, after
		// the localized message and a blank line, and the screen then finishes
		gps.simulateLocation(fix);
		AppHost.idle();
		Intent sms = shadowOf(sender).getNextStartedActivity();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(sender.getString(R.string.open_this_link_and_nevigate_my_path_) + "\n\nhttp://maps.google.com/maps?z=18&q=35.7,51.4",
				sms.getStringExtra("sms_body"));
		assertTrue(sender.isFinishing());
	}

	/**
	 * the visible page is the child whose left edge equals the pager's scroll offset; an error is
	 * thrown when none lines up
	 */
	private static View shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return pager.getChildAt(i);
		throw new AssertionError("no page shown");
	}

	// Robolectric's ViewAnimator shadow leaves TextSwitcher writing each new text to its second child
	private static String caption(TextSwitcher caption) {
		return ((TextView) caption.getChildAt(1)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void tutorialWalksItsThirteenPagesAndEndsOnAskOrOnTheLastPage() {
		activity_Tutorail tutorial = open(activity_Tutorail.class);
		ViewPager pager = (ViewPager) tutorial.findViewById(R.id.tutorialViewPager);
		TextSwitcher caption = (TextSwitcher) tutorial.findViewById(R.id.tutorialTextSwitcher);
		assertEquals(13, pager.getAdapter().getCount());
		// pages 1 to 12 are reached without animation, so page 12, the last of 13, is showing when
		// the loop ends
		for (int i = 1; i < 13; i++) {
			pager.setCurrentItem(i, false);
			AppHost.idle();
			if (i == 1) {
				assertEquals(tutorial.getString(R.string.searching), caption(caption));
				View page = shownPage(pager);
				assertEquals(tutorial.getString(R.string.tut01), text(page, R.id.text1));
				// the image is checked by the drawable resource it was created from
				assertEquals(R.drawable.tut11, shadowOf(((ImageView) page.findViewById(R.id.image1)).getDrawable()).getCreatedFromResId());
			}
			if (i == 5) {
				// back asks; Cancel stays, OK ends
				tutorial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				// back on page 5 shows the end-tutorial question; Cancel keeps the tutorial open
				AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals(tutorial.getString(R.string.end_tutorial_), shadowOf(ask).getTitle().toString());
				click(ask, DialogInterface.BUTTON_NEGATIVE);
				assertFalse(tutorial.isFinishing());
			}
		}
		assertEquals(tutorial.getString(R.string.thank_you), caption(caption));
		assertEquals(View.VISIBLE, shownPage(pager).findViewById(R.id.tutorial_Thankyou).getVisibility());
		// on the last page a key press, here A, finishes the tutorial at once
		tutorial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		assertTrue(tutorial.isFinishing());

		// a fresh tutorial is ended from its first page by back and OK
		tutorial = open(activity_Tutorail.class);
		tutorial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void firstStartOpensTheWizardWhoseEndStoresTheChoices() {
		DeviceProvider.install();
		AppHost.start();
		// on this first start AppHost.wizard holds the intent the wizard screen is built from
		assertNotNull(AppHost.wizard);
		activity_Configuration wizard = Robolectric.buildActivity(activity_Configuration.class, AppHost.wizard).setup().get();
		View[] pages = { wizard.welcomeLayout, wizard.step1Layout, wizard.step2Layout, wizard.thankYouLayout };
		// walk holds the buttons pressed in order and shown the index into pages expected visible
		// after each: welcome to step 1, step 2, back twice to welcome, then forward through steps
		// 1 and 2 to the thank-you page
		int[] walk = { R.id.ac_conf_FirstButton, R.id.next, R.id.back, R.id.back, R.id.ac_conf_FirstButton, R.id.next, R.id.next };
		int[] shown = { 1, 2, 1, 0, 1, 2, 3 };
		for (int i = 0; i < walk.length; i++) {
			// the boxes are clicked while step 1 shows, after the first press and before next
			if (i == 1) { // on step 1
				wizard.musicCheckBox.performClick();
				wizard.callContactCheckBox.performClick();
			}
			wizard.findViewById(walk[i]).performClick();
			for (int p = 0; p < 4; p++)
				assertEquals("step " + i + " page " + p, p == shown[i] ? View.VISIBLE : View.GONE, pages[p].getVisibility());
			// the steps layout is shown only on step 1 and step 2
			assertEquals(shown[i] == 1 || shown[i] == 2, wizard.stepsLayout.isShown());
		}
		// the two clicks leave index_musics stored false and InstantCall true, while autobackup is
		// stored true without being touched
		wizard.findViewById(R.id.endbutton).performClick();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertFalse(prefs.getBoolean("index_musics", true));
		assertTrue(prefs.getBoolean("InstantCall", false));
		assertTrue(prefs.getBoolean("autobackup", false));
		assertTrue(wizard.isFinishing());
		// after the wizard's end, a second start leaves AppHost.wizard null
		AppHost.start();
		assertNull(AppHost.wizard);
	}

	/**
	 * clicks every row whose preference title matches, passing its position as both position and
	 * id
	 */
	private static void tap(ListView list, String title) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (title.equals(String.valueOf(((android.preference.Preference) list.getAdapter().getItem(i)).getTitle())))
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	@Test
	public void preferencesTurnOffIndexingAndThumbnails() throws Exception {
		DeviceProvider.install();
		File sd = Environment.getExternalStorageDirectory();
		new File(sd, "Docs").mkdirs();
		new FileOutputStream(new File(sd, "Docs/notes.txt")).close();
		new FileOutputStream(new File(sd, "pic.png")).close();
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
		prefesActivity screen = open(prefesActivity.class);
		// each tap toggles one of the four preferences before the app starts
		for (String title : new String[] { "Index music", "Index contacts", "Index files", "Thumbnails" })
			tap(screen.getListView(), title);

		activity_Main main = AppHost.start();
		insertContact("Bob", "5550000");
		insertTrack("Red Song");
		AppHost.idle();
		// the contact and the track inserted after start stay out of the service's lists
		assertTrue(AppHost.service.contacts.isEmpty());
		assertTrue(AppHost.service.tracks.isEmpty());
		// the TreeSet sorts the names, and the string compare puts Docs before pic.png because
		// uppercase letters sort before lowercase
		java.util.Set<String> files = new java.util.TreeSet<String>();
		for (FileItem file : AppHost.service.files)
			files.add(file.name);
		assertEquals("[Docs, pic.png]", files.toString());
		main.searchInput.setText("pic");
		AppHost.idle();
		// the first row for "pic" is built straight from the adapter, and with thumbnails off its
		// icon is expected to be the file_image resource
		View row = activity_Main.listAdapter.getView(0, null, new ListView(main));
		ImageView icon = (ImageView) row.findViewById(R.id.LL0_Image);
		assertEquals(R.drawable.file_image, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	/**
	 * only title, path and is_music are set; the path need not exist
	 */
	private void insertTrack(String title) {
		ContentValues track = new ContentValues();
		track.put("title", title);
		track.put("_data", "/sdcard/red.mp3");
		track.put("is_music", 1);
		app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track);
	}

	/**
	 * a phone row for contact 1, with the number in data1, the column that holds a phone's number
	 */
	private void insertContact(String name, String number) {
		ContentValues contact = new ContentValues();
		contact.put("contact_id", "1");
		contact.put("display_name", name);
		contact.put("data1", number);
		contact.put("is_super_primary", "0");
		contact.put("lookup", name);
		app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact);
		// the contacts provider tells the contacts' watchers of every change
		app.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
	}

	@Test
	public void aboutUninstallExitAndAdHookScreens() {
		assertEquals("App Version : 1.0", text(open(activity_aboutUs.class).getWindow().getDecorView(), R.id.aboutUs_smallText));
		open(activity_Unistall.class);
		assertEquals("Gona be delete", ShadowToast.getTextOfLatestToast());
		open(class_kill.class);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// before is taken just before the screen stores its time, so the stored time minus before
		// is about 7 * 24 hours; dividing the milliseconds by 3600000 gives hours, so 604800000 ms
		// gives 168, and the delta of 1 allows for rounding
		long before = System.currentTimeMillis();
		open(activity_appbrain.class);
		long snooze = Long.parseLong(app.getSharedPreferences("internal_prefs", 0).getString("activity_appbrain", "0"));
		assertEquals(7 * 24, Math.round((snooze - before) / 3600000.0), 1);
	}

	// the rating dialog's buttons: rate now, later, no thanks
	private static void press(Dialog dialog, int button) {
		((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1 + button).performClick();
	}

	@Test
	public void ratingDialogComesOnTheTwentiethLaunch() {
		app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 18).commit();
		// launch_count starts at 18; this check on a plain activity shows no dialog, and the main
		// screen's start after it brings the dialog up
		AppRaterHelper.maybeShowRatingDialog(Robolectric.buildActivity(Activity.class).setup().get(), true);
		assertNull(ShadowDialog.getLatestDialog());
		DeviceProvider.install();
		activity_Main screen = AppHost.start();
		Dialog rate = ShadowDialog.getLatestDialog();
		// rate now opens the store page for the app's package and dismisses the dialog
		press(rate, 0);
		assertEquals("market://details?id=com.calmerex.proassistant", shadowOf(screen).getNextStartedActivity().getDataString());
		assertFalse(rate.isShowing());

		AppRaterHelper.maybeShowRatingDialog(screen, true);
		rate = ShadowDialog.getLatestDialog();
		// later dismisses it without starting anything
		press(rate, 1);
		assertFalse(rate.isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());
		AppRaterHelper.maybeShowRatingDialog(screen, true);
		rate = ShadowDialog.getLatestDialog();
		press(rate, 2);
		assertFalse(rate.isShowing());
		// after no thanks the next check shows no new dialog, so the latest one is still the
		// dismissed one
		AppRaterHelper.maybeShowRatingDialog(screen, true);
		assertTrue(ShadowDialog.getLatestDialog() == rate);
		assertEquals(22, app.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
	}

	@Test
	public void serviceReindexesOnChangesAndReportsItsWork() throws Exception {
		DeviceProvider.install();
		AppHost.start();
		service_MyAssistant service = AppHost.service;
		NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// the first notification reports the load as done and opens activity_Loading when tapped
		Notification done = shadowOf(notes).getAllNotifications().get(0);
		assertEquals(app.getString(R.string.information_loaded_successfully), done.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(activity_Loading.class.getName(), shadowOf(done.contentIntent).getSavedIntent().getComponent().getClassName());

		// two incoming calls from the number are logged before the contact exists
		for (int i = 0; i < 2; i++) {
			ContentValues call = new ContentValues();
			call.put("number", "5550000");
			call.put("type", 1);
			app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
		}
		insertContact("Bob", "5550000");
		insertTrack("Red Song");
		// the inserts are reindexed on background threads; waits until one contact and one track
		// are listed
		waitFor(() -> service.contacts.size() + service.tracks.size() == 2);
		assertEquals("Bob", service.contacts.get(0).name);
		// the reindexed contacts keep their calls, and their numbers name them
		assertEquals(2, (int) service.contacts.get(0).callCount);
		assertEquals("Bob", service.getContactName("5550000"));
		assertEquals("Red Song", service.tracks.get(0).title);

		// a package with a launcher activity, so it counts as an installed app that can be opened
		PackageInfo notesApp = new PackageInfo();
		notesApp.packageName = "com.example.notes";
		notesApp.applicationInfo = new ApplicationInfo();
		notesApp.applicationInfo.packageName = notesApp.packageName;
		notesApp.applicationInfo.nonLocalizedLabel = "Notes";
		notesApp.applicationInfo.publicSourceDir = "/data/app/notes.apk";
		shadowOf(app.getPackageManager()).installPackage(notesApp);
		ComponentName launcher = new ComponentName(notesApp.packageName, "com.example.notes.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
		new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "later.txt")).close();
		// ten minutes of looper time bring the app list up to date, with Notes second, but not the
		// files; a further twenty minutes reindex the files and pick up later.txt
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		waitFor(() -> service.apps.size() == 2);
		assertEquals("Notes", service.apps.get(1).title);
		assertTrue(service.files.isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
		waitFor(() -> !service.files.isEmpty());
		assertEquals("later.txt", service.files.get(0).name);
	}
}
