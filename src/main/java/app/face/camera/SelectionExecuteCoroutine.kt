package app.face.camera

import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import com.rallato.pictalking.faceaianimator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectionExecuteCoroutine(val selection: DownloadsFragment.SelectionCoroutine) {

    /**
     * The selection work reads the checkbox and the lists that the grid binds, so it stays on the
     * main thread too. onPostExecute touches views, so the caller must be on the main thread.
     */
    suspend fun execute() {
        try {
            selection.activity.let {
                it.view!!.findViewById<ProgressBar>(R.id.videosProgress).visibility = View.VISIBLE
                Log.i("BackgroundThread", "onPreExecute")
            }
        } catch (e: Exception) {
            // Errors while showing the progress bar are ignored
        }

        withContext(Dispatchers.Main, SelectAllCoroutine(selection, null) as suspend CoroutineScope.() -> String)
        onPostExecute()
    }


    fun onPostExecute() {
        selection.activity.let {
            // Unlike the step before the work, a missing view here throws and is not caught.
            it.view!!.findViewById<ProgressBar>(R.id.videosProgress).visibility = View.GONE
            // selectionState is cleared on both branches. The checkbox only decides whether the
            // delete icon is shown.
            if (it.view!!.findViewById<CheckBox>(R.id.selectAll).isChecked) {
                it.videoAdapter.selectionState.clear()
                it.view!!.findViewById<CheckBox>(R.id.selectAll).isChecked = true
                it.view!!.findViewById<ImageView>(R.id.del).visibility = View.VISIBLE

            } else {
                it.videoAdapter.selectionState.clear()
                it.view!!.findViewById<CheckBox>(R.id.selectAll).isChecked = false
                it.view!!.findViewById<ImageView>(R.id.del).visibility = View.INVISIBLE
            }
        }

    }

}
