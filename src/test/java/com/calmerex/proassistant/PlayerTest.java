package com.calmerex.proassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	private activity_Main main;
	private File song;

	// the app starts in a new process, with no track shown yet
	@Before
	public void start() throws Exception {
		class_JPlayer.currentTrack = null;
		DeviceProvider.install();
		song = mp3("blue.mp3");
		track("Blue Song", song, 125000);
		main = AppHost.start();
	}

	// a few silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz) with an ID3 tag
	private static File mp3(String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "Music/" + name);
		file.getParentFile().mkdirs();
		byte[] frame = new byte[417];
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x90;
		FileOutputStream out = new FileOutputStream(file);
		for (int i = 0; i < 20; i++)
			out.write(frame);
		out.close();
		AudioFile audio = AudioFileIO.read(file);
		Tag tag = audio.getTagOrCreateAndSetDefault();
		tag.setField(FieldKey.TITLE, "Blue Song");
		tag.setField(FieldKey.ARTIST, "The Band");
		tag.setField(FieldKey.ALBUM, "Colours");
		tag.setField(FieldKey.COMPOSER, "Ann Writer");
		audio.commit();
		return file;
	}

	private static void track(String title, File file, int duration) {
		ContentValues track = new ContentValues();
		track.put("title", title);
		track.put("artist", "The Band");
		track.put("album", "Colours");
		track.put("_data", file.getPath());
		track.put("duration", duration);
		track.put("album_id", "1");
		track.put("is_music", 1);
		track.put("date_added", 1);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(duration, 0));
	}

	// searches for the track and taps its row
	private void tap(String query) {
		main.searchInput.setText(query);
		AppHost.idle();
		activity_Main.listAdapter.getView(0, null, (ListView) main.findViewById(R.id.main_ListView)).performClick();
		AppHost.idle();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private boolean shown(int id) {
		return main.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void tappingATrackPlaysItAndTheRecordsAndShowsIt() throws Exception {
		tap("blue");
		assertTrue(AppHost.service.isPlaying());
		assertEquals(song.getPath(), AppHost.service.getCurrentTrack().path);
		AppDatabase db = new AppDatabase(main).open();
		assertEquals(1, db.getPlayCounts().get(AppHost.service.getCurrentTrack().musicId));
		db.close();
		assertEquals("Blue Song", text(R.id.mediaplayer_Titile));
		assertEquals("From album 'Colours' by 'The Band'", text(R.id.mediaplayer_Artist));
		assertEquals("02:05", text(R.id.mainMusicDurition));
		assertTrue(shown(R.id.mainMusicPauseButton));
		assertFalse(shown(R.id.mainMusicPlayButton));

		// a track whose file is gone
		File gone = mp3("gone.mp3");
		track("Gone Song", gone, 1000);
		AppHost.idle();
		gone.delete();
		tap("gone");
		assertEquals("This music file no longer exists", ShadowToast.getTextOfLatestToast());
		assertEquals(song.getPath(), AppHost.service.getCurrentTrack().path);

		// another player
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("other_player", true).commit();
		tap("blue");
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals(Uri.fromFile(song), sent.getData());
		assertEquals("audio/*", sent.getType());
	}
}
