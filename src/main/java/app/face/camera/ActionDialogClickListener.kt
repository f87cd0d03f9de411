/*
 * Opens a two-button action dialog over the downloads screen on each click, building a new
 * AlertDialog from the fragment's activity with a transparent window. The first button closes it.
 * The second passes the fragment's selected videos and the dialog, wrapped in a Ref, to
 * DeleteSelectedListener, or shows a toast and closes when nothing is selected.
 */
package app.face.camera

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.rallato.pictalking.faceaianimator.R
import kotlin.jvm.internal.Ref

class ActionDialogClickListener(val fragment: DownloadsFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        var actionDialog: AlertDialog? = null
        val dialogBuilder = fragment.activity?.let { AlertDialog.Builder(it) }
        val inflater = fragment.layoutInflater
        val v1 = inflater.inflate(R.layout.action_dailog, null) as View
        dialogBuilder?.setView(v1)
        val firslinear = v1.findViewById<Button>(R.id.firslinear)
        val seclinear = v1.findViewById<Button>(R.id.seclinear)
        try {
            // Without an activity the builder is null, so !! throws here; the catch leaves
            // actionDialog null and nothing is shown.
            actionDialog = dialogBuilder!!.create()
            actionDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A dialog built on this click is not yet showing, so the else branch shows it.
        if (actionDialog != null && actionDialog!!.isShowing) {
            actionDialog!!.dismiss()

        } else {
            actionDialog?.show()
        }
        // The selection is read once, when the dialog opens.
        val localVideos = fragment.selectedVideos
        firslinear.setOnClickListener {
            actionDialog!!.dismiss()

        }

        seclinear.setOnClickListener {
            // With an empty selection, no delete is started.
            if (localVideos!!.isEmpty()) {
                Toast.makeText(fragment.activity, "For delete, please select atleast one video!!", Toast.LENGTH_SHORT).show()
                actionDialog!!.dismiss()
            } else {
                fragment.activity?.let { it1 ->
                    DeleteSelectedListener(fragment, localVideos, Ref.ObjectRef<AlertDialog>().apply { element = actionDialog }).onClick(it) }

            }
        }
    }
}
