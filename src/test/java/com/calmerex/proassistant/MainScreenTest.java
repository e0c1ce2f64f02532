/*
 * Fills DeviceProvider and the package manager's shadow with a contact, song, file, message,
 * calendar event and launchable app, each named with blue, starts the app through AppHost and
 * drives activity_Main as touches would: text in the search box, taps, long presses and icon
 * clicks on list rows, the action dialogs of the tool pane, and the pager. Outcomes are read from
 * the intents the screen starts, toasts, the app database's block list and the adapter
 * activity_Main holds statically. Rows are located by searchKey in the adapter and their views
 * found by laying the screen out tall enough to hold all of them.
 */
package com.calmerex.proassistant;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.*;
import android.content.pm.*;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.*;
import android.text.Spanned;
import android.view.*;
import android.webkit.MimeTypeMap;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.*;

/** The main screen, run as the user runs it: typing, the rows, the tool pane, the pager. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * With no path, this URI maps to DeviceProvider's root table.
	 */
	static final Uri SMS = Uri.parse("content://sms");
	activity_Main main;
	/**
	 * Robolectric's external storage folder; files made under it show up as file rows in search.
	 */
	File sd = Environment.getExternalStorageDirectory();
	ItemAdapter list;

	@Before
	public void phone() {
		DeviceProvider.install();
		// Maps .txt to text/plain so a tapped text file gets that type.
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
	}

	/**
	 * kv alternates name and value; every value is stored as its string form.
	 */
	static void put(Uri uri, Object... kv) {
		ContentValues v = new ContentValues();
		for (int i = 0; i < kv.length; i += 2)
			v.put((String) kv[i], String.valueOf(kv[i + 1]));
		RuntimeEnvironment.getApplication().getContentResolver().insert(uri, v);
	}

	File file(String path) throws Exception {
		File f = new File(sd, path);
		// Makes the parent folders and an empty file, truncating any file already there.
		f.getParentFile().mkdirs();
		new FileOutputStream(f).close();
		return f;
	}

	// a phone with one of each kind of thing, all named "blue"
	void start() throws Exception {
		// contact_id 7 is why the contact row opens Contacts/7.
		put(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "contact_id", 7, "display_name", "Blue Smith", "data1",
				"5551234", "is_super_primary", 0, "lookup", "b");
		put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "title", "Blue Song", "_data", file("Music/s.mp3").getPath(),
				"album_id", 1, "is_music", 1, "date_added", 1);
		file("Docs/blue.txt");
		put(SMS, "address", "5551234", "body", "the blue sky", "type", 1, "date", 1, "thread_id", 3);
		put(CalendarContract.Events.CONTENT_URI, "title", "Blue meeting", "dtstart", 1000, "description", "d");
		// The app is installed with a launcher activity so it can be found and started; its
		// sourceDir is an empty file under storage, which the app backup copies.
		PackageInfo p = new PackageInfo();
		ApplicationInfo a = p.applicationInfo = new ApplicationInfo();
		p.packageName = a.packageName = "com.blue";
		p.versionName = "1.0";
		a.nonLocalizedLabel = "Blue App";
		a.sourceDir = a.publicSourceDir = file("apps/blue.apk").getPath();
		ComponentName cn = new ComponentName("com.blue", "com.blue.Main");
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.installPackage(p);
		pm.addActivityIfNotPresent(cn);
		pm.addIntentFilterForActivity(cn, f);
		main = AppHost.start();
		// listAdapter is static on activity_Main, so it is read once after the screen exists.
		list = activity_Main.listAdapter;
	}

	void search(String q) {
		main.searchInput.setText(q);
		// idle lets the search started by the text change finish.
		AppHost.idle();
	}

	void idle() throws Exception {
		// The pause gives background work started by the last action time to run before the
		// loopers are drained.
		Thread.sleep(200);
		AppHost.idle();
	}

	// the row whose key is key, else the first holding it
	int pos(String key) {
		// Exact match wins over containment: bluetooth picks the row keyed bluetooth, not the
		// earlier bluetooth settings.
		for (int pass = 0; pass < 2; pass++)
			for (int i = 0; i < list.getCount(); i++) {
				String k = ((ListItem) list.getItem(i)).searchKey;
				if (pass == 0 ? k.equals(key) : k.contains(key))
					return i;
			}
		throw new AssertionError("no row " + key);
	}

	// the row as the list shows it
	View row(String key) {
		ListView view = (ListView) main.findViewById(R.id.main_ListView);
		View screen = AppHost.screen(main);
		// A 4000-pixel height makes the ListView create a view for every row, and the child index
		// is the adapter position less the first visible position.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 4000);
		return view.getChildAt(pos(key) - view.getFirstVisiblePosition());
	}

	void tap(String key) {
		row(key).findViewById(R.id.LL_Back).performClick();
	}

	void hold(String key, int item) {
		row(key).findViewById(R.id.LL_Back).performLongClick();
		pick(item);
	}

	void select(String key) {
		row(key).findViewById(R.id.LL_ImageBox).performClick();
	}

	void op(View button, int item) {
		// The button must be visible, as a user could not press a hidden one.
		assertTrue(button.isShown());
		button.performClick();
		pick(item);
	}

	View shown(int id) {
		assertTrue(main.findViewById(id).isShown());
		return main.findViewById(id);
	}

	void pick(int item) {
		// Clicks that item in the newest dialog and lets the action it starts run.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		AppHost.idle();
	}

	Intent next() {
		return shadowOf(main).getNextStartedActivity();
	}

	String blocked() {
		// Reads the block list the way the app stores it, opened and closed around the read.
		AppDatabase db = new AppDatabase(main).open();
		String numbers = db.getBlockedNumberList().toString();
		db.close();
		return numbers;
	}

	Intent chosen() {
		// Share actions start a chooser; the intent it wraps sits in EXTRA_INTENT.
		return next().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void searchListsEveryKindRankedWithTheMatchInBold() throws Exception {
		start();
		search("blue");
		List<String> rows = new ArrayList<String>();
		// Each row is written as its type, plus the command title for rows that have one.
		for (Object o : list.items)
			rows.add(((ListItem) o).type + (((ListItem) o).actionInfo == null ? "" : ":" + ((ListItem) o).actionInfo.title));
		// matches at 0 in index order, then "the blue sky", then the thread row (keyed by its number)
		assertEquals("[contact, music, file, file, app, command:Bluetooth settings, command:Bluetooth, "
				+ "command:Bluetooth visibility, command:Blue meeting, command:the blue sky, command:5551234]", rows.toString());
		// Searching blue bolds characters 0 to 4 of Blue Smith, the matched word.
		Spanned name = (Spanned) ((TextView) row("smith").findViewById(R.id.LL4_contactName)).getText();
		Object bold = name.getSpans(0, name.length(), android.text.style.StyleSpan.class)[0];
		assertEquals(0, name.getSpanStart(bold));
		assertEquals(4, name.getSpanEnd(bold));
		search("zzz");
		assertEquals(0, list.getCount());
	}

	@Test
	public void contactRowOpensCallsBlocksAndTexts() throws Exception {
		start();
		search("smith");
		// A plain tap opens the contact; once InstantCall is set, the same tap dials its number.
		tap("smith");
		assertEquals(ContactsContract.Contacts.CONTENT_URI + "/7", next().getDataString());
		android.preference.PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("InstantCall", true).commit();
		tap("smith");
		assertEquals("tel:5551234", next().getDataString());
		// Long-press items: 0 opens the contact and 1 blocks its number.
		hold("smith", 0);
		assertEquals(ContactsContract.Contacts.CONTENT_URI + "/7", next().getDataString());
		hold("smith", 1);
		assertEquals("[5551234]", blocked());
		row("smith").findViewById(R.id.LL4_MessageIcon).performClick();
		assertEquals("5551234", next().getStringExtra("address"));
	}

	@Test
	public void appRowRunsUninstallsShowsDetailsAndBacksUp() throws Exception {
		start();
		search("blue app");
		// Tapping runs the app; long-press items 0 and 1 send package intents, the second for its
		// details screen, and 2 copies its apk to Apps_Backup named label - version.
		tap("blue app");
		assertEquals("com.blue", next().getComponent().getPackageName());
		hold("blue app", 0);
		assertEquals("package:com.blue", next().getDataString());
		hold("blue app", 1);
		assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
		hold("blue app", 2);
		assertTrue(new File(sd, "Pro Assistant/Apps_Backup/Blue App - 1.0.apk").exists());
	}

	@Test
	public void fileRowOpensFoldersAndFilesSharesAndShowsThumbnails() throws Exception {
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("apk", "application/vnd.android.package-archive");
		start();
		// A 200 by 100 picture, whose thumbnail must keep the 2 to 1 shape.
		Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
				new FileOutputStream(new File(sd, "Docs/pic.png")));
		// an archive with a manifest and an icon: the app's own resource package
		java.nio.file.Files.copy(new File("target/resources.ap_").toPath(), new File(sd, "Docs/app.apk").toPath());
		search("docs");
		// Tapping a folder row opens it; Docs then holds blue.txt, pic.png and app.apk, three
		// rows.
		tap("docs");
		assertEquals(new File(sd, "Docs").getPath(), activity_Main.currentFolder);
		assertEquals(3, list.getCount());
		tap("blue.txt");
		assertEquals("text/plain", next().getType());
		// Long-press item 0 shares the file as a stream and item 1 shows its path.
		hold("blue.txt", 0);
		File txt = new File(sd, "Docs/blue.txt");
		assertEquals(Uri.fromFile(txt), chosen().getParcelableExtra(Intent.EXTRA_STREAM));
		hold("blue.txt", 1);
		assertEquals(txt.getPath(), ShadowToast.getTextOfLatestToast());
		ImageView icon = (ImageView) row("pic.png").findViewById(R.id.LL0_Image);
		// The thumbnail is loaded off the UI thread, so idle must run before the icon holds it
		// instead of the loader's default bitmap.
		idle();
		Bitmap thumb = ((BitmapDrawable) icon.getDrawable()).getBitmap();
		assertNotSame(ImageLoader.INSTANCE.defaultBitmap, thumb);
		assertEquals(2 * thumb.getHeight(), thumb.getWidth());
		// a new row, so no icon is left from another; the archive is read off the UI thread
		ImageView apk = (ImageView) list.getView(pos("app.apk"), null, null).findViewById(R.id.LL0_Image);
		assertNull(apk.getDrawable());
		// Polls up to 50 times, each over 200 ms, for the archive's icon.
		for (int i = 0; i < 50 && apk.getDrawable() == null; i++)
			idle();
		assertNotNull(((BitmapDrawable) apk.getDrawable()).getBitmap());
		// With activity checking on, an intent no activity resolves throws, so the text file's tap
		// now shows the no-app toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap("blue.txt");
		assertEquals(main.getString(R.string.no_appliaction_found_to_handle_this_file), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commandRowsOpenTheirScreensListTheThreadAndToggleBluetooth() throws Exception {
		start();
		search("bluetooth");
		tap("bluetooth settings");
		assertEquals("android.settings.BLUETOOTH_SETTINGS", next().getAction());
		BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
		boolean on = bt.isEnabled();
		// The checkbox flips the adapter's state, whichever it was.
		row("bluetooth").findViewById(R.id.LL2_CheckBox).performClick();
		assertEquals(!on, bt.isEnabled());
		row("bluetooth visibility").findViewById(R.id.LL2_CheckBox).performClick();
		// The visibility box asks for 300 seconds of discoverability.
		assertEquals(300, next().getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
		search("sky");
		tap("sky");
		// A message row opens an sms: URI for its address, and the event row its event, id 1 in
		// DeviceProvider.
		assertEquals("sms:5551234", next().getDataString());
		search("meeting");
		tap("meeting");
		assertEquals(CalendarContract.Events.CONTENT_URI + "/1", next().getDataString());
		// Another thread's message and a reply in thread 3: tapping the thread row, keyed by its
		// number, lists only thread 3's two messages, with the later reply hi first.
		put(SMS, "address", "5550000", "body", "other", "type", 1, "date", 2, "thread_id", 4);
		put(SMS, "address", "5551234", "body", "hi", "type", 2, "date", 3, "thread_id", 3);
		search("smith");
		tap("5551234");
		assertEquals(2, list.getCount());
		assertEquals("hi", ((ListItem) list.getItem(0)).actionInfo.title);
	}

	@Test
	public void selectingRowsShowsTheToolPaneAndContactOperationsWork() throws Exception {
		// A Friends group and a raw contact for contact 7: Friends gets _id 1, so adding the
		// contact to it writes a Data row with data1=1.
		put(ContactsContract.Groups.CONTENT_URI, "title", "Friends");
		put(ContactsContract.RawContacts.CONTENT_URI, "contact_id", 7);
		start();
		search("blue");
		// Selecting one row of each kind shows all four action buttons.
		for (String key : new String[] { "smith", "blue song", "blue.txt", "blue app" })
			select(key);
		assertEquals(View.VISIBLE, main.toolPane.getVisibility());
		for (View b : new View[] { main.contactActionsButton, main.fileActionsButton, main.musicActionsButton, main.appActionsButton })
			assertEquals(View.VISIBLE, b.getVisibility());
		// Contact operations by item: 0 message, 1 block, 2 unblock, 3 add to a group, 4 call, 5
		// share as text.
		op(main.contactActionsButton, 0);
		assertEquals("5551234", next().getStringExtra("address"));
		op(main.contactActionsButton, 1);
		assertEquals("[5551234]", blocked());
		op(main.contactActionsButton, 2);
		assertEquals("[]", blocked());
		op(main.contactActionsButton, 3);
		pick(0);
		Cursor c = main.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, "data1=1", null, null);
		assertEquals(1, c.getCount());
		op(main.contactActionsButton, 4);
		assertEquals("tel:5551234", next().getDataString());
		op(main.contactActionsButton, 5);
		assertEquals("Blue Smith: 5551234\n", chosen().getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void appAndMusicOperationsWork() throws Exception {
		start();
		search("blue");
		select("blue song");
		select("blue app");
		op(main.appActionsButton, 0);
		assertEquals("package:com.blue", next().getDataString());
		op(main.appActionsButton, 1);
		// Confirming shares the app as label - version text and clears the selection.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertEquals("Blue App - 1.0", chosen().getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(0, list.getSelectedCount());
		select("blue app");
		// App items 2 and 3 select every row and clear the selection.
		op(main.appActionsButton, 2);
		assertEquals(list.getCount(), list.getSelectedCount());
		op(main.appActionsButton, 3);
		assertEquals(0, list.getSelectedCount());
		select("blue song");
		// Music item 1 shares the one selected song as a list of streams.
		op(main.musicActionsButton, 1);
		assertEquals(1, chosen().getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
	}

	@Test
	public void pagerStepsBackButtonAndListTouch() throws Exception {
		start();
		AppDatabase db = new AppDatabase(main).open();
		db.insertBlockedCall(new BlockedCall("5550000", "1", "0"));
		db.close();
		search("blue");
		int found = list.getCount();
		// After showPage for page 0, the unseen count reflects the one logged call with seen 0.
		main.pager.setCurrentItem(2);
		activity_Main.showPage(main, 0);
		assertEquals("1 " + main.getString(R.string.new_blocked_calls),
				((TextView) main.findViewById(R.id.tools_UnseenCalls)).getText().toString());
		// Returning to page 1 keeps the search results.
		main.pager.setCurrentItem(1);
		assertEquals(found, list.getCount());
		// On the results page the action button goes to page 0; in a subfolder it goes up one
		// folder and stays on page 1.
		main.findViewById(R.id.main_ActionButton).performClick();
		assertEquals(0, main.pager.getCurrentItem());
		main.pager.findViewWithTag("fileManager").performClick();
		tap("docs");
		main.findViewById(R.id.main_ActionButton).performClick();
		assertEquals(sd.getPath(), activity_Main.currentFolder);
		assertEquals(1, main.pager.getCurrentItem());
		// Selecting a row hides the keyboard; & 15 keeps only the state bits of softInputMode.
		select("docs");
		assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN, main.getWindow().getAttributes().softInputMode & 15);
		// below the rows
		main.findViewById(R.id.main_ListView).dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1, 3000, 0));
		assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED, main.getWindow().getAttributes().softInputMode & 15);
	}

	@Test
	public void operationsWithNothingSelectedOnlySayToSelectOne() throws Exception {
		start();
		// With no selection, each operation shows this message and starts nothing.
		String message = main.getString(R.string.Message_SelectMoreThanOneItem);
		main.pager.findViewWithTag("contactManger").performClick();
		op(main.contactActionsButton, 4); // call
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertNull(next());
		ShadowToast.reset();
		op(main.findViewById(R.id.main_MoreOptions), 0);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertNull(next());
		AppDatabase db = new AppDatabase(main).open();
		db.insertBlockedNumber(new BlockedNumber("5550000", ""));
		db.close();
		// The action button returns to the tools page, where blockManager opens the block list.
		main.findViewById(R.id.main_ActionButton).performClick();
		main.pager.findViewWithTag("blockManager").performClick();
		ShadowToast.reset();
		shown(R.id.main_DeleteSelected).performClick();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertEquals("[5550000]", blocked());
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		ShadowToast.reset();
		shown(R.id.main_SetMessage).performClick();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		// The same latest dialog shows that setting a message opened none.
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
	}
}
