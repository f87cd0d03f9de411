/*
 * Lists the videos that the media store holds under a matching path in a three-column grid, lets
 * the user open one, select several and delete them, and shows a native ad above the grid. Every
 * load goes through SetListAtStartCoroutine, which is started on create, on swipe refresh, on a
 * download event and after a delete; each run swaps in a new videosList and builds a new
 * VideoAdapter over it. Selection lives in three places that must agree: the ready flag of each
 * MemePath, selectedItems and the companion isLongPress. A delete that needs the user's consent
 * queues its uri and path in consentPending and launches the system request; the launcher callback
 * takes the oldest entry, finishes the delete and drops the row.
 */
package com.quasania.talkativeface.activities

import android.Manifest
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.BaseColumns
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.VideoDownloadedEvent
import app.media.list.VideoAdapter
import meme.core.MemePath
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.rallato.pictalking.faceaianimator.R
import java.io.File
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.EventListener
import kotlinx.android.synthetic.main.activity_downlaods.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.CoroutineContext

class DownlaodsAct : BaseActivity(), VideoAdapter.OnVideoClickListener {
    /**
     * Replaced by a new adapter at the end of every load, so any reference kept to an older one
     * stops updating the grid.
     */
    lateinit var vidadapter: VideoAdapter
    /**
     * Holds the most recent load only; each reload overwrites it, and onDestroy cancels just that
     * one.
     */
    lateinit var setListToCourotine: SetListAtStartCoroutine
    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    var template: TemplateView? = null
    private var readPermissionGranted = false
    private var writePermissionGranted = false
    /**
     * Position of the last clicked or long-pressed item, kept only for logging after a consented
     * delete.
     */
    var pos = 0
    var isMultiSelect = false
    var confirmadspace: TextView? = null
    var recyclerSize = 0
    private var eventListener: EventListener? = null
    var adapter: RecyclerView.Adapter<*>? = null
    private lateinit var contentObserver: ContentObserver
    /**
     * Set after a delete goes through and cleared again in onResume.
     */
    var fromTen = false
    /**
     * Replaced, not cleared, at the start of each load; the adapter binds whichever list was
     * current when it was built.
     */
    private var videosList = ArrayList<MemePath>()
    /**
     * The same list object is handed to showActions and delVideo, so clearing it before a delete
     * finishes would leave nothing to delete.
     */
    private var selectedItems = ArrayList<MemePath>()
    private var storiesList = ArrayList<MemePath>()
    lateinit var selectionCoroutine: SelectionCoroutine
    var deletedImageUri: Uri? = null
    var deletedPath = ""
    // The uri and path of each delete that waits for the user's consent, in the order asked.
    private val consentPending = ArrayList<Pair<Uri, String>>()

    // deletes the given videos from storage and reloads the list
    private fun delVideo(delList: ArrayList<MemePath>) {
        // For each selected video: resolve the file path to a media store id, build the video
        // content uri from that id, then delete.
        for (i in delList.indices) {
            val videoPath = File(delList[i].path)
            val videoFilePath = videoPath.absolutePath
            val id = getFilePathToMediaID(videoFilePath, this)
            val deleteUri =
                ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id)

            // Recorded before the delete call so that, if consent is needed, the pair queued in
            // consentPending carries this item's path.
            deletedPath = videoFilePath
            deleteFromExternalStorage(deleteUri)
            deletedImageUri = deleteUri
            // Looks the item up by MemePath equality in the current list and removes it; the grid
            // is notified of that single row.
            val index = videosList.indexOf(delList[i])
            videosList.removeAt(index)
            vidadapter.notifyItemRemoved(index);
        }
        // A full reload afterwards rebuilds the list from the media store, so rows that are gone,
        // or still wait on consent, end up matching storage.
        setListToCourotine = SetListAtStartCoroutine(this)
        setListToCourotine.execute()
    }

    /**
     * Deletes directly when the app may; otherwise asks the platform for consent and lets the
     * launcher callback in onCreate finish the work.
     */
    public fun deleteFromExternalStorage(videoUri: Uri) {
        try {
            contentResolver.delete(videoUri, null, null)

            // Shown after the delete call returns without throwing, whatever row count it reports.
            Toast.makeText(this, "Deleted successfully", Toast.LENGTH_SHORT).show()
            fromTen = true
        } catch (e: SecurityException) {
            // On Android 11 and later a delete request for the uri is built; on Android 10 the
            // IntentSender comes from the RecoverableSecurityException; below 10 it is null and
            // the failed delete is silently dropped.
            val intentSender: IntentSender? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    Log.i("Uri", "coming in")
                    val intent = MediaStore.createDeleteRequest(contentResolver, listOf(videoUri))
                    intent.intentSender
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    val recoverableSecurityException = e as?
                            RecoverableSecurityException
                    recoverableSecurityException?.userAction?.actionIntent?.intentSender
                }
                else -> null
            }
            // The pair is queued before launching so that the result callback, which takes entries
            // oldest first, matches this request to its own uri and path.
            intentSender?.let { sender ->
                consentPending.add(Pair(videoUri, deletedPath))
                intentSenderLauncher.launch(
                    IntentSenderRequest.Builder(sender).build()
                )
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and set outside this class; it marks multi-select mode and is
         * read by both click handlers.
         */
        var isLongPress = false
    }

    /**
     * Sets up the event bus, the first load, the refresh and selection listeners and both result
     * launchers; the launchers have to be registered here, before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downlaods)
        Log.i("LifeCycle", "onCreate")
        EventBus.getDefault().register(this)
        // Companion state outlives the activity, so a mode left on by an earlier screen is reset
        // here.
        isLongPress = false
        videosList = ArrayList()
        selectionCoroutine = SelectionCoroutine(this)
        setListToCourotine = SetListAtStartCoroutine(this)
        setListToCourotine.execute()
        swiperCall()
        handleSelectionListeners()
        // A permission missing from the result map keeps its previous value, since the elvis falls
        // back to the current flag.
        permissionsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                readPermissionGranted =
                    permissions[Manifest.permission.READ_EXTERNAL_STORAGE] ?: readPermissionGranted
                writePermissionGranted =
                    permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] ?: writePermissionGranted
                val txt = if (readPermissionGranted) {
                    "Can  read files "
                } else "Can't read files without permission."
                Toast.makeText(this@DownlaodsAct, txt, Toast.LENGTH_LONG).show()
            }
        initContentObserver()
        // Runs once per launched consent request; the queued uri and path are restored first so
        // the code below works on the item this result belongs to.
        intentSenderLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            consentPending.removeFirstOrNull()?.let { (uri, path) ->
                deletedImageUri = uri
                deletedPath = path
            }
            if (result.resultCode == Activity.RESULT_OK) {
                // On Android 10 the consent only grants access, so the delete is run again; on
                // later versions the system request has already removed the file.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    lifecycleScope.launch {
                        deletedImageUri?.let { uri ->
                            deleteFromExternalStorage(uri)
                            fromTen = true
                            MediaScannerConnection.scanFile(
                                this@DownlaodsAct,
                                arrayOf(deletedPath),
                                null
                            ) { _, _ -> }
                        }
                    }
                }
                // Rescanning the path lets the media store drop its entry for the removed file.
                MediaScannerConnection.scanFile(this, arrayOf(deletedPath), null) { _, _ -> }
                Log.i("progess", "11 inside deleted successfully $pos")
                // The deleted item is found by its path, wherever a reload has put it.
                val index = videosList.indexOfFirst { it.path == deletedPath }
                // A negative index means the path is no longer in the list, for example after
                // delVideo already removed it, so nothing is removed twice.
                if (index >= 0) {
                    videosList.removeAt(index)
                    vidadapter.notifyItemRemoved(index)
                }
                Toast.makeText(this, "Photo deleted successfully", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Photo couldn't be deleted", Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<ImageView>(R.id.dback).setOnClickListener {
            finish()
        }
        vidrecycler.isNestedScrollingEnabled = false
        // The load started above is dispatched to the main thread and runs only after onCreate
        // returns, so this check relies on the count stored by the previous load.
        if (vpSharePreferences.getPref().getInt("videosize", 0) > 0) {
            vpSharePreferences.setVidAvail(true)
            recyclerSize = videosList.size
            nodownloads.visibility = View.GONE
            relout.visibility = View.VISIBLE
            refreshAd()
        } else {
            vpSharePreferences.setVidAvail(false)
            nodownloads.visibility = View.VISIBLE
            relout.visibility = View.GONE
        }
    }

    /**
     * Unregisters from the event bus and the content resolver and cancels the coroutines still
     * tracked; the bus check avoids unregistering twice.
     */
    override fun onDestroy() {
        Log.i("LifeCycle", "onDestroy")
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (setListToCourotine.isActive)
            setListToCourotine.cancel()
        if (selectionCoroutine.isActive)
            selectionCoroutine.cancel()
        if (template != null) {
            template = null
        }
        contentResolver.unregisterContentObserver(contentObserver)
        super.onDestroy()
    }

    /**
     * In multi-select mode a tap toggles the item; outside that mode it opens ShowResult with the
     * video's path.
     */
    override fun onItemClick(
        pos: Int,
        videosList: ArrayList<MemePath>,
        isSelected: Boolean
    ) {
        Log.i("LongPresseed", "onBindViewHolder: single click pressed in act")
        this.pos = pos
        if (isLongPress) {
            if (isSelected) {
                videosList[pos].ready = true
                selectedItems.add(videosList[pos])
                vidadapter.notifyItemRangeChanged(pos, 1)
                // Example: with 3 videos and 2 already selected, selecting the third makes both
                // sizes 3, so the select-all box is ticked.
                if (selectedItems.size.equals(videosList.size)) {
                    selectAll.isChecked = true
                }
            } else {
                videosList[pos].ready = false
                selectedItems.remove(videosList[pos])
                vidadapter.notifyItemRangeChanged(pos, 1)
                // Any deselection means not everything is selected, so the box is unticked
                // straight away.
                selectAll.isChecked = false
            }
            // INVISIBLE keeps the delete button's space in the layout while the selection is
            // empty.
            if (selectedItems.size < 1) {
                del.visibility = View.INVISIBLE
            } else {
                del.visibility = View.VISIBLE
            }
        } else {
            startActivity(
                Intent(this, ShowResult::class.java)
                    .putExtra("from", videosList[pos].path)
            )
        }
    }

    /**
     * Acts only while isLongPress is already set; it shows the selection bar and then toggles the
     * item just like a tap.
     */
    override fun onItemLongClick(
        pos: Int,
        videosList: ArrayList<MemePath>,
        isSelected: Boolean
    ) {
        Log.i("LongPresseed", "onBindViewHolder: long pressed in act")
        this.pos = pos
        if (isLongPress) {
            leaveit.visibility = View.VISIBLE
            del.visibility = View.VISIBLE
            selectAll.visibility = View.VISIBLE
            if (isSelected) {
                videosList[pos].ready = true
                selectedItems.add(videosList[pos])
                vidadapter.notifyItemRangeChanged(pos, 1)
                if (selectedItems.size.equals(videosList.size)) {
                    selectAll.isChecked = true
                }
            } else {
                videosList[pos].ready = false
                selectedItems.remove(videosList[pos])
                vidadapter.notifyItemRangeChanged(pos, 1)
                selectAll.isChecked = false
            }
            if (selectedItems.size < 1) {
                del.visibility = View.INVISIBLE
            } else {
                del.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Sticky and on the main thread, so an event posted before this activity registered is
     * delivered when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoDownloadedEvent) {
        // Only a flagged event triggers work; the flag is cleared afterwards so the same sticky
        // event does not reload again on a later delivery.
        if (event.flag == true) {
            val from = event.label
            val f = File(from)
            setListToCourotine = SetListAtStartCoroutine(this)
            setListToCourotine.execute()
            // The newly downloaded file is scanned so the media store lists it; a scan that
            // finishes after the query will show up on the next refresh.
            if (f.exists()) {
                MediaScannerConnection.scanFile(this, arrayOf(from), null) { _, _ -> }
            }
            event.setFlag(false)
        }
    }

    /**
     * Wires the selection bar: leave clears every selection flag and hides the bar, delete opens
     * the confirm dialog, and select-all rebuilds the selection.
     */
    private fun handleSelectionListeners() {
        leaveit.setOnClickListener {
            leaveit.visibility = View.GONE
            del.visibility = View.GONE
            selectAll.visibility = View.GONE
            selectedItems.clear()
            isLongPress = false
            selectAll.isChecked = false
            for (i in videosList.indices) {
                videosList.get(i).ready = false
            }
            vidadapter.notifyDataSetChanged()
        }
        del.setOnClickListener {
            showActions(selectedItems)
        }

        // The click has already toggled the box by the time this runs, so SelectionCoroutine reads
        // its new state.
        selectAll.setOnClickListener {
            selectionCoroutine = SelectionCoroutine(this)
            selectionCoroutine.execute()
        }
    }

    /**
     * Rebuilds the selection from the select-all checkbox; execute runs pre, work and post steps
     * in order on the main thread under its own job.
     */
    class SelectionCoroutine() : CoroutineScope {
        lateinit var context: DownlaodsAct
        private var job: Job = Job()
        private var activityReference: WeakReference<DownlaodsAct>? = null
        private lateinit var activity: DownlaodsAct
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        private fun onPreExecute() {
            try {
                activity.findViewById<ProgressBar>(R.id.videosProgress).visibility =
                    View.VISIBLE
                Log.i("BackgroundThread", "onPreExecute")
            } catch (e: java.lang.Exception) {
                // errors here are ignored
            }
        }

        /**
         * Starts from an empty selection; a ticked box marks and adds every item in list order,
         * while an unticked box clears every flag and leaves selectedItems empty.
         */
        private suspend fun doInBackground(): String =
            withContext(Dispatchers.Main) { // reads the checkbox and the lists that the grid binds, so on the Main Thread
                var result: String
                Log.i("BackgroundThread", "onBackgroundThread")
                result = "GotResult"
                activity.selectedItems.clear()
                if (activity.findViewById<CheckBox>(R.id.selectAll).isChecked) {
                    for (i in 0 until activity.videosList.size) {
                        activity.videosList.get(i).ready = true
                        activity.selectedItems.add(activity.videosList.get(i))
                    }
                } else {
                    for (i in 0 until activity.videosList.size) {
                        activity.videosList.get(i).ready = false
                    }
                }
                result
            }

        // runs in main thread
        private fun onPostExecute(result: String) {
            // Notifies the whole grid because every item's ready flag may have changed, then shows
            // or hides delete to match the box.
            activity.findViewById<ProgressBar>(R.id.videosProgress).visibility = View.GONE
            if (activity.findViewById<CheckBox>(R.id.selectAll).isChecked) {
                activity.vidadapter.notifyDataSetChanged()
                activity.findViewById<CheckBox>(R.id.selectAll).isChecked = true
                activity.findViewById<ImageView>(R.id.del).visibility = View.VISIBLE
            } else {
                activity.vidadapter.notifyDataSetChanged()
                activity.findViewById<CheckBox>(R.id.selectAll).isChecked = false
                activity.findViewById<ImageView>(R.id.del).visibility = View.INVISIBLE
            }

        }

        /**
         * Cancels only the job started by the latest execute.
         */
        fun cancel() {
            job.cancel()
        }

        // staring point of our coroutine job
        fun execute() {
            // The launched job replaces the field, so cancel and isActive refer to this run.
            job = launch {
                onPreExecute()
                val result = doInBackground() // retrieving result from background
                onPostExecute(result)
            }
        }

        /**
         * The reference is read right after it is made, while the caller still holds the activity,
         * so get() is not null here.
         */
        constructor(context: DownlaodsAct) : this() {
            this.context = context
            activityReference = WeakReference(context)
            activity = activityReference?.get()!!
        }
    }

    /**
     * Reloads the video list from the media store: the query runs on the IO dispatcher and the
     * grid is rebuilt on the main thread.
     */
    class SetListAtStartCoroutine() : CoroutineScope {
        lateinit var context: DownlaodsAct

        constructor(context: DownlaodsAct) : this() {
            this.context = context
            activityReference = WeakReference(context)
            activity = activityReference?.get()!!
        }
        // Job implementation
        private var job: Job = Job()
        private var activityReference: WeakReference<DownlaodsAct>? = null
        private lateinit var activity: DownlaodsAct
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        private fun onPreExecute() {
            try {
                // A new list is filled while the grid keeps binding the old one, until the new
                // adapter takes the new list.
                activity.videosList = ArrayList()
                activity.findViewById<ProgressBar>(R.id.videosProgress).visibility =
                    View.VISIBLE
                Log.i("BackgroundThread", "onPreExecute")
            } catch (e: java.lang.Exception) {
                // errors here are ignored
            }
        }

        /**
         * Fills the fresh list on an IO thread; the adapter is still bound to the old list, so the
         * grid never reads this one while it grows.
         */
        private suspend fun doInBackground(): String =
            withContext(Dispatchers.IO) { // runs in background thread without blocking the Main Thread
                var result: String
                Log.i("BackgroundThread", "onBackgroundThread")
                result = "GotResult"
                var cursor: Cursor? = null
                try {
                    val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    val projection = arrayOf(
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    )
                    // This date format is created here but not used by the query.
                    val dateFormat: DateFormat = SimpleDateFormat.getDateInstance()
                    // SQL LIKE with wildcards on both sides of the pattern: matches any video
                    // whose file path contains the text anywhere.
                    val selection: String = MediaStore.Video.Media.DATA + " like?"
                    val selectionArg = arrayOf("%Pic Talk%")
                    // Sorted by modification time, descending, so the newest videos come first in
                    // the grid.
                    val videoSortOrder = MediaStore.Video.Media.DATE_MODIFIED
                    cursor = context.contentResolver.query(
                        uri, projection, selection, selectionArg, "$videoSortOrder DESC"
                    )
                    if (cursor != null) {
                        val dataColumnIndex = cursor.getColumnIndexOrThrow(
                            MediaStore.Video.Media.DATA
                        )
                        // Each row's file path becomes one MemePath; a failure partway through is
                        // logged below and leaves the rows added so far.
                        while (cursor.moveToNext()) {
                            val videoPath: String = cursor.getString(dataColumnIndex)
                            activity.videosList.add(
                                MemePath(videoPath)
                            )
                        }
                    } else {

                        activity.vpSharePreferences.setVidAvail(false)
                        Log.i("pats", "name:  no video found 1")
                    }
                } catch (e: Exception) {
                    Log.i("exceptionvideo", "getLockConfirm: video count $e")
                } finally {
                    // The cursor is closed in every case, including when the query or a read
                    // throws.
                    if (cursor != null && !cursor.isClosed) {
                        cursor.close()
                    }
                }
                result
            }

        // runs in main thread
        private fun onPostExecute(result: String) {
            activity.findViewById<ProgressBar>(R.id.videosProgress).visibility = View.GONE
            // The refresh spinner is stopped 1800 ms later instead of at once.
            Handler().postDelayed({
                activity.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
            }, 1800)
            // The adapter is rebuilt over the newly filled list, which also makes that list the
            // one the grid binds.
            activity.vidadapter = VideoAdapter(activity.videosList, activity, activity)
            activity.findViewById<RecyclerView>(R.id.vidrecycler).adapter = activity.vidadapter
            activity.findViewById<RecyclerView>(R.id.vidrecycler).layoutManager = GridLayoutManager(activity, 3)
            activity.findViewById<RecyclerView>(R.id.vidrecycler).setHasFixedSize(true)

            // The stored count is what the next onCreate reads before its own load finishes.
            activity.vpSharePreferences.editor.putInt("videosize", activity.videosList.size)
            activity.vpSharePreferences.editor.apply()
            // The ad load runs here only on the first entry; the visibility follows every load
            // below.
            if (activity.vpSharePreferences.getPref().getBoolean("is_firsttime_entered", true)) {
                if (activity.videosList.size > 0) {
                    activity.vpSharePreferences.setVidAvail(true)
                    activity.recyclerSize = activity.videosList.size
                    activity.findViewById<TextView>(R.id.nodownloads).visibility = View.GONE
                    activity.findViewById<RelativeLayout>(R.id.relout).visibility = View.VISIBLE
                    activity.refreshAd()

                } else {
                    activity.vpSharePreferences.setVidAvail(false)
                    activity.findViewById<TextView>(R.id.nodownloads).visibility = View.VISIBLE
                    activity.findViewById<RelativeLayout>(R.id.relout).visibility = View.GONE
                }
                activity.vpSharePreferences.editor.putBoolean("is_firsttime_entered", false)
                activity.vpSharePreferences.editor.apply()

            }
            // Example: a load that finds 0 videos shows the empty-state text and hides the grid
            // container; 1 or more does the opposite.
            activity.findViewById<TextView>(R.id.nodownloads).visibility = if (activity.videosList.size > 0) View.GONE else View.VISIBLE
            activity.findViewById<RelativeLayout>(R.id.relout).visibility = if (activity.videosList.size > 0) View.VISIBLE else View.GONE

        }

        fun cancel() {
            job.cancel()
        }

        // staring point of our coroutine job
        fun execute() {
            job = launch {
                onPreExecute()
                val result = doInBackground() // retrieving result from background
                onPostExecute(result)
            }
        }
    }

    /**
     * A new dialog is built on every call, so isShowing is false and the branch always shows it.
     */
    private fun showActions(selectedVideos: ArrayList<MemePath>) {
        var alertPrivacy: AlertDialog? = null
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.action_dailog, null)
        dialogBuilder.setView(dialogView)
        val cancelButton = dialogView.findViewById(R.id.firslinear) as Button
        val deleteButton = dialogView.findViewById(R.id.seclinear) as Button
        try {
            alertPrivacy = dialogBuilder.create()
            alertPrivacy.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (alertPrivacy != null && alertPrivacy.isShowing()) {
            alertPrivacy.dismiss()
        } else {
            alertPrivacy?.show()
        }
        cancelButton.setOnClickListener {
            alertPrivacy?.dismiss()
        }
        // Deletes first, then leaves selection mode; selectedItems is cleared only after delVideo
        // has walked it, since both names point to the same list.
        deleteButton.setOnClickListener {
            delVideo(selectedVideos)
            leaveit.visibility = View.GONE
            del.visibility = View.GONE
            selectAll.visibility = View.GONE
            selectedItems.clear()
            isLongPress = false
            selectAll.isChecked = false
            for (i in videosList.indices) {
                videosList.get(i).ready = false
            }
            vidadapter.notifyDataSetChanged()
            alertPrivacy?.dismiss()
        }
    }

    /**
     * Scans the file first so the callback receives a content uri for it, then opens a share
     * chooser with that uri as the stream.
     */
    private fun shareVideo(fileName: String) {
        MediaScannerConnection.scanFile(
            this,
            arrayOf(fileName),
            null
        ) { s, uri ->
            val share = Intent(Intent.ACTION_SEND)
            share.type = "video/*"
            share.putExtra(Intent.EXTRA_SUBJECT, "Pic Talk video")
            share.putExtra(Intent.EXTRA_TITLE, "Pic Talk video")
            share.putExtra(
                Intent.EXTRA_TEXT, "I made this video on Pic Talk check it out \n" + " https://play.google.com/store/apps/details?id=" + packageName
            )
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            startActivity(Intent.createChooser(share, getString(R.string.str_share_this_video)))

        }
    }


    /**
     * A pull-to-refresh starts a fresh load; the spinner is turned off by that load's post step.
     */
    private fun swiperCall() {
        findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener {
            setListToCourotine = SetListAtStartCoroutine(this)
            setListToCourotine.execute()
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )

    }

    // function to get the MediaMetaData Id
    fun getFilePathToMediaID(filePath: String, context: Context): Long {
        var queryCursor: Cursor? = null
        val contentResolver = context.contentResolver
        val mediaContentUri = MediaStore.Files.getContentUri("external")
        val columnName = MediaStore.MediaColumns.DATA
        var mediaId: Long = 0
        try {
            queryCursor = contentResolver.query(
                mediaContentUri,
                arrayOf(BaseColumns._ID),
                "$columnName=?",
                arrayOf(filePath),
                null
            )
            if (queryCursor != null) {
                while (queryCursor.moveToNext()) {
                    val idIndex = queryCursor.getColumnIndex(BaseColumns._ID)
                    mediaId = queryCursor.getString(idIndex).toLong()
                }
            }
        } finally {
            // Closed in finally, so the cursor is released even if the query or the parse throws,
            // and that exception still reaches the caller.
            queryCursor?.close()
        }
        return mediaId
    }

    private fun initContentObserver() {
        // Registered for the video collection and all uris under it, and unregistered in
        // onDestroy.
        contentObserver = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                if (readPermissionGranted) {
                }

            }
        }
        contentResolver.registerContentObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver
        )

    }

    /**
     * Saves whether any videos are listed, based on the list as it stands when the screen is
     * paused.
     */
    override fun onPause() {
        Log.i("LifeCycle", "onPause")
        if (videosList.size > 0) {
            vpSharePreferences.setVidAvail(true)
        } else {
            vpSharePreferences.setVidAvail(false)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Log.i("LifeCycle", "onResume")
        if (fromTen) {
            fromTen = false
        }
    }

    /**
     * Requests one native ad; when it loads, the template gets the ad and is shown, and the
     * placeholder text is hidden.
     */
    fun refreshAd() {
        val builder = AdLoader.Builder(this, resources.getString(R.string.bidding_native))
        builder.forNativeAd { ad: NativeAd ->
            val layout = findViewById<RelativeLayout>(R.id.relout)
            template = findViewById(R.id.maintemplate)
            confirmadspace = findViewById(R.id.dailogadspace)
            confirmadspace?.visibility = View.GONE
            template?.visibility = View.VISIBLE
            layout.visibility = View.VISIBLE
            template?.setNativeAd(ad)
        }
        val adLoader = builder.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

}
