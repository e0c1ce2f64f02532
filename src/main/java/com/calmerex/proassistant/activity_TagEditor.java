/*
 * Editor for the artist, title, album and composer tags of one audio file, using jaudiotagger. The
 * file path comes from the "path" extra; onCreate reads the file, fills the text fields and hands
 * them to SaveTagsClickListener, keeping the AudioFile in a field. A file that can't be read shows
 * a toast and closes the screen. connectMediaScanner opens a MediaScannerConnection whose events
 * go to MediaScanConnectionListener.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;

public class activity_TagEditor extends Activity {
	MediaScannerConnection mediaScanConnection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tageditor);

		Button save = (Button) findViewById(R.id.tageditor_SaveButton);
		Button cancel = (Button) findViewById(R.id.tageditor_Cancel);
		EditText editArtist = (EditText) findViewById(R.id.tageditor_Artist);
		EditText editName = (EditText) findViewById(R.id.tageditor_Titile);
		EditText editAlbum = (EditText) findViewById(R.id.tageditor_Album);
		EditText editComposer = (EditText) findViewById(R.id.tageditor_Composer);
		findViewById(R.id.tageditor_Year);
		findViewById(R.id.tageditor_Genre);
		cancel.setOnClickListener(new CloseEditorClickListener(this));

		// get path from intent
		filePath = getIntent().getExtras().getString("path");
		// get audio file

		if (!filePath.equals("")) {
			// Reached only for a non-empty path; with an empty one the fields stay blank and save
			// is still wired at the end.
			File tempFile = new File(filePath);

			try {
				audioFile = AudioFileIO.read(tempFile);
			} catch (IOException | CannotReadException | TagException | ReadOnlyFileException | InvalidAudioFrameException e) {
				e.printStackTrace();
				// a file that can't be read as audio has no tags to edit
				Toast.makeText(this, R.string.tags_cannot_be_read, Toast.LENGTH_LONG).show();
				finish();
				return;
			}

			// The service's track info is only a fallback title, used when the TITLE tag is empty;
			// the service may be null, and then there is no fallback.
			TrackInfo tempTrackInfo = null;
			if (activity_Main.assistantService != null)
				tempTrackInfo = activity_Main.assistantService.getTrackInfo(filePath);

			// get tag fields from file
			Tag tags = audioFile.getTagOrCreateDefault();

			// read track information

			final String artist = tags.getFirst(FieldKey.ARTIST);
			final String album = tags.getFirst(FieldKey.ALBUM);

			final String name = tags.getFirst(FieldKey.TITLE);

			final String composer = tags.getFirst(FieldKey.COMPOSER);
			tags.getFirst(FieldKey.YEAR);
			tags.getFirst(FieldKey.TRACK);
			tags.getFirst(FieldKey.GENRE);

			// Artist, album and composer are shown as read, even when empty; only the title has a
			// fallback.
			editArtist.setText(artist);

			editAlbum.setText(album);
			editComposer.setText(composer);
			// e.g. a file with no TITLE tag but a service entry titled X shows X; with neither,
			// the title field stays blank.
			if (name != null && name.length() > 0)
				editName.setText(name);
			else if (tempTrackInfo != null)
				editName.setText(tempTrackInfo.title);
		}
		// Attached whether or not a file was loaded.
		save.setOnClickListener(new SaveTagsClickListener(this, editName,
				editArtist, editAlbum, editComposer));
	}

	/**
	 * Each call creates and connects a new connection; the field keeps only the latest one, and
	 * the listener receives this activity.
	 */
	public final void connectMediaScanner() {
		mediaScanConnection = new MediaScannerConnection(activity_TagEditor.this,
				new MediaScanConnectionListener(this));
		mediaScanConnection.connect();
	}


	/**
	 * Replaced in onCreate by the "path" extra.
	 */
	String filePath = "";

	/**
	 * Stays null unless a non-empty path was read successfully; an unreadable file finishes the
	 * activity instead.
	 */
	AudioFile audioFile = null;
}
