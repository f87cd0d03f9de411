/*
 * Click handler that dismisses the dialog held in a shared reference.
 */
package app.face.camera;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

public final class DismissDialogListener implements View.OnClickListener {
    public final Ref.ObjectRef alertPrivacy;

    public DismissDialogListener(Ref.ObjectRef alertPrivacy) {
        this.alertPrivacy = alertPrivacy;
    }

    @Override
    public final void onClick(View view) {
        // The element is read on each click, so a dialog set after construction is still
        // dismissed; null does nothing.
        AlertDialog dialog = (AlertDialog) this.alertPrivacy.element;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
