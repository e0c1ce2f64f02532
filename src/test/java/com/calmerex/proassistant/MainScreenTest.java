package com.calmerex.proassistant;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.MimeTypeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	activity_Main main;
	File sd = Environment.getExternalStorageDirectory();

	static void put(Uri uri, Object... kv) {
		ContentValues v = new ContentValues();
		for (int i = 0; i < kv.length; i += 2)
			v.put((String) kv[i], String.valueOf(kv[i + 1]));
		RuntimeEnvironment.getApplication().getContentResolver().insert(uri, v);
	}

	File file(String path) throws Exception {
		File f = new File(sd, path);
		f.getParentFile().mkdirs();
		new FileOutputStream(f).close();
		return f;
	}

	// a phone with one of each kind of thing, all named "blue"
	void start() throws Exception {
		DeviceProvider.install();
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
		put(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "contact_id", 7, "display_name", "Blue Smith", "data1",
				"5551234", "is_super_primary", 0, "lookup", "b");
		put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "title", "Blue Song", "artist", "Band", "album", "Alb", "_data",
				file("Music/song.mp3").getPath(), "duration", 1000, "album_id", 1, "is_music", 1, "date_added", 1);
		file("Docs/blue.txt");
		put(Uri.parse("content://sms"), "address", "5551234", "body", "the blue sky", "type", 1, "date", 1, "thread_id", 3);
		put(CalendarContract.Events.CONTENT_URI, "title", "Blue meeting", "dtstart", 1000, "description", "d");
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo p = new PackageInfo();
		p.packageName = "com.blue";
		p.versionName = "1.0";
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = "com.blue";
		p.applicationInfo.nonLocalizedLabel = "Blue App";
		p.applicationInfo.sourceDir = p.applicationInfo.publicSourceDir = file("apps/blue.apk").getPath();
		shadowOf(pm).installPackage(p);
		ComponentName cn = new ComponentName("com.blue", "com.blue.Main");
		shadowOf(pm).addActivityIfNotPresent(cn);
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm).addIntentFilterForActivity(cn, f);
		main = AppHost.start();
	}

	void search(String q) {
		main.searchInput.setText(q);
		AppHost.idle();
	}

	int pos(String key) {
		for (int i = 0; i < activity_Main.listAdapter.getCount(); i++)
			if (((ListItem) activity_Main.listAdapter.getItem(i)).searchKey.equals(key))
				return i;
		for (int i = 0; i < activity_Main.listAdapter.getCount(); i++)
			if (((ListItem) activity_Main.listAdapter.getItem(i)).searchKey.contains(key))
				return i;
		throw new AssertionError("no row " + key);
	}

	// the row as the list shows it
	View row(String key) {
		ListView list = (ListView) main.findViewById(R.id.main_ListView);
		View screen = AppHost.screen(main);
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 4000);
		return list.getChildAt(pos(key) - list.getFirstVisiblePosition());
	}

	Intent next() {
		return shadowOf(main).getNextStartedActivity();
	}

	void pick(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		AppHost.idle();
	}

	@Test
	public void searchListsEveryKindRankedWithTheMatchInBold() throws Exception {
		start();
		search("blue");
		List<String> kinds = new ArrayList<String>();
		for (Object o : activity_Main.listAdapter.items) {
			ListItem item = (ListItem) o;
			kinds.add(item.type + (item.callInfo == null ? "" : ":" + item.callInfo.title));
		}
		System.out.println(kinds);
		assertTrue(kinds.containsAll(java.util.Arrays.asList("contact", "music", "file", "app", "command:Bluetooth settings",
				"command:the blue sky", "command:Blue meeting", "command:Bluetooth", "command:Bluetooth visibility")));
		assertEquals("command:the blue sky", kinds.get(kinds.size() - 1));
		Spanned name = (Spanned) ((TextView) row("smith").findViewById(R.id.LL4_contactName)).getText();
		StyleSpan bold = name.getSpans(0, name.length(), StyleSpan.class)[0];
		assertEquals(0, name.getSpanStart(bold));
		assertEquals(4, name.getSpanEnd(bold));
		for (int i = 0; i < activity_Main.listAdapter.getCount(); i++)
			activity_Main.listAdapter.getView(i, null, (ListView) main.findViewById(R.id.main_ListView));
		search("zzz");
		assertEquals(0, activity_Main.listAdapter.getCount());
	}

	@Test
	public void contactRowCallsOpensBlocksAndTexts() throws Exception {
		start();
		search("smith");
		row("smith").findViewById(R.id.LL_Back).performClick();
		assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"), next().getData());
		android.preference.PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("InstantCall", true).commit();
		row("smith").findViewById(R.id.LL_Back).performClick();
		Intent call = next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5551234", call.getDataString());
		row("smith").findViewById(R.id.LL_Back).performLongClick();
		pick(0);
		assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"), next().getData());
		row("smith").findViewById(R.id.LL_Back).performLongClick();
		pick(1);
		AppDatabase db = new AppDatabase(main).open();
		assertTrue(db.getBlockedNumberList().contains("5551234"));
		db.close();
		row("smith").findViewById(R.id.LL4_MessageIcon).performClick();
		assertEquals("5551234", next().getStringExtra("address"));
	}

	@Test
	public void appRowRunsUninstallsShowsDetailsAndBacksUp() throws Exception {
		start();
		search("blue app");
		row("blue app").findViewById(R.id.LL_Back).performClick();
		assertEquals("com.blue", next().getComponent().getPackageName());
		row("blue app").findViewById(R.id.LL_Back).performLongClick();
		pick(0);
		Intent i = next();
		assertEquals(Intent.ACTION_DELETE, i.getAction());
		assertEquals("package:com.blue", i.getDataString());
		row("blue app").findViewById(R.id.LL_Back).performLongClick();
		pick(1);
		assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
		row("blue app").findViewById(R.id.LL_Back).performLongClick();
		pick(2);
		assertTrue(new File(sd, "Pro Assistant/Apps_Backup/Blue App - 1.0.apk").exists());
	}

	@Test
	public void fileRowOpensFoldersAndFilesSharesAndShowsThumbnails() throws Exception {
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("apk", "application/vnd.android.package-archive");
		start();
		android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888).compress(
				android.graphics.Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(sd, "Docs/pic.png")));
		java.nio.file.Files.copy(new File("target/resources.ap_").toPath(), new File(sd, "Docs/app.apk").toPath());
		search("docs");
		row("docs").findViewById(R.id.LL_Back).performClick();
		assertEquals(new File(sd, "Docs").getPath(), activity_Main.currentFolder);
		assertEquals(3, activity_Main.listAdapter.getCount());
		row("blue.txt").findViewById(R.id.LL_Back).performClick();
		Intent view = next();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		row("blue.txt").findViewById(R.id.LL_Back).performClick();
		assertEquals(main.getString(R.string.no_appliaction_found_to_handle_this_file), ShadowToast.getTextOfLatestToast());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		row("blue.txt").findViewById(R.id.LL_Back).performLongClick();
		pick(0);
		Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(new File(sd, "Docs/blue.txt")), share.getParcelableExtra(Intent.EXTRA_STREAM));
		row("blue.txt").findViewById(R.id.LL_Back).performLongClick();
		pick(1);
		assertEquals(new File(sd, "Docs/blue.txt").getPath(), ShadowToast.getTextOfLatestToast());
		android.widget.ImageView icon = (android.widget.ImageView) row("pic.png").findViewById(R.id.LL0_Image);
		Thread.sleep(300);
		AppHost.idle();
		android.graphics.Bitmap thumb = ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap();
		assertNotSame(ImageLoader.INSTANCE.defaultBitmap, thumb);
		assertEquals(2 * thumb.getHeight(), thumb.getWidth());
		icon = (android.widget.ImageView) row("app.apk").findViewById(R.id.LL0_Image);
		assertNotNull(icon.getDrawable());
	}

	@Test
	public void commandRowsOpenTheirScreensAndToggleBluetooth() throws Exception {
		start();
		search("bluetooth");
		row("bluetooth settings").findViewById(R.id.LL_Back).performClick();
		assertEquals("android.settings.BLUETOOTH_SETTINGS", next().getAction());
		android.bluetooth.BluetoothAdapter bt = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
		boolean on = bt.isEnabled();
		android.widget.CheckBox box = (android.widget.CheckBox) row("bluetooth").findViewById(R.id.LL2_CheckBox);
		box.performClick();
		assertEquals(!on, bt.isEnabled());
		assertEquals(!on, box.isChecked());
		row("bluetooth visibility").findViewById(R.id.LL2_CheckBox).performClick();
		Intent vis = next();
		assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, vis.getAction());
		assertEquals(300, vis.getIntExtra(android.bluetooth.BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
		search("sky");
		row("sky").findViewById(R.id.LL_Back).performClick();
		assertEquals("sms:5551234", next().getDataString());
		put(Uri.parse("content://sms"), "address", "5550000", "body", "other", "type", 1, "date", 2, "thread_id", 4);
		put(Uri.parse("content://sms"), "address", "5551234", "body", "hi", "type", 2, "date", 3, "thread_id", 3);
		search("smith");
		row("5551234").findViewById(R.id.LL_Back).performClick();
		assertEquals(2, activity_Main.listAdapter.getCount());
		assertEquals("hi", ((ListItem) activity_Main.listAdapter.getItem(0)).callInfo.title);
		search("meeting");
		row("meeting").findViewById(R.id.LL_Back).performClick();
		assertEquals(CalendarContract.Events.CONTENT_URI + "/1", next().getDataString());
	}
}
