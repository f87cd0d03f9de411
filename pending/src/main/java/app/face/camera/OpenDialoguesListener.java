package app.face.camera;

import android.content.Intent;
import android.view.View;

import com.quasania.talkativeface.activities.DailoguesList;

import i.n.b.k_2;

/**
 * Opens the dialogues list screen.
 */
public final class OpenDialoguesListener implements View.OnClickListener {
    public final CameraFragment owner;

    public OpenDialoguesListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        f.n.b.m_2 fragment = this.owner;
        int unused = CameraFragment.classInitTrigger;
        k_2.e(fragment, "this$0");
        fragment.C0(new Intent(fragment.n0(), DailoguesList.class));
    }
}
