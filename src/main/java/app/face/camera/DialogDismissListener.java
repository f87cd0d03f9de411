/*
 * Shared button handler that closes the dialog it belongs to, whichever button was pressed, by
 * dismissing and then cancelling it.
 */
package app.face.camera;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}
