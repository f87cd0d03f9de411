/*
 * Shows a grid of MemePath videos, lets the user select several in long-press mode and delete them
 * through the content resolver, and otherwise opens one video in ShowResult. Loading runs in
 * SetListCoroutine: SetListAtStartCoroutine fills videosList on the IO dispatcher. Then, on the
 * main thread, a fresh VideoAdapter is bound, and the list size toggles the empty-state text, the
 * grid container and a native ad. The list size and an availability flag go to PrefsHelper, which
 * onPause and onResume refresh. onViewCreated must run first, since it sets the lateinit scopes,
 * observer and launcher that teardown reads; a sticky EventBus event between onStart and onStop
 * triggers a reload.
 */
package app.face.camera

import android.app.RecoverableSecurityException
import android.content.Intent
import android.database.ContentObserver
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.quasania.talkativeface.activities.DownlaodsAct
import com.quasania.talkativeface.activities.ShowResult
import com.rallato.pictalking.faceaianimator.R
import app.ads.VideoDownloadedEvent
import app.ads.PrefsHelper
import app.media.list.VideoAdapter
import meme.core.MemePath
import com.rallato.pictalking.faceaianimator.databinding.DownloadsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class DownloadsFragment : Fragment(R.layout.fragment_download), VideoAdapter.OnVideoClickListener {

    /**
     * Set in onViewCreated; deleteVideos launches the system delete or permission prompt through
     * it, and DeleteResultListener receives the outcome.
     */
    private lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Last tapped or long-pressed grid position, written by both click callbacks; starts at
     * INITIAL_POSITION (0).
     */
    @JvmField var clickedPosition:Int= INITIAL_POSITION
    @JvmField var binding: DownloadsBinding? = null
    lateinit var videoAdapter: VideoAdapter

    /**
     * Each load assigns a new instance here, and only the adapter built after that load wraps it;
     * its size decides the empty-state views in deleteVideos and onPause.
     */
    @JvmField var videosList: ArrayList<MemePath> = arrayListOf()

    /**
     * Items the user has marked: a toggle with ready=true appends, ready=false removes, and its
     * size against the list size drives the select-all box and the delete icon.
     */
    @JvmField var selectedVideos: ArrayList<MemePath> = arrayListOf()
    @JvmField var selectedUris: ArrayList<Uri> = arrayListOf()

    lateinit var vpSharePreferences: PrefsHelper
    /**
     * Set once deleteVideos finishes its deletes without a SecurityException, and cleared again in
     * the next onResume.
     */
    @JvmField var filesDeleted = false
    @JvmField var deletedPath = ""
    private var pendingRefresh = false
    @JvmField var loaded = false
    @JvmField var readPermissionGranted = false
    @JvmField var writePermissionGranted = false


    /**
     * Prefs are created before the load starts because the load writes them when it finishes. Both
     * coroutine scopes, the observer and the launcher are set here because onDestroy and
     * onDestroyView read those lateinit fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DownloadsBinding.bind(view)

        vpSharePreferences = PrefsHelper(requireActivity());

        videosList = arrayListOf()
        selectionCoroutine = SelectionCoroutine(this)
        setListCoroutine = SetListCoroutine(this)
        setListCoroutine.execute()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener(
            RefreshListener(this)
        )

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )

        // Called from onViewCreated, which runs before onStart; AndroidX requires
        // registerForActivityResult before the fragment is STARTED.
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            StoragePermissionListener(this)
        )

        // With notifyForDescendants true, changes to any URI beneath the external video collection
        // reach this observer; onDestroyView unregisters it.
        contentObserver = VideoContentObserver(this)
        activity?.contentResolver?.registerContentObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, contentObserver
        )

        requireView().findViewById<ImageView>(R.id.leaveit)
            .setOnClickListener(SelectionClearListener(this))

        requireView().findViewById<ImageView>(R.id.del).setOnClickListener(ActionDialogClickListener(this))

        requireView().findViewById<CheckBox>(R.id.selectAll).setOnClickListener(
            StartTaskListener(this)
        )

        // binding is non-null here because it was bound at the top of this method.
        intentSenderLauncher=registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), DeleteResultListener(this,binding!!))

        requireView().findViewById<RecyclerView>(R.id.vidrecycler).isNestedScrollingEnabled=false


    }

    lateinit var setListCoroutine: SetListCoroutine;
    /**
     * Main-thread coroutine scope whose job is swapped for the launched load, so cancelling job
     * stops the current load. The constructor resolves the fragment at once; get() returns the
     * reference just wrapped, so the !! cannot fail there.
     */
    class SetListCoroutine(context: DownloadsFragment) : CoroutineScope {
        var job: Job = Job()
        private var activityReference: WeakReference<DownloadsFragment?> = WeakReference(context)
        @JvmField var activity: DownloadsFragment = activityReference.get()!!
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        fun execute() {
            // After this assignment, coroutineContext and isActive refer to the launched coroutine
            // rather than the initial Job().
            job = launch {
                try {
                    // A new list is filled by the IO step while the grid keeps binding the old
                    // one. The adapter built later wraps this new list instance.
                    activity.videosList = arrayListOf()
                    activity.requireView().findViewById<ProgressBar>(R.id.videosProgress).visibility =
                        View.VISIBLE
                    Log.i("BackgroundThread", "onPreExecute")
                } catch (e: java.lang.Exception) {
                }


                // load the list off the main thread
                // Runs the media-store query on the IO dispatcher; it fills activity.videosList. The
                // value it returns is unused.
                var result = withContext(
                    Dispatchers.IO,
                    SetListAtStartCoroutine(this@SetListCoroutine, null) as suspend CoroutineScope.() -> String
                )

                // The job is cancelled when the view is destroyed, so the view is still here after
                // the IO step. Only the first block is wrapped in try.
                activity.requireView().findViewById<ProgressBar>(R.id.videosProgress).visibility =
                    View.GONE

                // Handler() with no looper binds to the current thread's looper, which is the main
                // one under Dispatchers.Main; RefreshRunnable runs after 1800 ms.
                Handler().postDelayed(RefreshRunnable(this@SetListCoroutine), 1800)
                // The adapter wraps the freshly filled list, with the fragment as click listener;
                // it is also stored on the fragment so the click callbacks can call
                // notifyItemChanged.
                val videoAdapter = VideoAdapter(
                    activity.videosList, activity,
                    activity.requireContext()
                )
                activity.requireView().findViewById<RecyclerView>(R.id.vidrecycler)
                    .adapter = videoAdapter
                activity.videoAdapter = videoAdapter
                // Three columns; activity.activity is the fragment's host Activity.
                activity.requireView().findViewById<RecyclerView>(R.id.vidrecycler).layoutManager =
                    GridLayoutManager(activity.activity, 3)
                activity.requireView().findViewById<RecyclerView>(R.id.vidrecycler)
                    .setHasFixedSize(true)

                // The count stored as "videosize" lets onResume choose the empty state from the
                // last finished load.
                val prefs = activity.vpSharePreferences
                prefs.editor.putInt("videosize", activity.videosList.size)
                prefs.editor.apply()


                // Example: a load that finds 0 items shows the nodownloads text, hides the relout
                // container and requests no ad; 1 or more does the opposite and loads a native ad.
                if (activity.videosList.size > 0) {

                    activity.vpSharePreferences.setVidAvail(true)
                    activity.requireView().findViewById<TextView>(R.id.nodownloads).visibility =
                        View.GONE
                    activity.requireView().findViewById<RelativeLayout>(R.id.relout).visibility = View.VISIBLE
                    activity.loadNativeAd()
                } else {
                    activity.vpSharePreferences.setVidAvail(false)
                    activity.requireView().findViewById<TextView>(R.id.nodownloads).visibility =
                        View.VISIBLE
                    activity.requireView().findViewById<RelativeLayout>(R.id.relout).visibility = View.GONE
                }
            }
        }
    }
    /**
     * Main-thread scope holding only a job, which onDestroy cancels; it resolves the fragment the
     * same way SetListCoroutine does.
     */
    lateinit var selectionCoroutine:SelectionCoroutine; class SelectionCoroutine : CoroutineScope {
    var job: Job = Job()
    private var activityReference: WeakReference<DownloadsFragment?> ;
    @JvmField var activity: DownloadsFragment
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    constructor(context: DownloadsFragment){
        activityReference = WeakReference(context)
        activity = activityReference.get()!!
    }

}

    /**
     * In selection mode (DownlaodsAct.isLongPress) a tap toggles the item by the adapter-supplied
     * ready flag; otherwise it opens ShowResult with the item's path under the extra "from".
     * Example with 3 items and 2 selected: tapping the third with ready=true gives 3 of 3, so
     * selectAll is checked; tapping it again with ready=false drops to 2 and unchecks it.
     */
    override fun onItemClick(position: Int, videosList: ArrayList<MemePath>, ready: Boolean) {
        Log.i("LongPresseed", "onBindViewHolder: single click pressed in act")
        clickedPosition=position
        if (DownlaodsAct.isLongPress) {

            if (ready) {
                videosList[position].ready = true
                selectedVideos.add(videosList[position])
                videoAdapter.notifyItemChanged(position);
                if((selectedVideos.size==videosList.size)){
                    requireView().findViewById<CheckBox>(R.id.selectAll).isChecked = true
                }
            } else {
                videosList[position].ready = false
                selectedVideos.remove(videosList[position])
                videoAdapter.notifyItemChanged(position);
                requireView().findViewById<CheckBox>(R.id.selectAll).isChecked = false
            }



            // INVISIBLE hides the delete icon but keeps its space, e.g. after deselecting the only
            // selected item.
            if (selectedVideos.size < 1) {
                requireView().findViewById<ImageView>(R.id.del).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.del).visibility =
                    View.VISIBLE
            }
        } else {
            Log.i("pathVideo", "onCreate : " + videosList[position].path)
            Intent(
                activity,
                ShowResult::class.java
            ).also{it.putExtra("from", videosList[position].path)
                startActivity(it)
            }
        }

    }

    /**
     * Same toggle as onItemClick, but it first reveals the leaveit, del and selectAll controls;
     * outside selection mode a long press only records clickedPosition.
     */
    override fun onItemLongClick(position: Int, videosList: ArrayList<MemePath>, ready: Boolean) {
        Log.i("LongPresseed", "onBindViewHolder: long pressed in act")
        clickedPosition=position
        if (DownlaodsAct.isLongPress) {
            requireView().findViewById<ImageView>(R.id.leaveit).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.del).visibility = View.VISIBLE
            requireView().findViewById<CheckBox>(R.id.selectAll).visibility = View.VISIBLE
            if (ready) {
                videosList[position].ready = true
                selectedVideos.add(videosList[position])
                videoAdapter.notifyItemChanged(position);
                if(selectedVideos.size==videosList.size){
                    requireView().findViewById<CheckBox>(R.id.selectAll).isChecked = true;
                }
            } else {
                videosList[position].ready = false
                selectedVideos.remove(videosList[position])
                videoAdapter.notifyItemChanged(position);
                requireView().findViewById<CheckBox>(R.id.selectAll).isChecked = false;
            }


            if (selectedVideos.size < 1) {
                requireView().findViewById<ImageView>(R.id.del).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.del).visibility =
                    View.VISIBLE //showing delete option
            }
        }
    }

    companion object{
        const val INITIAL_POSITION=0
    }

    /**
     * Deletes each URI through the content resolver, then shows a toast and updates the
     * empty-state views from videosList, which this method does not change. An empty list deletes
     * nothing and still reports success. A SecurityException from any delete jumps to the catch,
     * and earlier deletes stay done.
     */
    fun deleteVideos(videoUris: List<Uri>) {
        try {
            if (videoUris.size > 0) {
                for (j in 0..(videoUris.size - 1)) {
                    activity?.contentResolver?.delete(videoUris[j], null, null)
                }

            }
            Toast.makeText(activity, "Deleted successfully", Toast.LENGTH_SHORT).show()
            filesDeleted = true
            if (videosList.size > 0) {
                vpSharePreferences.setVidAvail(true)
                requireView().findViewById<TextView>(R.id.nodownloads).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.relout).visibility = View.VISIBLE
                loadNativeAd()
            } else {
                vpSharePreferences.setVidAvail(false)
                requireView().findViewById<TextView>(R.id.nodownloads).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.relout).visibility = View.GONE
            }



        } catch (securityException: SecurityException) {
            // permission to delete the files is required

            val intentSender = when {
                // On Android 11 and later the system builds one delete request for the whole
                // videoUris list, which the user confirms in a system dialog.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {

                    Log.i("Uri", "coming in")
                    MediaStore.createDeleteRequest(
                        activity?.contentResolver!!,
                        videoUris
                    ).intentSender

                }


                // If the exception is not a RecoverableSecurityException, the safe-call chain
                // yields null.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    // On Q, ask the user to approve through the recoverable exception.
                    val recoverableSecurityException = securityException as?
                            RecoverableSecurityException

                    recoverableSecurityException?.userAction?.actionIntent?.intentSender
                }


                else -> null
            }
            // Below Android 10, or with no user action, intentSender is null and nothing is shown;
            // the exception is not rethrown.
            intentSender?.let { sender ->
                intentSenderLauncher.launch(
                    IntentSenderRequest.Builder(sender).build()
                )
            }
        }

    }

    lateinit var contentObserver: ContentObserver


    /**
     * isActive reads the job in each scope's context, which for SetListCoroutine is the last
     * launched load.
     */
    override fun onDestroy() {
        if(setListCoroutine.isActive){
            setListCoroutine.job.cancel();
        }
        if(selectionCoroutine.isActive){
            selectionCoroutine.job.cancel()
        }
        super.onDestroy()
    }


    /**
     * Cancelling the load first keeps its requireView calls from running after the view is gone;
     * the observer is removed before binding is cleared.
     */
    override fun onDestroyView() {
        setListCoroutine.job.cancel()
        activity?.contentResolver?.unregisterContentObserver(contentObserver)
        super.onDestroyView()
        binding = null
    }

    /**
     * Stores whether the current list is non-empty through setVidAvail before pausing.
     */
    override fun onPause() {
        if (videosList.size > 0) {
            vpSharePreferences.setVidAvail(true)
        } else {
            vpSharePreferences.setVidAvail(false)
        }
        super.onPause()
    }

    /**
     * Example: with "videosize" stored as 0 and an in-memory list of 2, the condition holds, so
     * the grid container and an ad are shown; only when both are 0 is the empty text shown.
     */
    override fun onResume() {
        super.onResume()
        Log.i("shouldBe", "onResume")

        // filesDeleted lasts only until the next resume.
        if (filesDeleted) {
            filesDeleted=false
        }

        val videosize = vpSharePreferences.getPref().getInt("videosize", 0)
        if ((videosize > 0) || (videosList.size > 0)) {
            vpSharePreferences.setVidAvail(true)

            requireView().findViewById<TextView>(R.id.nodownloads).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.relout).visibility = View.VISIBLE
            loadNativeAd()
        } else {
            vpSharePreferences.setVidAvail(false)
            requireView().findViewById<TextView>(R.id.nodownloads).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.relout).visibility = View.GONE
        }


    }

    /**
     * Registering here delivers any pending sticky VideoDownloadedEvent to onMessageEvent at once;
     * onStop unregisters, so no events arrive while stopped.
     */
    override fun onStart() {
        EventBus.getDefault().register(this);
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this);

    }


    /**
     * Runs on the main thread. A flagged event starts a fresh load in a new SetListCoroutine, the
     * one onDestroyView will cancel, and asks the media scanner to index the file if it exists.
     * Clearing the flag keeps the same sticky event from reloading again when it is redelivered on
     * the next onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoDownloadedEvent) {

        if (event.flag==true) {
            var path = event.label;

            var file = File(path)
            setListCoroutine = SetListCoroutine(this)
            setListCoroutine.execute()
            if (file.exists()) {

                MediaScannerConnection.scanFile(activity, arrayOf(path), null,
                    ScanCompleteListener(this))

            }
            event.setFlag(false);
        }

    }



    /**
     * Builds a loader for the native ad unit named by the bidding_native string and hands loaded
     * ads to DownloadsNativeAdLoadedListener. Each call sends a new request, and the load, delete
     * and resume paths all call it when the list is non-empty.
     */
    fun loadNativeAd() {
        val adLoader = AdLoader.Builder(activity, getString(R.string.bidding_native))
            .forNativeAd(DownloadsNativeAdLoadedListener(this))
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

}
