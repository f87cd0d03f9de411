/*
 * Event holding a label and a flag that stays null until setFlag.
 */
package app.ads;

public final class VideoDownloadedEvent {

    public Boolean flag;

    public String label;

    public final void setFlag(boolean value) {
        this.flag = Boolean.valueOf(value);
    }
}
