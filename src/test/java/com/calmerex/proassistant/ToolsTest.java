/*
 * Drives each tool on the main screen the way a user would and checks what it shows and changes.
 * Each test seeds data, calls start(), and opens a tool by clicking the view tagged with its name.
 * The data can be launcher packages, files on external storage, resolver rows or AppDatabase rows.
 * Rows, dialogs and menus are then worked through small helpers that read the shared main field
 * and the static list adapter. Because those helpers read main, start() must come before any of
 * them. The dialog helpers always act on the most recently shown AlertDialog, and most helpers end
 * with AppHost.idle() so pending work runs before the next assertion.
 */
package com.calmerex.proassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	/**
	 * Set only by start(); null until then.
	 */
	activity_Main main;

	/**
	 * Runs before every test, ahead of any seeding.
	 */
	@Before
	public void provider() {
		DeviceProvider.install();
	}

	void start() {
		main = AppHost.start();
	}

	/**
	 * The tool is found by its view tag anywhere in the window, so the tag string must match
	 * exactly, for example "contactManger".
	 */
	void tool(String tag) {
		main.getWindow().getDecorView().findViewWithTag(tag).performClick();
		AppHost.idle();
	}

	/**
	 * Builds a new row view from the adapter each call, with no view to reuse, so its text
	 * reflects the adapter's current data.
	 */
	View row(int i) {
		return activity_Main.listAdapter.getView(i, null, (ListView) main.findViewById(R.id.main_ListView));
	}

	String text(int i, int id) {
		return ((TextView) row(i).findViewById(id)).getText().toString();
	}

	// the list's titles (first text of each row)
	List<String> titles(int id) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < activity_Main.listAdapter.getCount(); i++)
			out.add(text(i, id));
		return out;
	}

	/**
	 * Clicks the row's image box, which the tests use to mark a row for the action bars.
	 */
	void select(int i) {
		row(i).findViewById(R.id.LL_ImageBox).performClick();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Clicks entry i of the latest dialog, then idles so its handler's effects are visible.
	 */
	static void item(int i) {
		shadowOf(dialog()).clickOnItem(i);
		AppHost.idle();
	}

	/**
	 * Registers a package with a launcher activity so it shows up as a launcher app. versionName
	 * comes from the label's length, so "Alpha" gives "5.0". sourceDir is dir/pkg.apk, for example
	 * "/mnt/asec/b.sd.apk".
	 */
	static void app(String pkg, String label, String dir, long installed) {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.versionName = label.length() + ".0";
		p.firstInstallTime = installed;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		p.applicationInfo.nonLocalizedLabel = label;
		p.applicationInfo.sourceDir = p.applicationInfo.publicSourceDir = dir + "/" + pkg + ".apk";
		shadowOf(pm).installPackage(p);
		ResolveInfo r = new ResolveInfo();
		r.activityInfo = new ActivityInfo();
		r.activityInfo.packageName = pkg;
		r.activityInfo.name = pkg + ".Main";
		r.activityInfo.applicationInfo = p.applicationInfo;
		shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), r);
	}

	/**
	 * The three apps differ in install directory and install time, so each sort order gives a
	 * different sequence.
	 */
	@Test
	public void appManagerListsLauncherAppsWithVersionAndPlaceSortable() {
		app("b.sd", "Beta", "/mnt/asec", 10000);
		app("a.phone", "Alpha", Environment.getDataDirectory() + "/app", 1000);
		app("c.sys", "Gamma", Environment.getRootDirectory() + "/app", 2000);
		start();
		// Before a tool is opened, the sort item is hidden.
		assertFalse(sortItem().isVisible());
		tool("appManager");
		List<String> t = titles(R.id.LL0_titile);
		int a = t.indexOf("Alpha");
		assertEquals("Alpha", t.get(0));
		assertEquals("Version: 5.0", text(a, R.id.LL0_Desc));
		// In name order the rows are Alpha, Beta and Gamma, so their locations read phone, SD
		// card, then system.
		assertEquals(Arrays.asList("On phone", "On SD card", "System app"),
				titles(R.id.LL0_AppLocation).subList(0, 3));
		// Install times are 10000, 2000 and 1000, so the expected order is newest first.
		sort("Install date");
		assertEquals(Arrays.asList("Beta", "Gamma", "Alpha"), apps());
		sort("Location");
		assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), apps());
	}

	// the options menu's sort item, as the menu shows it now
	MenuItem sortItem() {
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onPrepareOptionsMenu(menu);
		return menu.getItem(menu.size() - 1);
	}

	// picks the sort order titled order from the options menu
	void sort(String order) {
		MenuItem sort = sortItem();
		assertTrue(sort.isVisible());
		main.onOptionsItemSelected(sort);
		item(Arrays.asList(shadowOf(dialog()).getItems()).indexOf(order));
	}

	/**
	 * Drops the row titled "Pro Assistant" so only the three seeded apps remain.
	 */
	List<String> apps() {
		List<String> t = titles(R.id.LL0_titile);
		t.remove("Pro Assistant");
		return t;
	}

	/**
	 * Writes size zero bytes under external storage and sets the modification time to date.
	 */
	static File file(String path, int size, long date) throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), path);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[size]);
		out.close();
		f.setLastModified(date);
		return f;
	}

	/**
	 * Asserts the view is shown before clicking it, so clicking a hidden button fails the test
	 * instead of passing silently.
	 */
	void click(int id) {
		assertTrue(main.findViewById(id).isShown());
		main.findViewById(id).performClick();
		AppHost.idle();
	}

	/**
	 * Opens the row titled name through its LL_Back view.
	 */
	void open(String name) {
		row(titles(R.id.LL0_titile).indexOf(name)).findViewById(R.id.LL_Back).performClick();
		AppHost.idle();
	}

	/**
	 * op is the file-actions dialog index. The test below uses 0 to copy, 1 to move and 2 to
	 * delete.
	 */
	void fileOp(String name, int op) {
		select(titles(R.id.LL0_titile).indexOf(name));
		click(R.id.main_FileActions);
		item(op);
	}

	@Test
	public void fileManagerBrowsesSortsAndPastesFilesMarkedAnywhereAndDeletes() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		File in = file("a/in.txt", 1, 1000);
		file("B/keep", 1, 1000);
		// 200 * 1024 bytes makes this the largest file, and its description reads "200KBs".
		File z = file("z.txt", 200 * 1024, 1000);
		// Dated 99,000,000 ms after now, so c.txt sorts first by date.
		File c = file("c.txt", 50000, System.currentTimeMillis() + 99000000);
		start();
		main.searchInput.setText("z.txt");
		AppHost.idle();
		fileOp("z.txt", 0); // copy from the search results
		// The action button hides the copy bar, yet z.txt stays marked: the paste into B later
		// copies it.
		click(R.id.main_ActionButton);
		assertFalse(main.copyCutBar.isShown());
		tool("fileManager");
		// Before any sort, "B" comes ahead of "a".
		assertEquals(Arrays.asList("B", "a"), titles(R.id.LL0_titile).subList(0, 2));
		sort("Size");
		assertEquals("z.txt", text(0, R.id.LL0_titile));
		sort("Date");
		assertEquals("c.txt", text(0, R.id.LL0_titile));
		sort("Name");
		assertEquals(Arrays.asList("a", "B", "c.txt", "z.txt"), titles(R.id.LL0_titile));
		// Folder rows show only the modification time, while file rows add the size after a
		// leading space.
		assertEquals(Arrays.asList("Last modified: " + new java.util.Date(new File(root, "a").lastModified()).toLocaleString(),
				" File size: 200KBs\nLast modified: " + new java.util.Date(1000).toLocaleString()),
				Arrays.asList(text(0, R.id.LL0_Desc), text(3, R.id.LL0_Desc)));

		open("a");
		assertEquals(Arrays.asList("in.txt"), titles(R.id.LL0_titile));
		// in.txt is marked to move, so after the paste it exists only in B. z.txt was copied from
		// the search results, so it exists in both places.
		fileOp("in.txt", 1);
		click(R.id.main_ActionButton);
		open("B");
		click(R.id.main_Paste);
		assertTrue(new File(root, "B/z.txt").exists() && z.exists());
		assertTrue(new File(root, "B/in.txt").exists() && !in.exists());
		assertEquals(200, ((android.widget.ProgressBar) main.findViewById(R.id.main_FileOperation_Progress)).getMax());
		// A TreeSet sorts the titles, so the check ignores the list's order.
		assertEquals("[in.txt, keep, z.txt]", new TreeSet<String>(titles(R.id.LL0_titile)).toString());
		assertFalse(main.copyCutBar.isShown());
		// a marked file gone before the paste is reported
		fileOp("keep", 0);
		File keep = new File(root, "B/keep");
		keep.delete();
		click(R.id.main_Paste);
		assertEquals("Could not copy or move " + keep.getPath(), ShadowToast.getTextOfLatestToast());

		click(R.id.main_ActionButton);
		// Op 2 deletes immediately; the file is gone with no paste.
		fileOp("c.txt", 2);
		assertFalse(c.exists());
		assertEquals("[B, a, z.txt]", new TreeSet<String>(titles(R.id.LL0_titile)).toString());
		click(R.id.main_ActionButton);
		// Closing the tool returns the pager to page 0.
		assertEquals(0, main.pager.getCurrentItem());
	}

	/**
	 * kv holds key/value pairs, and every value is stored as a string, so ("_id", 7) becomes "_id"
	 * = "7". An odd count makes kv[i + 1] throw.
	 */
	static void insert(Uri uri, Object... kv) {
		ContentValues v = new ContentValues();
		for (int i = 0; i < kv.length; i += 2)
			v.put((String) kv[i], String.valueOf(kv[i + 1]));
		RuntimeEnvironment.getApplication().getContentResolver().insert(uri, v);
	}

	// contacts Alice 111, Bob 222 (in group 7 "Friends"), Carol 333; group 8 "Empty" has none
	static void contacts() {
		// Inserted out of name order, so the alphabetical lists in the tests come from sorting.
		String[][] c = { { "3", "Carol", "333" }, { "1", "Alice", "111" }, { "2", "Bob", "222" } };
		for (String[] r : c)
			insert(Phone.CONTENT_URI, "contact_id", r[0], "display_name", r[1], "data1", r[2], "is_super_primary", 0, "lookup", r[1]);
		insert(Groups.CONTENT_URI, "_id", 7, "title", "Friends");
		insert(Groups.CONTENT_URI, "_id", 8, "title", "Empty");
		// Makes contact 2, Bob, the only member of group 7.
		insert(Data.CONTENT_URI, "contact_id", 2, "mimetype", GroupMembership.CONTENT_ITEM_TYPE, "data1", 7);
	}

	/**
	 * Each call takes the next started intent, so the calls must follow the order in which
	 * activities were started.
	 */
	Intent started() {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void contactManagerListsByNameAndMoreEditsGroupsSends() {
		contacts();
		start();
		tool("contactManger");
		assertEquals(Arrays.asList("Alice", "Bob", "Carol"), titles(R.id.LL4_contactName));
		// Row 1 is Bob, so the edit intent carries contact id 2 and the send intent carries "222".
		select(1);
		click(R.id.main_MoreOptions);
		item(0);
		Intent edit = started();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals(Uri.withAppendedPath(Contacts.CONTENT_URI, "2"), edit.getData());
		click(R.id.main_MoreOptions);
		item(2);
		assertEquals("222", started().getStringExtra("address"));
		click(R.id.main_MoreOptions);
		// Entry 1 opens a second dialog, and item(0) then picks its first entry, which leaves only
		// Bob listed.
		item(1);
		item(0);
		assertEquals(Arrays.asList("Bob"), titles(R.id.LL4_contactName));
		click(R.id.main_ActionButton);
		assertFalse(main.contactBar.isShown() || main.toolPane.isShown());
	}

	/**
	 * A null typed leaves the dialog view untouched, for dialogs with no text field; then the
	 * positive button is clicked.
	 */
	static void ok(String typed) {
		if (typed != null)
			((EditText) shadowOf(dialog()).getView()).setText(typed);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
	}

	/**
	 * Opens its own connection and closes it after reading.
	 */
	static List<String> blocked() {
		AppDatabase db = new AppDatabase(RuntimeEnvironment.getApplication()).open();
		List<String> n = db.getBlockedNumberList();
		db.close();
		return n;
	}

	// picks the row titled name on the activity_GetResults screen the main screen opened, as its user
	void pick(String... names) {
		// Takes the intent main started for a result and opens activity_GetResults with it. Rows
		// whose title is among names are marked, then OK is clicked. The result intent is handed
		// back to main. With no names, nothing is marked but OK is still clicked.
		ShadowActivity.IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
		activity_GetResults results = Robolectric.buildActivity(activity_GetResults.class, sent.intent).setup().get();
		for (int i = 0; i < results.adapter.getCount(); i++) {
			View row = results.adapter.getView(i, null, results.listView);
			if (Arrays.asList(names).contains(((TextView) row.findViewById(R.id.LL0_titile)).getText().toString()))
				row.findViewById(R.id.LL_ImageBox).performClick();
		}
		results.findViewById(R.id.getItems_OKBUTTON).performClick();
		shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(results).getResultIntent());
		AppHost.idle();
	}

	@Test
	public void blockListAddsFromContactsTypedNumberAndCallLog() {
		contacts();
		insert(CallLog.Calls.CONTENT_URI, "number", "999", "date", 5000, "duration", 1, "type", 1);
		start();
		tool("blockManager");
		click(R.id.main_BlockAdd);
		item(1);
		ok("555");
		// A number typed with no message shows an empty response text.
		assertEquals("555\nResponse text: ", text(0, R.id.LL4_contact_Number));

		click(R.id.main_BlockAdd);
		item(2);
		pick("999");
		// The typed number comes first, then the one picked from the call log.
		assertEquals(Arrays.asList("555", "999"), blocked());

		click(R.id.main_BlockAdd);
		item(0);
		assertEquals(Arrays.asList("Alice", "Bob", "Carol"), titles(R.id.LL4_contactName));
	}

	@Test
	public void blockListBlocksAGroupSetsMessageAndDeletes() {
		contacts();
		start();
		tool("blockManager");
		click(R.id.main_AddToGroup);
		// Entry 1 is group 8, which has no members, so only a toast appears.
		item(1);
		assertEquals("There is no contact in this group to add", ShadowToast.getTextOfLatestToast());
		click(R.id.main_AddToGroup);
		item(0);
		// The confirmation message lists each member as name - number.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("Bob - 222"));
		ok(null);
		assertEquals(Arrays.asList("222"), blocked());
		select(0);
		click(R.id.main_SetMessage);
		ok("busy");
		assertEquals("222\nResponse text: busy", text(0, R.id.LL4_contact_Number));
		click(R.id.main_DeleteSelected);
		assertEquals(0, activity_Main.listAdapter.getCount());
		assertEquals(0, blocked().size());
	}

	@Test
	public void blockedCallsListNewestFirstAndMarkThemSeen() {
		AppDatabase db = new AppDatabase(RuntimeEnvironment.getApplication()).open();
		// Two of the three calls carry "0" in the last argument, matching the expected count of 2.
		db.insertBlockedCall(new BlockedCall("111", "1000", "0"));
		db.insertBlockedCall(new BlockedCall("333", "3000", "0"));
		db.insertBlockedCall(new BlockedCall("222", "2000", "1"));
		db.close();
		start();
		TextView count = (TextView) main.findViewById(R.id.tools_UnseenCalls);
		assertEquals("2 New blocked calls", count.getText().toString());
		tool("BlockedCalls");
		// Times 3000, 2000 and 1000, so the newest call is listed first.
		assertEquals(Arrays.asList("333", "222", "111"), titles(R.id.LL0_titile));
		click(R.id.main_ActionButton);
		assertEquals("0 New blocked calls", count.getText().toString());
	}

	@Test
	public void indexedFoldersMarkExcludedAndPickingReindexesWithoutThem() throws Exception {
		// a folder's name is no file type, though the phone knows "mp3"
		shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
		file("Work/plan.txt", 1, 1000);
		file("Work2/a.txt", 1, 1000);
		file("Camera/b.txt", 1, 1000);
		file("Mp3/c.txt", 1, 1000);
		start();
		tool("IndexedFolders");
		// The folder Mp3 itself appears among the indexed names.
		assertTrue(indexed().containsAll(Arrays.asList("a.txt", "b.txt", "Mp3")));
		// Excluding Work2 must not exclude Work, even though one name starts with the other.
		pick("Work2", "Camera");
		List<String> t = titles(R.id.LL0_titile);
		assertEquals(Arrays.asList("Camera (excluded)", "Work2 (excluded)"), t.subList(0, 2));
		assertTrue(t.contains("Work"));
		assertTrue(indexed().contains("plan.txt") && !indexed().contains("a.txt") && !indexed().contains("b.txt"));

		// storage that can't be listed offers no folders, and its index is empty
		ShadowEnvironment.setExternalStorageDirectory(File.createTempFile("storage", null).toPath());
		tool("IndexedFolders");
		pick();
		assertTrue(indexed().isEmpty());
	}

	static List<String> indexed() {
		List<String> names = new ArrayList<String>();
		for (FileItem f : AppHost.service.files)
			names.add(f.name);
		return names;
	}

	@Test
	public void mostPlayedListsTracksByPlayCount() {
		// Titles of length 1, 2 and 3 make the play counts below 0, 1 and 2.
		for (String t : new String[] { "A", "BB", "CCC" })
			insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "title", t, "artist", "A", "album", "B", "_data", "/" + t, "duration", 1,
					"album_id", 1, "is_music", 1, "date_added", 1);
		start();
		AppDatabase db = new AppDatabase(main).open();
		// played once fewer than its title is long
		for (TrackInfo t : AppHost.service.tracks)
			for (int n = 1; n < t.title.length(); n++)
				db.recordPlay(t);
		db.close();
		tool("MostPlayed");
		// A, played zero times, is absent, and CCC with two plays comes before BB.
		assertEquals(Arrays.asList("CCC", "BB"), titles(R.id.LL5_TITLE));
	}

}
