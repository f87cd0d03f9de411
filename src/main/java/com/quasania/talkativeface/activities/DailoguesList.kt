/*
 * Shows a list of dialogue lines whose audio clips are downloaded into a Downloads subfolder and
 * played, and opens LoadingActivity for a chosen dialogue once the hearts and reward-ad rules
 * allow it. Three LiveData streams from the dialogue DAO fill the keyword, text and audio-URL
 * lists. Each text or URL emission rebuilds the rows through a coroutine helper that turns the
 * first arrLength texts into TextFlag rows and installs a new adapter. Downloads are queued with
 * DownloadManager, and a registered broadcast receiver refreshes the list when the last queued one
 * finishes. The three lists are read by one shared index, a row's flag marks it as playing, and
 * onResume extends the list by seven and downloads the new clips when AdState.unlockPending is
 * set.
 */
package com.quasania.talkativeface.activities

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdState
import app.ads.InterstitialLoadCallback
import app.ads.InterstitialShowCallback
import app.ads.PrefsHelper
import app.ads.RewardClaimCallback
import app.ads.RewardClaimListener
import app.ads.VideoAdState
import app.ads.VideoShowCallback
import app.media.list.MemeAdapter
import app.media.list.MemeAdapter.OnMemeClickListener
import meme.core.TextFlag
import dialogue.db.DialogueViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.rallato.pictalking.faceaianimator.R
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing the adapter's click listener routes every row tap to onItemClick, with the row's
 * position and the adapter's own list.
 */
class DailoguesList : BaseActivity(), OnMemeClickListener {
    lateinit var listAdapter: MemeAdapter
    /**
     * Index of the last clicked row. onPause, onDestroy and the downmore click clear this row's
     * flag, each guarded by pos < mCopyArray.size.
     */
    var pos: Int = 0
    lateinit var playBtn: View
    var mPlayer: MediaPlayer? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Row started by the most recent play click. On the next play click it becomes
     * previousPlayedPosition, so that row's flag can be cleared.
     */
    var lastPlayedPosition: Int = 0
    /**
     * ID of the most recently enqueued download. Each beginDownload call overwrites it, so the
     * receiver reacts only to the last file of a batch.
     */
    private var downloadID: Long = 0
    var downloadAgain = 0
    var mPos = 0
    lateinit var downloadManager: DownloadManager
    var previousPlayedPosition = 0
    var prevPlayer: MediaPlayer? = null
    private var showAD = false
    /**
     * arr, audiosArr and dilaoeKeywordarr are read by one shared index: arr[i] is the dialogue
     * text and file name, audiosArr[i] its URL, and dilaoeKeywordarr[i] the extra passed to
     * LoadingActivity.
     */
    var arr: ArrayList<String> = ArrayList()
    var audiosArr: ArrayList<String> = ArrayList()
    var dilaoeKeywordarr: ArrayList<String> = ArrayList()
    lateinit var setListForkeywordsToCourotine: SetListForKeyWordsCoroutine
    var filerName = "hiworld"
    var isFileExist = false
    lateinit var setListForFullDilageToCourotine: SetListForFullDialogesToCourotine
    /**
     * Number of rows shown and downloaded. It starts at 7, is read from
     * vpSharePreferences.listLength, and grows by 7 with each unlock handled in onResume.
     */
    var arrLength = 7
    var mDarray: ArrayList<TextFlag> = ArrayList()
    /**
     * Holds the same list object the adapter shows, set in onPostExecute and onItemClick, so flag
     * changes made through it appear after notifyItemChanged.
     */
    var mCopyArray: ArrayList<TextFlag> = ArrayList()
    lateinit var bitmap: Bitmap
    var finalPath = ""
    // init view model
    private val dialogueViewModel: DialogueViewModel by viewModels()

    /**
     * Registered in onCreate for ACTION_DOWNLOAD_COMPLETE and unregistered in onDestroy. It
     * receives every finished system download and filters by ID.
     */
    private val onDownloadComplete = object : BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        override fun onReceive(context: Context, intent: Intent) {
            // With -1 as the default, a broadcast without the extra never matches a real enqueue
            // ID.
            val referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadID == referenceId) {
                Toast.makeText(this@DailoguesList, "Download Completed :)", Toast.LENGTH_SHORT)
                    .show()
                // The downmore button stays visible while at least seven dialogues remain beyond
                // the shown ones. With total_list_length 30 and arrLength 21, 21 <= 23 shows it;
                // with arrLength 28 it hides. 30 is used when no total has been stored yet.
                if (isFileExist && arrLength <= vpSharePreferences.pref.getInt(
                        "total_list_length",
                        30
                    ) - 7
                ) {
                    findViewById<TextView>(R.id.downmore).visibility = VISIBLE
                    Log.i("Awarded", "download complete " + "VISIBLE ")
                } else {
                    Log.i("Awarded", "download not  complete " + "VISIBLE ")
                    findViewById<TextView>(R.id.downmore).visibility = GONE
                }


                // Rebuilds the rows so the adapter reflects the current arrLength once the batch
                // has finished.
                setListForFullDilageToCourotine =
                    SetListForFullDialogesToCourotine(this@DailoguesList)
                setListForFullDilageToCourotine.execute()
                // progressDialog is non-null here because onCreate creates one. The download paths
                // replace it with the spinner shown while queuing.
                progressDialog!!.hide()
                progressDialog!!.dismiss()
            }
        }
    }
    /**
     * Asks for consent before downloading the clips of the rows currently shown. It is opened from
     * a play tap when the adapter reports no connection.
     */
    private fun showDownloadDialogue() {
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.download_dialog_conscent, null)
        builder.setView(dialogView)

        val actiontext = dialogView.findViewById<TextView>(R.id.actiontext)
        val hertimg = dialogView.findViewById<ImageView>(R.id.hertimg)
        val zeroline = dialogView.findViewById<TextView>(R.id.zeroline)
        val downloadDialogue = dialogView.findViewById<Button>(R.id.download_dialogue)
        val close = dialogView.findViewById<Button>(R.id.close)
        val actionclose = dialogView.findViewById<ImageView>(R.id.actionclose)

        try {
            // A freshly created dialog is never showing yet, so the check below takes the show
            // branch once create succeeds. The transparent window background lets the layout's own
            // shape show through.
            dialog = builder.create()
            if (dialog?.window != null) {
                dialog?.window
                    ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        } else {
            dialog?.show()
        }

        close.setOnClickListener {
            dialog?.dismiss()
        }

        actionclose.setOnClickListener {
            dialog?.dismiss()
        }

        downloadDialogue.setOnClickListener {


            // Creates a fresh spinner that cannot be dismissed by touching outside. The receiver
            // closes it when the last enqueued download completes.
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage("Downloading Audios...")
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.max = 100

            progressDialog!!.show()

            if (isNetworkAvailable()) {
                // Queues one download per shown row, for indices 0 to arrLength - 1. For arrLength
                // 7, that is audiosArr[0..6] saved under the names arr[0..6]. Both lists must hold
                // at least arrLength entries, or get throws.
                val size: Int = arrLength
                if (size > 0) {
                    var i = 0
                    do {
                        i++
                        val song: String? = audiosArr.get(i - 1)
                        val name: String? = arr.get(i - 1)
                        beginDownload(song, name)
                    } while (i < size)
                }
            } else {
                Toast.makeText(this, "No Internet Connection Found :-(", Toast.LENGTH_LONG).show()
                // Without a network nothing is queued, so the spinner is closed here instead of by
                // the receiver.
                progressDialog!!.dismiss()
            }

            dialog?.dismiss()
        }


    }

    /**
     * type selects the message: 0 for the first dialogue click, 1 when no hearts are left, and
     * anything else (2 from downmore) for unlocking more dialogues. Only type 2 goes through the
     * ad code below; types 0 and 1 go straight to LoadingActivity.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun showRewardVideoDialogue(type: Int) {
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.show_reward_conscent, null)
        builder.setView(dialogView)

        val actiontext = dialogView.findViewById<TextView>(R.id.actiontext)
        val hertimg = dialogView.findViewById<ImageView>(R.id.hertimg)
        val zeroline = dialogView.findViewById<TextView>(R.id.zeroline)
        val watchad = dialogView.findViewById<Button>(R.id.watchad)
        val close = dialogView.findViewById<Button>(R.id.close)
        val actionclose = dialogView.findViewById<ImageView>(R.id.actionclose)

        when (type) {
            0 -> {
                actiontext.visibility = GONE
                hertimg.visibility = VISIBLE
                zeroline.text = "  Watch video Ad to apply AI effects \n  on your face image, and get one more \n  video free in reward.   "
            }
            1 -> {
                actiontext.visibility = VISIBLE
                hertimg.visibility = VISIBLE
                zeroline.text = "Watch video Ad to apply AI effects \n           on your face image."
            }
            else -> {
                actiontext.visibility = GONE
                hertimg.visibility = INVISIBLE
                zeroline.text = "Watch video Ad to get more interesting \n          dialogues in reward."


            }

        }

        try {
            dialog = builder.create()
            if (dialog?.window != null) {
                dialog?.window
                    ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        } else {
            dialog?.show()
        }

        close.setOnClickListener {
            dialog?.dismiss()
        }

        actionclose.setOnClickListener {
            dialog?.dismiss()
        }

        watchad.setOnClickListener {
            showAD = true
            if(type == 2) {

                // Use an activity context to get the rewarded video instance.
                val prefsHelper = PrefsHelper(this)
                prefsHelper.listLength

                // Stores the current heart count in AdState.pendingHearts before either ad path
                // runs.
                AdState.pendingHearts = prefsHelper.availHearts

                // When no rewarded interstitial is held, a load is started.
                // RewardedInterstitialAd.load is asynchronous, so the checks below still see
                // whatever AdState held before this tap.
                if (AdState.interstitialAd == null) {
                    val adRequest = AdRequest.Builder().build()
                    RewardedInterstitialAd.load(
                        this,
                        resources.getString(R.string.reward_interstitial),
                        adRequest, InterstitialLoadCallback()
                    )
                }

                // AdState.isAdLoaded chooses between the rewarded interstitial and the plain
                // rewarded video.
                if (AdState.isAdLoaded) {
                    // the callbacks share this holder with the prefs helper
                    val helper = Ref.ObjectRef<PrefsHelper>()
                    // Ref.ObjectRef is a mutable holder, so the reward listener and the
                    // full-screen callback share one PrefsHelper instance.
                    helper.element = PrefsHelper(this)
                    if (AdState.interstitialAd != null) {
                        AdState.pendingHearts = helper.element.availHearts
                        AdState.interstitialAd?.show(
                            this,
                            RewardClaimListener(type, helper, this)
                        )
                        // The full-screen callback is attached to the same ad object right after
                        // show. Both callbacks receive the type and the shared helper.
                        AdState.interstitialAd!!.fullScreenContentCallback =
                            InterstitialShowCallback(this, type, helper)
                    }
                } else {
                    // Use an activity context to get the rewarded video instance.
                    val helper = Ref.ObjectRef<PrefsHelper>()
                    helper.element = PrefsHelper(this)
                    // When the chosen ad object is null, nothing is shown and the tap only closes
                    // the dialog.
                    if (VideoAdState.rewardedAd != null) {
                        VideoAdState.pendingHearts = helper.element.availHearts
                        VideoAdState.rewardedAd?.show(this, RewardClaimCallback(type, helper, this))
                        VideoAdState.rewardedAd!!.fullScreenContentCallback =
                            VideoShowCallback(this, type, helper)
                    }
                }
            }
            else {
                // For types 0 and 1, the keyword of the last clicked row (pos) is passed to
                // LoadingActivity with showAd set to true.
                startActivity(
                    Intent(this, LoadingActivity::class.java)
                        .putExtra("dailog", dilaoeKeywordarr[pos].toString()).putExtra("showAd",true)
                )
            }
            dialog?.dismiss()

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dailogues_list)
        // Created up front so the receiver's hide and dismiss always have a dialog, even if no
        // download dialog was opened in this instance.
        progressDialog = ProgressDialog(this)

        Log.i("stireData", "Value is: " + "onCreate")

        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        try {
            dilaoeKeywordarr.clear()
            arr.clear()
            // Only the existence of this folder, not its contents, is checked. It gates the
            // downmore button here and in onResume.
            val audiosFolder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Pic Talk Audios")
            isFileExist = audiosFolder.exists()
            downloadAgain = vpSharePreferences.pref.getInt("download_again", 0)
            arrLength = vpSharePreferences.listLength

            val dailoguesRecyclerView = findViewById<RecyclerView>(R.id.dailogesrecycler)
            dailoguesRecyclerView.isNestedScrollingEnabled = false


            // Each observer replaces its list wholesale with the DAO's latest emission. A keyword
            // change only runs the copying helper, while text or URL changes rebuild the rows.
            dialogueViewModel.dialogueKeys = dialogueViewModel.repository?.dao?.dialogueKeys
            dialogueViewModel.dialogueKeys?.observe(this) {
                dilaoeKeywordarr = it as ArrayList<String>
                // setting data to rv into background
                setListForkeywordsToCourotine = SetListForKeyWordsCoroutine(this)
                setListForkeywordsToCourotine.execute()

            }

            dialogueViewModel.fullDialogues = dialogueViewModel.repository?.dao?.fullDialogues
            dialogueViewModel.fullDialogues?.observe(this) {
                arr = it as ArrayList<String>
                // The full dialogue count is saved as total_list_length, the bound that the
                // downmore visibility checks compare against.
                vpSharePreferences.editor.putInt("total_list_length", arr.size)
                vpSharePreferences.editor.apply()
                setListForFullDilageToCourotine =
                    SetListForFullDialogesToCourotine(this)
                setListForFullDilageToCourotine.execute()

            }

            dialogueViewModel.audioUrls = dialogueViewModel.repository?.dao?.audioUrls
            dialogueViewModel.audioUrls?.observe(this) {
                // Rows are built from arr alone, but a URL update also rebuilds them, so the
                // adapter is recreated whichever of the two lists arrives last.
                audiosArr = it as ArrayList<String>
                setListForFullDilageToCourotine =
                    SetListForFullDialogesToCourotine(this)
                setListForFullDilageToCourotine.execute()

            }



            // on downmore click
            findViewById<TextView>(R.id.downmore).setOnClickListener {

                // A MediaPlayer is created when none exists just so isPlaying can be checked. A
                // playing clip is stopped and released before the unlock dialog opens.
                if (mPlayer == null)
                    mPlayer = MediaPlayer()
                if (mPlayer!!.isPlaying) {
                    mPlayer!!.stop()
                    mPlayer!!.release()
                    mPlayer = null
                }

                // Clears the playing flag on the last clicked row so the adapter stops showing it
                // as playing, once mCopyArray has been filled by a click or a list load.
                if (pos < mCopyArray.size) {
                    mCopyArray[pos].flag = false
                    listAdapter.notifyItemChanged(pos)
                }

                // Type 2 is the unlock dialog. onResume adds seven rows only when
                // AdState.unlockPending is set.
                showRewardVideoDialogue(2)
            }
        } catch (e: Exception) {
            // Any exception during setup is swallowed, and the back button below is still wired.
            e.message
        }
        findViewById<ImageView>(R.id.backbtn).setOnClickListener {
            finish()
        }

    }


    override fun onDestroy() {
        if (mPlayer == null)
            mPlayer = MediaPlayer()
        if (mPlayer!!.isPlaying) {
            mPlayer!!.stop()
            mPlayer = null
        }
        mPlayer?.release()
        // Unregistering pairs with registerReceiver in onCreate. Downloads still queued keep
        // running in DownloadManager, but this activity no longer sees them finish.
        unregisterReceiver(onDownloadComplete)
        // Only a loaded list has a row to clear.
        if (pos < mCopyArray.size) {
            mCopyArray[pos].flag = false
            listAdapter.notifyItemChanged(pos)
        }
        super.onDestroy()
    }


    /**
     * The adapter passes the tapped view and its own list. A tap on the play button plays a clip
     * or offers a download; a tap on any other view of the row leads toward LoadingActivity,
     * depending on the first-click and heart state.
     */
    @SuppressLint("SetTextI18n")
    override fun onItemClick(
        v: View?,
        position: Int,
        dialogesList: ArrayList<TextFlag>,
        isServer: Boolean,
        isConnectedToNet: Boolean
    ) {
        mDarray = dialogesList
        mPos = position
        pos = position
        // mDarray and mCopyArray both point to the adapter's list, so later flag writes through
        // mCopyArray change the rows the adapter draws.
        mCopyArray = dialogesList
        if (mPlayer == null)
            mPlayer = MediaPlayer()

        if (v!!.id == R.id.play) {
            playBtn = v
            // isConnectedToNet comes from the adapter. Without it, the consent dialog offers to
            // download the shown clips instead of playing.
            if (!isConnectedToNet) {
                showDownloadDialogue()
            } else {
                // lastPlayedPosition keeps the last played row so its flag can be cleared when a new row
                // starts.
                previousPlayedPosition = lastPlayedPosition
                lastPlayedPosition = position
                // If a clip is playing, its row is unmarked and the player is torn down, and a new
                // clip starts only when isServer is true. For example, tapping row 3 while row 1
                // plays clears row 1's flag, then plays row 3's file.
                if (mPlayer!!.isPlaying) {
                    dialogesList[previousPlayedPosition].flag = false
                    listAdapter.notifyItemChanged(previousPlayedPosition)
                    mPlayer!!.stop()
                    mPlayer!!.release()
                    mPlayer = null
                    if (isServer) {
                        try {
                            mPlayer = MediaPlayer()
                            // The path matches the destination beginDownload uses: Downloads/Pic
                            // Talk Audios/<arr[position]>.mp3.
                            mPlayer!!.setDataSource(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/Pic Talk Audios/" + arr[position] + ".mp3"
                            )
                            mPlayer!!.prepare()
                            mPlayer!!.start()
                        } catch (e: Exception) {
                            // If the file is missing or cannot be prepared, the row is redrawn
                            // without the playing flag and the method returns before the flag is
                            // set.
                            e.printStackTrace()
                            listAdapter.notifyItemChanged(position)
                            return
                        }

                        dialogesList[position].flag = true
                        listAdapter.notifyItemChanged(position)

                        // The completion listener clears the flag when the clip ends on its own.
                        mPlayer!!.setOnCompletionListener {
                            dialogesList[position].flag = false
                            listAdapter.notifyItemChanged(position)
                        }
                    }
                } else {
                    try {
                        // Releases the idle player made at the top and uses a new one, so every
                        // start runs on a freshly created MediaPlayer.
                        mPlayer!!.release()
                        mPlayer = MediaPlayer()
                        mPlayer!!.setDataSource(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/Pic Talk Audios/" + arr[position] + ".mp3"
                        )
                        mPlayer!!.prepare()
                        mPlayer!!.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listAdapter.notifyItemChanged(position)
                        return
                    }
                    // The row is marked as playing only once the file in the try block above
                    // plays.
                    dialogesList[position].flag = true
                    listAdapter.notifyItemChanged(position)

                    mPlayer!!.setOnCompletionListener {
                        dialogesList[position].flag = false
                        listAdapter.notifyItemChanged(position)
                    }
                }
            }
        } else {
            // Taps outside the play button need a network. dailogEvents logs the tap before any
            // branch is chosen.
            if (isNetworkAvailable()) {
                mPos = position
                dailogEvents(position)
                // The first dialogue click always shows the type 0 dialog, even when hearts
                // remain. Only when that flag is off does a heart count below 1 show type 1;
                // otherwise LoadingActivity opens directly. Each branch stops any playing clip.
                if (vpSharePreferences.isFirstDialogClick) {
                    if (mPlayer!!.isPlaying) {
                        dialogesList[position].flag = false
                        listAdapter.notifyItemChanged(position)
                        listAdapter.notifyDataSetChanged()
                        mPlayer!!.stop()
                        mPlayer!!.release()
                        mPlayer = null
                    }
                    showRewardVideoDialogue(0)
                } else if (vpSharePreferences.availHearts < 1) {
                    if (mPlayer!!.isPlaying) {
                        dialogesList[position].flag = false
                        listAdapter.notifyItemChanged(position)
                        mPlayer!!.stop()
                        mPlayer!!.release()
                        mPlayer = null
                    }
                    showRewardVideoDialogue(1)
                } else {
                    startActivity(
                        Intent(this, LoadingActivity::class.java)
                            .putExtra("dailog", dilaoeKeywordarr[position])
                    )
                    if (mPlayer!!.isPlaying) {
                        dialogesList[position].flag = false
                        listAdapter.notifyItemChanged(position)
                        mPlayer!!.stop()
                        mPlayer!!.release()
                        mPlayer = null
                    }
                }

            } else {
                showToast(this, "No Internet Connection:(")
            }
        }
    }

    /**
     * Stopping playback here means no clip keeps playing once the activity leaves the foreground,
     * and the playing row is unmarked for when it returns.
     */
    override fun onPause() {
        if (mPlayer == null)
            mPlayer = MediaPlayer()
        if (mPlayer!!.isPlaying) {
            mPlayer!!.stop()
            mPlayer!!.release()
            mPlayer = null
        }
        if (pos < mCopyArray.size) {
            mCopyArray[(pos)].flag = false
            listAdapter.notifyItemChanged(pos)
        }
        super.onPause()
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        // Refreshes the hearts count and the downmore button each time the activity comes back to
        // the foreground.
        super.onResume()

        Log.i("Awarded", " onResume ")
        findViewById<TextView>(R.id.hearts).text = vpSharePreferences.availHearts.toString()
        arrLength = vpSharePreferences.listLength
        val audiosFolder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Pic Talk Audios")
        isFileExist = audiosFolder.exists()
        // When the check fails, listLength is reset to 7 in prefs while arrLength keeps its value
        // for this pass. For example, arrLength 28 with a total of 30 hides the button, and the
        // next start reads 7 rows.
        if (isFileExist && arrLength <= vpSharePreferences.pref.getInt("total_list_length", 30) - 7) {
            findViewById<TextView>(R.id.downmore).visibility = VISIBLE
            Log.i("Awarded", " VISIBLE ")

        } else {
            findViewById<TextView>(R.id.downmore).visibility = GONE
            vpSharePreferences.listLength = 7
            Log.i("Awarded", " GONE ")
        }

        // After an unlock, the range grows by seven and only the new clips are queued: arrLength 7
        // becomes 14, i starts at 7, and the loop downloads indices 7 to 13. By then, arr and
        // audiosArr must hold at least the new arrLength entries.
        if (AdState.unlockPending) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage("Downloading Audios...")
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.max = 100
            progressDialog!!.show()
            arrLength += 7
            vpSharePreferences.listLength = arrLength
            val size: Int = arrLength
            var i: Int = arrLength - 7
            if (i < size) {
                do {
                    i++
                    Log.i("Awarded", " onResume " + arr[i - 1])
                    val song = audiosArr.get(i - 1)
                    beginDownload(song, arr.get(i - 1))
                } while (i < size)
            }
            // Clearing the flag keeps a later resume from adding another seven rows.
            AdState.unlockPending = false
        }


    }

    /**
     * Each call enqueues one request that saves the URL song to Downloads/Pic Talk
     * Audios/<name>.mp3, with a visible notification and permission to use metered and roaming
     * networks.
     */
    private fun beginDownload(song: String?, name: String?) {
        /*
       Create a DownloadManager.Request with all the information necessary to start the download
        */
        val request = DownloadManager.Request(Uri.parse(song))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "/Pic Talk Audios/${name}.mp3"
            )
            .setTitle(name)
            .setDescription("Downloading")
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)


        downloadID =
            downloadManager.enqueue(request) // enqueue puts the download request in the queue.

    }

    /**
     * Method to set event's dynamically
     */

    private fun dailogEvents(position: Int) {
        val eventValue = arr[position]
        // The event name is one-based: position 0 logs "dialoge no 1", with arr[0] as the value.
        val eventName = "dialoge no ${position + 1}"
        eventLog("10", eventValue, eventName)
    }

    /**
     * Rebuilds the list rows and installs a new adapter. Its scope is Main plus its own Job, so
     * onPreExecute and onPostExecute run on the main thread and doInBackground on IO.
     */
    class SetListForFullDialogesToCourotine() : CoroutineScope {
        lateinit var context: DailoguesList
        private var job: Job = Job()
        private lateinit var activityReference: WeakReference<DailoguesList>
        private lateinit var activity: DailoguesList

        override val coroutineContext: CoroutineContext
            get() = Main + job

        fun cancel() {
            job.cancel()
        }

        fun execute() {
            // execute replaces job with the launched coroutine, so cancel stops that coroutine
            // rather than the Job created at construction.
            job = launch {
                onPreExecute()
                val result = doInBackground()
                onPostExecute(result)
            }
        }

        private fun onPreExecute() {
            try {
                // Exceptions from the view lookup are ignored, so a missing view does not stop the
                // rebuild.
                activity.findViewById<ProgressBar>(R.id.SHOW_PROGRESS).visibility = VISIBLE
            } catch (e: Exception) {

            }
        }

        /**
         * Builds one TextFlag per entry for the first arrLength dialogues, all starting with the
         * flag false. While the fullDialogues observer has not filled arr, only the dialogues that
         * arr holds are taken.
         */
        private suspend fun doInBackground(): String = withContext(IO) {
            // For example, arrLength 14 with only 10 texts in arr builds 10 rows. With arr empty,
            // no rows are built and the adapter shows an empty list.
            val size = minOf(activity.arrLength, activity.arr.size)
            if (size > 0) {
                var i = 0
                do {
                    i++
                    val temp = TextFlag(activity.arr[i - 1], false)
                    // dialogueFlags belongs to this instance, and each rebuild creates a new
                    // instance, so rows never accumulate across rebuilds.
                    dialogueFlags.add(temp)
                } while (i < size)
            }
            return@withContext "GotResult"
        }

        private fun onPostExecute(result: String?) {
            activity.findViewById<ProgressBar>(R.id.SHOW_PROGRESS).visibility = GONE
            // mCopyArray and the adapter share dialogueFlags, so flag changes made by the activity
            // show once the adapter is notified.
            activity.mCopyArray = dialogueFlags
            val listAdapter = MemeAdapter(dialogueFlags, activity, activity)
            activity.findViewById<RecyclerView>(R.id.dailogesrecycler).setAdapter(listAdapter)
            // Until this first runs, listAdapter is uninitialized and mCopyArray is empty, which
            // the pos < mCopyArray.size checks elsewhere rely on.
            activity.listAdapter = listAdapter
            val dailoguesRecyclerView = activity.findViewById<RecyclerView>(R.id.dailogesrecycler)
            dailoguesRecyclerView.setLayoutManager(LinearLayoutManager(activity))

        }

        /**
         * The activity is read from the weak reference once and then held strongly in activity for
         * the helper's lifetime.
         */
        constructor(context: DailoguesList) : this() {
            this.context = context
            activityReference = WeakReference(context)
            activity = activityReference.get()!!


        }

        var dialogueFlags: ArrayList<TextFlag> = ArrayList()
    }

    /**
     * Copies the keyword list into keywordsCopy on IO while the progress bar is shown, then hides
     * the bar. It uses the same Main-plus-Job structure as the rows helper.
     */
    class SetListForKeyWordsCoroutine() : CoroutineScope {
        lateinit var context: DailoguesList
        private var job: Job = Job()
        private lateinit var activityReference: WeakReference<DailoguesList>
        private lateinit var activity: DailoguesList

        override val coroutineContext: CoroutineContext
            get() = Main + job

        fun cancel() {
            job.cancel()
        }

        fun execute() {
            job = launch {
                onPreExecute()
                val result = doInBackground()
                onPostExecute(result)
            }
        }

        private fun onPreExecute() {
            try {
                activity.findViewById<ProgressBar>(R.id.SHOW_PROGRESS).visibility = VISIBLE
            } catch (e: Exception) {

            }
        }

        private suspend fun doInBackground(): String = withContext(IO) {

            // The activity's keyword list is read here from the IO thread.
            val size = activity.dilaoeKeywordarr.size
            if (size > 0) {
                var i = 0
                do {
                    i++
                    keywordsCopy.add(activity.dilaoeKeywordarr.get(i - 1).toString())
                } while (i < size)
            }

            return@withContext "GotResult"
        }

        private fun onPostExecute(result: String?) {
            activity.findViewById<ProgressBar>(R.id.SHOW_PROGRESS).visibility = GONE

        }

        constructor(context: DailoguesList) : this() {
            this.context = context
            activityReference = WeakReference(context)
            activity = activityReference.get()!!
        }

        var keywordsCopy = ArrayList<String>()


    }

    companion object {
        var isPlaying = false
    }

}
