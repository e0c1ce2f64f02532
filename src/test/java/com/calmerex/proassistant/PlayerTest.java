/*
 * drives the music player screen end to end under Robolectric: each test starts the app over a
 * fake media store holding one tagged MP3, taps tracks through the search list and checks
 * playback, the player's views, ratings, lyrics, sharing, playlists and the tag editor. A track is
 * registered twice, as a media-store row for the app's indexing and as shadow media-player info so
 * it can be played. Tests read results from the shared AppHost service, the app database and
 * started intents, and tick the player's progress task by hand rather than through its timer,
 * which the teardown cancels
 */
package com.calmerex.proassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.ListView;
import android.widget.TextView;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	/**
	 * the main screen started in start(), whose views every helper and test reads
	 */
	private activity_Main main;
	/**
	 * the tagged MP3 under Music/ that any test can reach by searching for "blue"
	 */
	private File song;

	// the app starts in a new process, with no track shown yet
	@Before
	public void start() throws Exception {
		// currentTrack is static and outlives a test, so it is cleared to keep a track from an
		// earlier test from showing
		class_JPlayer.currentTrack = null;
		DeviceProvider.install();
		// registers Media under the "media" authority, the one MediaStore URIs use, so the app's
		// media queries and scan calls reach it
		Robolectric.setupContentProvider(Media.class, "media");
		// scanned is static, so scan requests recorded by an earlier test are dropped
		Media.scanned.clear();
		song = mp3("blue.mp3");
		// 125000 ms is what the player later shows as 02:05, that is 125 s or 2 minutes and 5
		// seconds
		track("Blue Song", song, 125000);
		main = AppHost.start();
	}

	// the progress timer's thread would tick on into later tests
	@After
	public void stop() {
		main.player.cancelTimer();
	}

	// the phone's media store, which also scans the files it is asked to
	public static class Media extends DeviceProvider {
		/**
		 * a Vector, whose methods are synchronized, so a scan request made off the test thread can
		 * be added while the test polls the list
		 */
		static final List<String> scanned = new Vector<String>();

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// only "scan_file" calls are recorded, with the path they carry; any other method
			// still gets an empty Bundle back
			if (method.equals("scan_file"))
				scanned.add(arg);
			return new Bundle();
		}
	}

	// a few silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz) with an ID3 tag
	private static File mp3(String name) throws Exception {
		// the file sits in the shadow external storage's Music folder, and this path is what the
		// media row and the player use
		File file = new File(Environment.getExternalStorageDirectory(), "Music/" + name);
		file.getParentFile().mkdirs();
		// only the first three header bytes are set; the rest of each frame stays zero
		byte[] frame = new byte[417];
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x90;
		FileOutputStream out = new FileOutputStream(file);
		for (int i = 0; i < 20; i++)
			out.write(frame);
		out.close();
		AudioFile audio = AudioFileIO.read(file);
		// creates a default tag when the bare frames carry none, then fills the five fields that
		// the tag editor test reads back, including the comment it checks survives a save
		Tag tag = audio.getTagOrCreateAndSetDefault();
		tag.setField(FieldKey.TITLE, "Blue Song");
		tag.setField(FieldKey.ARTIST, "The Band");
		tag.setField(FieldKey.ALBUM, "Colours");
		tag.setField(FieldKey.COMPOSER, "Ann Writer");
		tag.setField(FieldKey.COMMENT, "demo take");
		// commit writes the tag into the file itself, so later reads of the file see it
		audio.commit();
		return file;
	}

	/**
	 * the duration is in milliseconds and is used both for the media-store row and for the shadow
	 * player's info
	 */
	private static void track(String title, File file, int duration) {
		ContentValues track = new ContentValues();
		track.put("title", title);
		track.put("artist", "The Band");
		track.put("album", "Colours");
		track.put("_data", file.getPath());
		track.put("duration", duration);
		// album_id "1" matches the album row with _id 1 that the share test inserts, which is how
		// that track gets its art
		track.put("album_id", "1");
		track.put("is_music", 1);
		track.put("date_added", 1);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track);
		// Robolectric's shadow MediaPlayer only prepares data sources it has info for; the 0 is
		// the preparation delay, so preparing completes at once
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(duration, 0));
	}

	// searches for the track and taps its row
	private void tap(String query) {
		// setting the text filters the main list, and the idle lets the filtering run before row 0
		// is read, so the query must put the wanted track first
		main.searchInput.setText(query);
		AppHost.idle();
		// a fresh row view is built from the adapter and clicked, which runs the row's click
		// handler without a laid-out list
		activity_Main.listAdapter.getView(0, null, (ListView) main.findViewById(R.id.main_ListView)).performClick();
		AppHost.idle();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private boolean shown(int id) {
		return main.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * one tap gives the track a stored play count of 1 under its musicId and shows its title,
	 * album and artist line and length
	 */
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
		// the file is deleted only after the idle has indexed the track, so the list still offers
		// a row whose file is missing, and tapping it must leave the blue track current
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

	/**
	 * pausing drops the progress timer and playing makes a new one, which the test cancels so that
	 * only its own progressTask runs move the views
	 */
	@Test
	public void pausePlaySeekAndProgressFollowThePlayer() {
		tap("blue");
		class_JPlayer player = main.player;
		main.findViewById(R.id.mainMusicPauseButton).performClick();
		assertFalse(AppHost.service.isPlaying());
		assertTrue(shown(R.id.mainMusicPlayButton));
		assertFalse(shown(R.id.mainMusicPauseButton));
		assertEquals(null, player.progressTimer);
		main.findViewById(R.id.mainMusicPlayButton).performClick();
		assertTrue(AppHost.service.isPlaying());
		assertTrue(shown(R.id.mainMusicPauseButton));
		assertFalse(shown(R.id.mainMusicPlayButton));
		// the test ticks the progress task itself
		player.progressTimer.cancel();

		SeekBar seekBar = (SeekBar) main.findViewById(R.id.mainMusicSeekBar);
		// the listener is called directly with fromUser true, as a drag to 61000 ms would, and the
		// idle lets the seek reach the service before its position is read
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 61000, true);
		AppHost.idle();
		assertEquals(61000, AppHost.service.getPosition());
		// one manual tick copies the position into the seek bar and shows it as 01:01, since 61000
		// ms is 61 s
		player.progressTask.run();
		AppHost.idle();
		assertEquals(61000, seekBar.getProgress());
		assertEquals("01:01", text(R.id.mainMusicDuritionCurrent));

		// the track plays to its end
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(64));
		// the 64 s of main-looper time above take playback from 61 s past the 125 s end, so this
		// tick finds it stopped and the play button returns
		player.progressTask.run();
		AppHost.idle();
		assertTrue(shown(R.id.mainMusicPlayButton));
		assertFalse(shown(R.id.mainMusicPauseButton));
	}

	/**
	 * ratings are kept per track: 4 stars on blue leave red at 0, returning to blue shows 4 again,
	 * and a rating of 0 clears the stored one so blue stays 0 after switching away and back
	 */
	@Test
	public void theStarsKeepTheRatingAndZeroClearsIt() throws Exception {
		// a second track gives the stars something else to load between taps on the blue one
		track("Red Song", mp3("red.mp3"), 1000);
		AppHost.idle();
		RatingBar stars = (RatingBar) main.findViewById(R.id.mediaPlayer_ratingBar);
		tap("blue");
		stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true);
		tap("red");
		assertEquals(0, stars.getRating(), 0);
		tap("blue");
		assertEquals(4, stars.getRating(), 0);
		stars.getOnRatingBarChangeListener().onRatingChanged(stars, 0, true);
		tap("red");
		tap("blue");
		assertEquals(0, stars.getRating(), 0);
	}

	@Test
	public void storedLyricsShowWithTheirLinkElseNotFound() throws Exception {
		AppDatabase db = new AppDatabase(main).open();
		// the lyric is keyed by the string form of the song path's hashCode, the key the player is
		// expected to look it up by
		db.insertLyric(new LyricRecord("blue.mp3", String.valueOf(song.getPath().hashCode()), "https://lyrics.example/blue", "Blue words"));
		db.close();
		track("Red Song", mp3("red.mp3"), 1000);
		AppHost.idle();
		tap("blue");
		// the lyrics view is checked only after a progress tick, the step on which the lyrics
		// appear
		main.player.progressTask.run();
		AppHost.idle();
		assertEquals("Blue words", text(R.id.mediaplayer_Lyrics));
		assertTrue(shown(R.id.mediaplayer_Lyrics));
		main.findViewById(R.id.mediaplayer_LyricsReadMore).performClick();
		assertEquals(Uri.parse("https://lyrics.example/blue"), shadowOf(main).getNextStartedActivity().getData());

		tap("red");
		main.player.progressTask.run();
		AppHost.idle();
		assertEquals("Lyrics not found.", text(R.id.mediaplayer_Lyrics));
		assertFalse(shown(R.id.mediaplayer_LyricsReadMore));
		// with no lyric the read-more button is hidden, and clicking it anyway starts no activity
		main.findViewById(R.id.mediaplayer_LyricsReadMore).performClick();
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void shareSendsTheTrackAndAlbumArtTintsThePlayer() throws Exception {
		File art = new File(Environment.getExternalStorageDirectory(), "art.png");
		FileOutputStream out = new FileOutputStream(art);
		// an 8 by 6 PNG, whose width of 8 identifies it later as the player's background
		Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ContentValues album = new ContentValues();
		album.put("_id", 1);
		album.put("album_art", art.getPath());
		// _id 1 matches the album_id given in track(), so the blue track gets this art
		main.getContentResolver().insert(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, album);
		// gives the shadow MimeTypeMap an mp3 mapping, from which the share intent's audio/mpeg
		// type comes
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
		tap("blue");
		// the art is read on a thread of its own
		for (int i = 0; i < 50 && !(main.findViewById(R.id.main_PlayerLinearLayout).getBackground() instanceof BitmapDrawable); i++)
			AppHost.idle();
		BitmapDrawable tint = (BitmapDrawable) main.findViewById(R.id.main_PlayerLinearLayout).getBackground();
		assertEquals(8, tint.getBitmap().getWidth());
		// the art is drawn at alpha 25 of 255, a faint tint behind the player
		assertEquals(25, tint.getAlpha());

		main.findViewById(R.id.mediaplayer_Share).performClick();
		// the share button starts a chooser, so the real ACTION_SEND intent is read from its
		// EXTRA_INTENT
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/mpeg", send.getType());
		assertEquals(Uri.fromFile(song), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// the add-to-playlist button sends a multiple-send intent whose stream list holds only
		// this track's URI
		main.findViewById(R.id.mediaplayer_AddPlayList).performClick();
		send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		assertEquals(Arrays.asList(Uri.fromFile(song)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
	}

	/**
	 * clicks the item in the latest dialog, idles, and returns whichever dialog is latest
	 * afterwards: a new one when the pick opens another dialog, else the same one
	 */
	private static AlertDialog choose(int item) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		AppHost.idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void selectedTracksGoToANewOrAnExistingPlaylist() {
		tap("blue");
		main.findViewById(android.R.id.content).findViewWithTag("MostPlayed").performClick();
		AppHost.idle();
		String id = AppHost.service.getCurrentTrack().musicId;
		main.musicActionsButton.performClick();
		choose(2);
		main.musicActionsButton.performClick();
		choose(0);
		// in the playlist dialog item 0 opens a name dialog, and confirming it creates the
		// playlist named Road
		AlertDialog name = choose(0);
		((EditText) shadowOf(name).getView()).setText("Road");
		name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		main.musicActionsButton.performClick();
		choose(0);
		// Road is listed at item 1, after the create entry at item 0, and picking it adds the
		// track again
		assertEquals("Road", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[1]);
		choose(1);

		Cursor c = main.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[] { "_id", "name" }, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals("Road", c.getString(1));
		long list = c.getLong(0);
		c.close();
		c = main.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", list),
				new String[] { "audio_id", "play_order" }, null, null, "play_order");
		// the track is in the list twice, once from creating it and once from adding it, so
		// play_order runs 1 then 2
		assertEquals(2, c.getCount());
		while (c.moveToNext()) {
			assertEquals(id, c.getString(0));
			assertEquals(c.getPosition() + 1, c.getInt(1));
		}
		c.close();
	}

	/**
	 * clicks the tag-editor button and builds the editor from the intent main started, since
	 * Robolectric does not launch started activities by itself
	 */
	private activity_TagEditor openTagEditor() {
		main.findViewById(R.id.mediaplayer_TagEditor).performClick();
		return Robolectric.buildActivity(activity_TagEditor.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static void edit(activity_TagEditor editor, int id, String text) {
		((EditText) editor.findViewById(id)).setText(text);
	}

	@Test
	public void tagEditorShowsTheTagsAndSaveWritesThem() throws Exception {
		// a fixed modification time, checked after saving to show the save keeps it
		song.setLastModified(1500000000000L);
		tap("blue");
		activity_TagEditor editor = openTagEditor();
		String[] shown = new String[4];
		int[] ids = { R.id.tageditor_Titile, R.id.tageditor_Artist, R.id.tageditor_Album, R.id.tageditor_Composer };
		for (int i = 0; i < 4; i++)
			shown[i] = ((EditText) editor.findViewById(ids[i])).getText().toString();
		assertEquals(Arrays.asList("Blue Song", "The Band", "Colours", "Ann Writer"), Arrays.asList(shown));

		edit(editor, R.id.tageditor_Titile, "Sky Song");
		// cancel finishes the editor without writing, so the title in the file is unchanged
		editor.findViewById(R.id.tageditor_Cancel).performClick();
		assertTrue(editor.isFinishing());
		assertEquals("Blue Song", AudioFileIO.read(song).getTag().getFirst(FieldKey.TITLE));

		editor = openTagEditor();
		edit(editor, R.id.tageditor_Titile, "Sky Song");
		edit(editor, R.id.tageditor_Artist, "New Band");
		edit(editor, R.id.tageditor_Album, "Skies");
		edit(editor, R.id.tageditor_Composer, "Bob Pen");
		editor.findViewById(R.id.tageditor_SaveButton).performClick();
		AppHost.idle();
		assertTrue(editor.isFinishing());
		Tag tag = AudioFileIO.read(song).getTag();
		assertEquals("Sky Song", tag.getFirst(FieldKey.TITLE));
		assertEquals("New Band", tag.getFirst(FieldKey.ARTIST));
		assertEquals("Skies", tag.getFirst(FieldKey.ALBUM));
		assertEquals("Bob Pen", tag.getFirst(FieldKey.COMPOSER));
		// the comment field, which the editor does not show, is left as it was
		assertEquals("demo take", tag.getFirst(FieldKey.COMMENT));
		assertEquals(1500000000000L, song.lastModified());
		// the service's cached info for this path carries the new title as well
		assertEquals("Sky Song", AppHost.service.getTrackInfo(song.getPath()).title);
		// the scan request may arrive from another thread, so the test idles up to 50 times until
		// one is recorded; its path must be the file's canonical path
		for (int i = 0; i < 50 && Media.scanned.isEmpty(); i++)
			AppHost.idle();
		assertEquals(Arrays.asList(song.getCanonicalPath()), Media.scanned);
		editor = openTagEditor();
		assertEquals("Bob Pen", ((EditText) editor.findViewById(R.id.tageditor_Composer)).getText().toString());

		// a file that is no audio has no tags to edit
		new FileOutputStream(song).close();
		// the file was truncated to zero bytes, so its tags cannot be read and the editor finishes
		// at once with a toast
		editor = openTagEditor();
		assertTrue(editor.isFinishing());
		assertEquals("This file's tags cannot be read", ShadowToast.getTextOfLatestToast());
	}
}
