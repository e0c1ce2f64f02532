/*
 * Writes the four edited fields (title, artist, album, composer) into the audio file's tag, then
 * makes the media scanner and the app service see the change. Tags are committed to a temporary
 * copy next to the file, and that copy then replaces the original. On success it shows a toast and
 * closes the editor. Failures only print a stack trace and keep the editor open.
 */
package com.calmerex.proassistant;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.tag.FieldDataInvalidException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

final class SaveTagsClickListener implements View.OnClickListener {
    final activity_TagEditor activity;
    private final EditText titleInput;
    private final EditText artistInput;
    private final EditText albumInput;
    private final EditText composerInput;

    SaveTagsClickListener(activity_TagEditor activityTagEditor, EditText titleInput, EditText artistInput, EditText albumInput, EditText composerInput) {
        this.activity = activityTagEditor;
        this.titleInput = titleInput;
        this.artistInput = artistInput;
        this.albumInput = albumInput;
        this.composerInput = composerInput;
    }

    public final void onClick (View view) {
        File file = new File(this.activity.filePath);
        try {
            AudioFile tagInfo = this.activity.audioFile;
            // Uses the file's existing tag, or creates and attaches a default one if it has none.
            Tag tag = tagInfo.getTagOrCreateAndSetDefault();
            tag.setField(FieldKey.TITLE, this.titleInput.getText().toString());
            tag.setField(FieldKey.ARTIST, this.artistInput.getText().toString());
            tag.setField(FieldKey.ALBUM, this.albumInput.getText().toString());
            tag.setField(FieldKey.COMPOSER, this.composerInput.getText().toString());
            // Write the new tags into a temporary copy, then replace the original file with it
            File tempFile = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
            Files.copy(file.toPath(), tempFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // Pointing the audio file at the copy makes commit write there, leaving the original
            // untouched until the rename.
            tagInfo.setFile(tempFile);
            tagInfo.commit();
            // The copy keeps the original's modification time.
            tempFile.setLastModified(file.lastModified());
            // The rename replaces the original; where it can't, the original is deleted and the
            // rename tried again. The temp file sits in the same folder, so the rename stays within
            // one directory, and a failed replace keeps the tagged copy and throws.
            if (!tempFile.renameTo(file) && (!file.delete() || !tempFile.renameTo(file)))
                throw new IOException("Cannot replace " + file);
            // The rescan runs only after the rename, so it reads the final file.
            this.activity.connectMediaScanner();
            if (activity_Main.assistantService != null) {
                service_MyAssistant service = activity_Main.assistantService;
                // The service is told about the new tag only when it is running.
                service.updateTrackTag(file, tag);
            }
            Toast.makeText(this.activity, R.string.id3_tag_updated_successfully, Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (FieldDataInvalidException | CannotWriteException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
