package com.calmerex.proassistant;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Writes the edited text fields as new tags into the audio file at filePath.
 */
final class SaveTagsClickListener implements View.OnClickListener {
    final activity_TagEditor activity;
    private final EditText titleInput;
    private final EditText artistInput;
    private final EditText albumInput;
    private final EditText commentInput;

    SaveTagsClickListener(activity_TagEditor activityTagEditor, EditText editText, EditText editText2, EditText editText3, EditText editText4) {
        this.activity = activityTagEditor;
        this.titleInput = editText;
        this.artistInput = editText2;
        this.albumInput = editText3;
        this.commentInput = editText4;
    }

    public final void onClick (View view) {
        File file = new File(this.activity.filePath);
        a.a.a.d.c tag = new a.a.a.d.c("name");
        tag.c(this.titleInput.getText().toString());
        tag.b(this.artistInput.getText().toString());
        tag.d(this.albumInput.getText().toString());
        tag.a(this.commentInput.getText().toString());
        try {
            a.a.a.e.z tagWriter = new a.a.a.e.z();
            a.a.a.d.d tagInfo = this.activity.audioFile;
            // Write the new tags into a temporary copy, then replace the original file with it
            File tempFile = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
            tagWriter.a(file, tempFile, tagInfo, tag);
            // Keeps the file's original modification time on the replacement.
            tempFile.setLastModified(file.lastModified());
            // The rename replaces the original; where it can't, the original is deleted and the
            // rename tried again. The temp file sits in the same folder, so the rename stays within
            // one directory, and a failed replace keeps the tagged copy and throws.
            if (!tempFile.renameTo(file) && (!file.delete() || !tempFile.renameTo(file)))
                throw new IOException("Cannot replace " + file);
            // Rescans after the rename so the media store sees the new file.
            this.activity.connectMediaScanner();
            // The service copy is updated only when the service exists.
            if (activity_Main.assistantService != null) {
                service_MyAssistant service = activity_Main.assistantService;
                service.updateTrackTag(file, tag);
            }
            Toast.makeText(this.activity, R.string.id3_tag_updated_successfully, Toast.LENGTH_SHORT).show();
            // finish runs only on success. Any exception leaves the editor open with just a stack
            // trace.
            this.activity.finish();
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (a.a.a.b.c e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
