/*
 * Content observer tied to the downloads fragment; on a change notification it reads the
 * fragment's loaded flag and does nothing more.
 */
package app.face.camera;

import android.database.ContentObserver;

public final class VideoContentObserver extends ContentObserver {
    public final DownloadsFragment owner;

    public VideoContentObserver(DownloadsFragment downloadsFragment) {
        super(null);
        this.owner = downloadsFragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        boolean loaded = this.owner.loaded;
    }
}
