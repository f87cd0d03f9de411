/*
 * Plays a generated video, either streamed from the media host by its id or from a local URI
 * passed as the "from" extra, and lets the user download or share it. In online mode, downloads go
 * through DownloadManager. beginDownload enqueues a request and stores its id. The
 * onDownloadComplete receiver, registered in onCreate and unregistered in onDestroy, matches that
 * id, posts a sticky VideoDownloadedEvent and, if a share was requested, hands the saved file to
 * shareVideo. An interstitial ad loads at start; leaving an online video shows it if it has
 * loaded, and the ad callbacks finish the activity. Local videos skip both the download and the ad
 * and share their path directly.
 */
package com.quasania.talkativeface.activities

import android.app.AlertDialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.net.toUri
import androidx.core.view.isVisible

import app.ads.VideoDownloadedEvent

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.rallato.pictalking.faceaianimator.R
import com.rallato.pictalking.faceaianimator.databinding.ShowResultBinding

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_show_result.*

import org.greenrobot.eventbus.EventBus

class ShowResult : BaseActivity() {
    private lateinit var binding: ShowResultBinding
    private var mInterstitialAd: InterstitialAd? = null

    lateinit var downloadManager: DownloadManager
    /**
     * Id of the most recently enqueued download, 0 until beginDownload runs; each new download
     * overwrites it, so the receiver reacts only to the latest one.
     */
    private var downloadID: Long = 0
    /**
     * Set from the "from" extra in onCreate. The literal "online" selects streaming, and any other
     * value is played as a URI; a missing extra becomes the text "null" through toString().
     */
    var fromWhere: String = "online"
    var id: String = "2b29724f3f7b4119830952f99b318ba6"
    /**
     * Counter stored in preferences under "download_again"; beginDownload uses it to prefix the
     * file name when a video is downloaded again.
     */
    var downloadAgain: Int = 0

    /**
     * File name without extension of the latest download; the completion receiver builds the share
     * path and the event label from it.
     */
    var filerName: String = "hiworld"
    /**
     * Downloads-relative path of the latest download, set by beginDownload and read only by the
     * completion log.
     */
    var finalPath: String = ""
    var progressDialog: ProgressDialog? = null
    /**
     * Becomes true once a local video is prepared; back then finishes at once, with no ad.
     */
    var fromOffline = false
    /**
     * Set when the interstitial is shown, so a video that finishes preparing afterwards is not
     * restarted behind the ad.
     */
    private var isAdshown: Boolean = false
    /**
     * Set by the online share button so the completion receiver shares the file once it is saved;
     * cleared after sharing.
     */
    var shouldShare: Boolean = false

    // The media host is a setting (default: the address the app was made for).
    val mediaHost: String
        get() = vpSharePreferences.pref.getString("media_host", "https://media-host.example")!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShowResultBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Any exception while reading extras or setting the first views is swallowed, and setup
        // continues with the field defaults.
        try {
            fromWhere = intent.getStringExtra("from").toString()
            id = intent.getStringExtra("videoid").toString()
            downloadAgain = vpSharePreferences.pref.getInt("download_again", 0)
            videoprogress.bringToFront()
            videoprogress.visibility = View.GONE
            binding.video.contentDescription = "Loading"
            binding.mediaController.setVisibility(View.GONE)
            binding.ballLoading.setVisibility(View.VISIBLE)
        } catch (e: Exception) {
        }

        progressDialog = ProgressDialog(this)



        downloadManager =
            getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        downloadvid.isEnabled = true


        // Loading starts before any button can be pressed; until the load callback fires,
        // mInterstitialAd stays null and back simply finishes.
        requestNewInterstitial()

        //broadcast receiver
        registerReceiver(
            onDownloadComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )



        // Online mode streams mediaHost + "/videos/" + id; the download and share controls become
        // visible only once the player is prepared.
        if (fromWhere == "online") {

            binding.video.setVideoURI((mediaHost + "/videos/" + id).toUri())
            binding.video.requestFocus()
            binding.video.start()
            binding.video.setOnPreparedListener {
                videoprogress.visibility = View.GONE
                downloadvid.visibility = View.VISIBLE
                sharevid.visibility = View.VISIBLE
                downloadvid.alpha = 1F

                binding.ballLoading.setVisibility(View.GONE)
                binding.mediaController.setVisibility(View.VISIBLE)
                binding.video.setMediaController(binding.mediaController)
                // Playback restarts only if the ad has not been shown, so a video that prepares
                // after back was pressed stays paused.
                if (!isAdshown) {
                    binding.video.start()

                }
            }

            fromOffline = false

            // In online mode, sharing first downloads the file; the spinner stays up until the
            // completion receiver dismisses it or onResume does.
            sharevid.setOnClickListener {

                progressDialog!!.apply {
                    setMessage("Downloading video...")
                    setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    setCanceledOnTouchOutside(false)
                    max = 100
                    show()

                }
                beginDownload(mediaHost + "/videos/" + id)
                shouldShare = true
                eventLog(
                    "31",
                    "share btn clicked",
                    "share video btn fab in video page"
                )
            }

        } else {

            if (videoprogress.isVisible) {
                videoprogress.visibility = View.GONE
            }
            // There is no download in this branch; the download and downloads-list buttons are
            // hidden, and offline_sharevid is the share control left visible.
            binding.video.setVideoURI(fromWhere.toUri())
            binding.video.requestFocus()
            binding.video.start()
            binding.video.setOnPreparedListener {
                downloadvid.visibility = View.INVISIBLE
                sharevid.visibility = View.VISIBLE
                showvidDownloads.visibility = View.INVISIBLE
                sharevid.visibility = View.INVISIBLE
                offline_sharevid.visibility = View.VISIBLE
                fromOffline = true
                binding.ballLoading.setVisibility(View.GONE)
                binding.mediaController.setVisibility(View.VISIBLE)
                binding.video.setMediaController(binding.mediaController)
                shouldShare = false
            }

            offline_sharevid.setOnClickListener {
                shareVideo("Pic Talk video", fromWhere)
                eventLog(
                    "31",
                    "share btn clicked",
                    "share video btn fab in video page"
                )
            }
            sharevid.setOnClickListener {
                shareVideo("Pic Talk video", fromWhere)
                eventLog(
                    "31",
                    "share btn clicked",
                    "share video btn fab in video page"
                )
            }

        }


        // Same logic as onBackPressed: for an online video with a loaded ad, the ad is shown and
        // its callbacks call finish(); otherwise the activity finishes immediately.
        resultbackbtn.setOnClickListener {

            if (!fromOffline) {
                binding.video.pause()
                if (mInterstitialAd != null) {
                    mInterstitialAd?.show(this@ShowResult)
                    isAdshown = true
                    binding.video.pause()
                } else {
                    finish()
                }
            } else {
                finish()
            }


        }

        downloadvid.setOnClickListener {

            beginDownload(mediaHost + "/videos/" + id)
            eventLog(
                "30",
                "downloading btn clicked",
                "download video btn fab in video page"
            )
            // Disabled after one tap so this button cannot enqueue a second download; only
            // onCreate sets it enabled.
            downloadvid.isEnabled = false


        }

        showvidDownloads.setOnClickListener {

            startActivity(Intent(this, DownlaodsAct::class.java))
            eventLog(
                "32",
                "showing saved videos",
                "download icon for showing saved videos result showning page"
            )
        }






    }

    /**
     * Enqueues a DownloadManager request into Downloads/Pic Talk and records downloadID, filerName
     * and finalPath for the receiver. If a file with the timestamp name already exists, the user
     * chooses between downloading again under a counter-prefixed name and opening the downloads
     * screen.
     */
    private fun beginDownload(url: String) {

        var urlRef = url
        // The date and the 24-hour clock make the name: a download on 2024-05-06 at 15:04:05 gets
        // fun_2024-05-06_15-04-05.
        val sdf = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US)
        val filename = "fun_" + sdf.format(Date())
        finalPath = Environment.DIRECTORY_DOWNLOADS + "/Pic Talk/" + filename + ".mp4"
        val existingFile =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Pic Talk/" + filename + ".mp4")
        if (existingFile.exists()) {
            AlertDialog.Builder(this).setTitle("Download Again?")
                .setMessage("This video is already downloaded, download it any way?")
                .setPositiveButton("Download Again") { _, _ ->
                    Toast.makeText(
                        this,
                        "Download Started:)\n please wait",
                        Toast.LENGTH_SHORT
                    ).show()

                    // The counter is incremented twice here. With downloadAgain at 3, the
                    // preference is written as 4 and the file name gets prefix 5, giving
                    // 5fun_2024-05-06_15-04-05.
                    vpSharePreferences.editor.putInt("download_again", ++downloadAgain).apply()
                    filerName = (++downloadAgain).toString() + filename
                    Log.i("filename", "${filename}")
                    val request =
                        DownloadManager.Request("${urlRef}".toUri()).setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE
                        ).setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            "/Pic Talk/${filerName}.mp4"
                        )
                            .setTitle(filename)
                            .setDescription("Downloading")
                            .setAllowedOverMetered(true)
                            .setAllowedOverRoaming(true)
                    // onDownloadComplete compares incoming broadcasts against this returned id.
                    downloadID = downloadManager.enqueue(request)
                }.setNegativeButton("Go to Downloads") { dialog, _ ->
                    startActivity(Intent(this, DownlaodsAct::class.java))
                    dialog.dismiss()
                    dialog.cancel()
                }.setCancelable(false)
                .setIcon(R.drawable.yellow_warning).show()
        } else {
            Toast.makeText(this, "Download Started:)\n please wait", Toast.LENGTH_SHORT).show()
            filerName = filename
            Log.i("filename", "${filename}")

            val request =
                DownloadManager.Request("${urlRef}".toUri()).setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE
                ).setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "/Pic Talk/${filename}.mp4"
                )
                    .setTitle(filename)
                    .setDescription("Downloading")
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true)
            downloadID = downloadManager.enqueue(request)
        }
    }

    /**
     * Does not call super. With an ad loaded, the activity stays open behind the ad and is
     * finished by the ad callbacks.
     */
    override fun onBackPressed() {

        if (!fromOffline) {
            if (binding.video.isPlaying) {
                binding.video.pause()
            }

            if (mInterstitialAd != null) {
                mInterstitialAd?.show(this@ShowResult)
                isAdshown = true

                if (binding.video.isPlaying) {
                    binding.video.pause()
                }
            } else {
                finish()
            }
        } else {
            finish()
        }


    }


    /**
     * Clears the ad reference and pauses playback, then unregisters the receiver.
     * unregisterReceiver throws if the receiver was never registered, so the registration in
     * onCreate must stay unconditional.
     */
    override fun onDestroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd = null
        }
        if (binding.video.isPlaying) {
            binding.video.pause()
        }

        unregisterReceiver(onDownloadComplete)
        super.onDestroy()
    }

    /**
     * Dismisses the share spinner when the user returns, for example from the share chooser;
     * progressDialog is created in onCreate, so it is non-null here.
     */
    override fun onResume() {
        super.onResume()
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }


    /**
     * Loads a single interstitial. Every callback path clears mInterstitialAd and nothing here
     * reloads it, so at most one ad is shown per screen.
     */
    private fun requestNewInterstitial() {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(this,
            resources.getString(R.string.bidding_interstitial_full_screen),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd

                    mInterstitialAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            // Dismissing the ad, or failing to show it, is what finishes the
                            // activity when back was pressed with an ad loaded. Neither back
                            // handler calls finish() in that case.
                            override fun onAdDismissedFullScreenContent() {
                                mInterstitialAd = null
                                binding.video.pause()
                                finish()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                                mInterstitialAd = null

                                Log.d("TAG", "The ad failed to show.")
                                finish()
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Dropping the reference once the ad is shown means later back
                                // presses in this activity take the finish path.
                                mInterstitialAd = null
                                Log.d("TAG", "The ad was shown.")
                            }
                        }
                }
            })
    }

    /**
     * Receives every completed download in the system. A broadcast without an id yields -1, which
     * never matches downloadID, so it is ignored.
     */
    private val onDownloadComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            //Fetching the download id received with the broadcast
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            //Checking if the received broadcast is for our enqueued download by matching download id
            if (downloadID == id) {
                Log.i("filename", "download completed :-)${finalPath}")
                Toast.makeText(this@ShowResult, "Download Completed :)", Toast.LENGTH_LONG).show()
                vpSharePreferences.setVidAvail(true)
                showvidDownloads.alpha = 1F
                showvidDownloads.isEnabled = true

                // Posted sticky so a subscriber that registers later still receives the latest
                // file name and flag.
                EventBus.getDefault().postSticky(
                    VideoDownloadedEvent().apply {
                        flag = true
                        label = filerName
                    }
                )


                if (shouldShare) {

                    progressDialog!!.apply {
                        hide()
                        dismiss()
                    }// kill the progress dialog manually
                    // The share path is rebuilt from filerName under the external storage root, to
                    // match the destination set in beginDownload.
                    shareVideo("Pic Talk", "/storage/emulated/0/Download/Pic Talk/${filerName}.mp4")
                    shouldShare = false
                }

            }
        }
    }

    /**
     * Scans the path into the media store and builds the ACTION_SEND intent inside the scan
     * callback, because the content URI put in EXTRA_STREAM comes from that scan. If the scan
     * fails, the URI is null and the chooser opens without a stream. The callback's path parameter
     * shadows the argument.
     */
    fun shareVideo(title: String?, path: String) {

        MediaScannerConnection.scanFile(this, arrayOf(path), null) { path, uri ->


            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "video/*"
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TITLE, title)
                putExtra(
                    Intent.EXTRA_TEXT,
                    "I made this video on pic talk check it out \n https://play.google.com/store/apps/details?id=$packageName"
                )
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            }

            startActivity(Intent.createChooser(intent, getString(R.string.str_share_this_video)))

        }
    }
}
