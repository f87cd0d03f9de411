/*
 * On tap, starts the DailoguesList activity from the owning camera fragment, with the fragment's
 * host activity as the launching context.
 */
package app.face.camera;

import android.content.Intent;
import android.view.View;

import com.quasania.talkativeface.activities.DailoguesList;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class OpenDialoguesListener implements View.OnClickListener {
    public final CameraFragment owner;

    public OpenDialoguesListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // requireActivity() throws IllegalStateException if the fragment is not attached at tap
        // time.
        fragment.startActivity(new Intent(fragment.requireActivity(), DailoguesList.class));
    }
}
