/*
 * Wraps one private preferences file with a single editor opened in the constructor. Each setter
 * puts its value and calls apply(), which saves asynchronously; each getter reads with a default.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    /**
     * The constructor repeats this name as a literal, so both must change together.
     */
    public final String PREFNAME = "vpSharedPreferences";
    public SharedPreferences.Editor editor;
    public SharedPreferences pref;

    public PrefsHelper(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("vpSharedPreferences", 0);
        this.pref = sharedPreferences;
        SharedPreferences.Editor edit = getPref().edit();
        this.editor = edit;
    }

    public final SharedPreferences getPref() {
        return this.pref;
    }

    public final void setVidAvail(boolean value) {
        this.editor.putBoolean("is_vid_avail", value);
        this.editor.apply();
    }

    public final void setAvailHearts(int hearts) {
        this.editor.putInt("avail_hearts", hearts);
        this.editor.apply();
    }

    /**
     * Reads 0 when no count has been saved.
     */
    public final int getAvailHearts() {
        return getPref().getInt("avail_hearts", 0);
    }

    /**
     * Reads true until the key is written; nothing in this class writes it.
     */
    public final boolean isFirstDialogClick() {
        return getPref().getBoolean("is_first_dialog_click", true);
    }

    public final void setListLength(int length) {
        this.editor.putInt("list_length", length);
        this.editor.apply();
    }

    public final int getListLength() {
        // Reads 7 when no length has been saved.
        return getPref().getInt("list_length", 7);
    }
}
