/*
 * Checks that starting the app indexes the phone's contents and that the main screen's search
 * lists a contact. The test seeds one phone contact and one music track through the content
 * resolver. It starts the main activity through AppHost and checks that the service indexed both.
 * It then types a name into the search box and reads the first row of the static list adapter.
 */
package com.calmerex.proassistant;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherStartIndexesThePhoneAndTheSearchListsAContact() throws Exception {
		// Runs before any resolver insert and before AppHost.start(), so the rows written below
		// exist when the app first reads the device.
		DeviceProvider.install();
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues contact = new ContentValues();
		contact.put("contact_id", "1");
		contact.put("display_name", "Alice Smith");
		contact.put("data1", "5551234");
		contact.put("is_super_primary", "0");
		contact.put("lookup", "alice");
		resolver.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact);
		// The track's _data column below holds this path, so an empty file is created there first.
		File song = new File(Environment.getExternalStorageDirectory(), "Music/blue.mp3");
		song.getParentFile().mkdirs();
		new FileOutputStream(song).close();
		ContentValues track = new ContentValues();
		track.put("title", "Blue Song");
		track.put("artist", "The Band");
		track.put("album", "Colours");
		track.put("_data", song.getPath());
		track.put("duration", 1000);
		track.put("album_id", "1");
		track.put("is_music", 1);
		track.put("date_added", 1);
		resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track);

		// The assertions that follow read the service's contacts and tracks lists right after
		// start, with no idle in between.
		activity_Main main = AppHost.start();
		assertEquals(1, AppHost.service.contacts.size());
		assertEquals("Blue Song", AppHost.service.tracks.get(0).title);

		// The search text is set first, and AppHost.idle() runs before the adapter is read, so the
		// count reflects the query "alice" rather than the state at start.
		main.searchInput.setText("alice");
		AppHost.idle();
		assertEquals(1, activity_Main.listAdapter.getCount());
		assertEquals("Alice Smith", ((ListItem) activity_Main.listAdapter.getItem(0)).contactInfo.name);
	}
}
