/*
 * Drives the contact, message and call-log backup screens opened from the main menu, with
 * DeviceProvider registered for the phone's stores, and checks the files they write under external
 * storage. Each of those tests then removes rows or reads the backup back, and checks that restore
 * adds only what is missing. A fourth test builds the settings screen and ProBackupAgent, with
 * NativeFileBackup writing each helper file as one entity, and looks for the changed preference in
 * what was backed up. Rows go in as name and value pairs and come back one column at a time in _id
 * order.
 */
package com.calmerex.proassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.backup.BackupDataOutput;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.BackupAgentController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataOutputFactory;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileDescriptor;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
	/**
	 * Inserts and queries go through the application's resolver, so they reach the stores
	 * DeviceProvider.install registers.
	 */
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void contactsAreBackedUpAndTheMissingOnesRestored() throws Exception {
		DeviceProvider.install();
		// Alice carries starred, ringtone and voicemail values so the restore is checked for those
		// options as well as her name.
		add(ContactsContract.Contacts.CONTENT_URI, "display_name", "Alice", "starred", "1", "custom_ringtone", "content://tones/7",
				"send_to_voicemail", "1");
		add(ContactsContract.Contacts.CONTENT_URI, "display_name", "Bob");
		activity_Main main = AppHost.start();

		Activity screen = open(main, 0, activity_ContactBackUp.class);
		screen.findViewById(R.id.backup_Contact_Restore).performClick();
		// Before any backup exists, Restore only shows a toast; its text is matched exactly as the
		// app writes it.
		assertEquals("There is no backup to resotre", ShadowToast.getTextOfLatestToast());
		((TextView) screen.findViewById(R.id.backup_Contact_FileName)).setText("mine");
		screen.findViewById(R.id.backup_Contact_Generate).performClick();
		// idle gives Generate's work time to finish before the file is read.
		AppHost.idle();
		File backup = new File(Environment.getExternalStorageDirectory(), "Pro Assistant/Contacts_Backup/mine.txt");
		assertEquals(2, service_MyAssistant.readBackupLines(backup.getPath()).size());
		assertEquals("current postion : 1 of 2", ((TextView) screen.findViewById(R.id.backup_Contact_progress)).getText().toString());
		assertTrue(screen.isFinishing());

		// Deleting Alice leaves her as the one contact missing, so restoring adds one Data row
		// with her name and one RawContacts row with her three options.
		resolver.delete(ContactsContract.Contacts.CONTENT_URI, "display_name=?", new String[] { "Alice" });
		screen = open(main, 0, activity_ContactBackUp.class);
		screen.findViewById(R.id.backup_Contact_Restore).performClick();
		// Item 0 of the backup list is mine.txt, the only backup written.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AppHost.idle();
		assertEquals("[Alice]", column(ContactsContract.Data.CONTENT_URI, "data1").toString());
		// The projection is an SQL expression; DeviceProvider finds its three column names and
		// adds them to the table before querying.
		assertEquals("[1 content://tones/7 1]", column(ContactsContract.RawContacts.CONTENT_URI,
				"starred||' '||custom_ringtone||' '||send_to_voicemail").toString());
	}

	@Test
	public void messagesAreBackedUpAndTheNewOnesRestored() throws Exception {
		DeviceProvider.install();
		Uri sms = Uri.parse("content://sms"), sent = Uri.parse("content://sms/sent"), inbox = Uri.parse("content://sms/inbox");
		// The body holds an apostrophe and a newline, which the backup file and the restore must
		// both keep intact.
		add(sms, "address", "555", "body", "it's\nhi", "type", "1", "date", "100", "thread_id", "1");
		add(sms, "address", "556", "body", "sent", "type", "2", "date", "200", "thread_id", "2");
		add(sent, "address", "556", "body", "sent", "type", "2", "date", "200", "thread_id", "2");
		activity_Main main = AppHost.start();

		activity_MessageRestore restore = open(main, 2, activity_MessageRestore.class);
		restore.findViewById(R.id.backupRes_BackupSelectButton).performClick();
		assertEquals("There is no backup to restore.", ShadowToast.getTextOfLatestToast());

		Activity backup = open(main, 1, activity_MessageBackUp.class);
		((TextView) backup.findViewById(R.id.backup_FileNameTextView)).setText("b");
		backup.findViewById(R.id.backup_GenerateButton).performClick();
		AppHost.idle();
		// The two rows of the root table give two lines in b.xml.
		assertEquals(2, service_MyAssistant.readBackupLines(AppHost.service.getMessageBackupPath() + "b.xml").size());
		assertTrue(backup.isFinishing());

		restore = open(main, 2, activity_MessageRestore.class);
		restore.findViewById(R.id.backupRes_BackupSelectButton).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Choosing a backup fills in its name and enables the restore button.
		assertEquals("b.xml", restore.backupNameTextView.getText().toString());
		assertTrue(restore.generateButton.isEnabled());
		restore.generateButton.performClick();
		AppHost.idle();
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		// The backup holds 2 messages; the sent one is already in sms/sent, so only the received
		// one is added, and it goes to sms/inbox.
		assertEquals("Messages restored successfully.\nMessages in backup: 2\nAlready there: 1\nRestored: 1",
				shadowOf(done).getMessage().toString());
		assertEquals("[it's\nhi]", column(inbox, "body").toString());
		assertEquals(1, column(sent, "body").size());
		// Confirming the result dialog is what finishes the restore screen.
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertTrue(restore.isFinishing());

		// storage that can't be read holds no backup
		ShadowEnvironment.setExternalStorageDirectory(File.createTempFile("storage", null).toPath());
		restore = open(main, 2, activity_MessageRestore.class);
		restore.findViewById(R.id.backupRes_BackupSelectButton).performClick();
		assertEquals("There is no backup to restore.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callLogIsBackedUpAndTheMissingCallsRestored() throws Exception {
		DeviceProvider.install();
		add(CallLog.Calls.CONTENT_URI, "number", "555", "date", "100", "duration", "5", "type", "1");
		add(CallLog.Calls.CONTENT_URI, "number", "556", "date", "200", "duration", "7", "type", "2");
		activity_Main main = AppHost.start();

		activity_CallLogBackUP screen = open(main, 3, activity_CallLogBackUP.class);
		String path = AppHost.service.getCallLogBackupPath();
		// The path label ends with the service's call-log folder, the same one the backup is
		// written to.
		assertTrue(((TextView) screen.findViewById(R.id.backup_calllogs_calllogsPathTextView)).getText().toString().endsWith(path));
		screen.fileNameTextView.setText("c");
		screen.findViewById(R.id.backup_CallLog_Generate).performClick();
		// The toast and file are checked without idling, so call-log generation completes within
		// the click.
		assertEquals("Call log saved successfully in " + path, ShadowToast.getTextOfLatestToast());
		assertEquals(2, service_MyAssistant.readBackupLines(path + "/c.cl").size());

		resolver.delete(CallLog.Calls.CONTENT_URI, "number=?", new String[] { "556" });
		// Restore stays disabled until a backup is chosen.
		assertFalse(screen.findViewById(R.id.backup_CallLog_RestoreButton).isEnabled());
		screen.findViewById(R.id.backup_CallLog_Choosebackup).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		screen.findViewById(R.id.backup_CallLog_RestoreButton).performClick();
		// Both calls are back in _id order: 555 kept its row and 556 was inserted again after it
		// with a new autoincrement id.
		assertEquals("[555 100 5 1, 556 200 7 2]", column(CallLog.Calls.CONTENT_URI,
				"number||' '||date||' '||duration||' '||type").toString());
	}

	@Test
	@Config(shadows = NativeFileBackup.class)
	public void backupAgentOfTheManifestBacksUpTheSettingsChangedOnTheSettingsScreen() throws Exception {
		// The manifest must name ProBackupAgent, so the agent built here is the one the platform
		// would run.
		assertEquals(ProBackupAgent.class.getName(), RuntimeEnvironment.getApplication().getApplicationInfo().backupAgentName);
		prefesActivity settings = Robolectric.buildActivity(prefesActivity.class).setup().get();
		settings.getListView().performItemClick(null, 4, 0); // Instant call
		ProBackupAgent agent = BackupAgentController.of(new ProBackupAgent()).create().get();
		// NativeFileBackup ignores the old and new state, so an empty state file created here is
		// enough.
		File state = new File(RuntimeEnvironment.getApplication().getCacheDir(), "state");
		BackupDataOutput data = BackupDataOutputFactory.newInstance();
		agent.onBackup(null, data, ParcelFileDescriptor.open(state, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE));
		// Entities keyed with the prefeskey: prefix hold the preferences file's XML; their bytes
		// are joined into one string.
		String saved = "";
		for (BackupDataEntity entity : shadowOf(data).getEntities())
			if (entity.key().startsWith("prefeskey:"))
				saved += new String(entity.data());
		// The saved text is the failure message, so a failed check shows what was backed up.
		assertTrue(saved, saved.contains("<boolean name=\"InstantCall\" value=\"true\" />"));
	}

	/**
	 * pairs alternates name and value; each value is stored as a string.
	 */
	private void add(Uri uri, String... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2)
			values.put(pairs[i], pairs[i + 1]);
		resolver.insert(uri, values);
	}

	/**
	 * Returns one column or expression for every row, ordered by _id, which in DeviceProvider's
	 * autoincrement tables is insertion order.
	 */
	private List<String> column(Uri uri, String column) {
		List<String> values = new ArrayList<String>();
		Cursor c = resolver.query(uri, new String[] { column }, null, null, "_id");
		while (c.moveToNext())
			values.add(c.getString(0));
		c.close();
		return values;
	}

	/** The platform's native file writer of the backup helpers, left out by Robolectric: a file is an entity. */
	@Implements(className = "android.app.backup.FileBackupHelperBase", isInAndroidSdk = false)
	public static class NativeFileBackup {
		@Implementation
		protected static int performBackup_native(FileDescriptor oldState, long data, FileDescriptor newState, String[] files,
				String[] keys) throws Exception {
			// Each existing file becomes one entity under the key at the same index: a header with
			// its length, then its bytes.
			for (int i = 0; i < files.length; i++) {
				if (!new File(files[i]).exists()) // a file the app has not written yet is left out
					continue;
				byte[] bytes = Files.readAllBytes(Paths.get(files[i]));
				// The writes go through BackupDataOutput's own native methods on the data handle,
				// whose Robolectric shadow records the entities that getEntities later returns.
				ReflectionHelpers.callStaticMethod(BackupDataOutput.class, "writeEntityHeader_native", from(long.class, data),
						from(String.class, keys[i]), from(int.class, bytes.length));
				ReflectionHelpers.callStaticMethod(BackupDataOutput.class, "writeEntityData_native", from(long.class, data),
						from(byte[].class, bytes), from(int.class, bytes.length));
			}
			// 0 reports success to the calling helper.
			return 0;
		}
	}

	// picks the main menu's item and opens the screen from the intent it sends
	private static <T extends Activity> T open(activity_Main main, int item, Class<T> screen) {
		// clickMenuItem takes item as the menu item's id, so 0 to 3 are ids the main screen's menu
		// handling reacts to.
		shadowOf(main).clickMenuItem(item);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Checking the target class first fails the test clearly if the item opened another
		// screen.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
