/*
 * Rescans the edited audio file through the media scanner connection held by the tag editor, then
 * closes that connection when the scan finishes.
 */
package com.calmerex.proassistant;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanConnectionListener implements MediaScannerConnection.MediaScannerConnectionClient {
    final activity_TagEditor activity;

    MediaScanConnectionListener(activity_TagEditor activityTagEditor) {
        this.activity = activityTagEditor;
    }

    /**
     * The scan can only be requested once the connection is up, which is why it starts here and
     * not at connect time.
     */
    public final void onMediaScannerConnected() {
        this.activity.mediaScanConnection.scanFile(this.activity.filePath, "audio/*");
    }

    public final void onScanCompleted(String path, Uri uri) {
        this.activity.mediaScanConnection.disconnect();
    }
}
