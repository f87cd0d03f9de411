/*
 * Shows the splash layout, starts ad and Facebook SDK setup, syncs dialogue data when online, and
 * after 4000 ms moves on to SwiperActivity. Once ad initialization completes, rewarded loads start
 * only when the shared AdState and VideoAdState holders are empty, and requestNewInterstitial
 * separately loads an interstitial into mInterstitialAd. The load callback, the delayed runnable
 * and the content callbacks all share that field: the runnable shows the ad if one is present and
 * lets the ad's callbacks navigate, and otherwise navigates itself. When online, callRoom clears
 * the local dialogue table and registers a listener on the "dailoges" path that refills the table
 * from each snapshot.
 */
package com.quasania.talkativeface.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import androidx.activity.viewModels

import app.ads.AdState
import app.ads.InterstitialLoadCallback
import app.ads.PrefsHelper
import app.ads.VideoAdState
import app.ads.VideoLoadCallback

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import c.h.c.g_2
import c.h.c.n.b
import c.h.c.n.c_2
import c.h.c.n.e_2
import c.h.c.n.f_2
import c.h.c.n.h_2
import c.h.c.n.l_2
import c.h.c.n.o
import c.h.c.n.s.p0
import c.h.c.n.s.t0
import c.h.c.n.s.w
import c.h.c.n.s.w0.j_2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.common.internal.Preconditions
import com.rallato.pictalking.faceaianimator.R

import dialogue.db.Dialogue
import dialogue.db.DialogueRepository
import dialogue.db.DialogueViewModel

import androidx.appcompat.app.AppCompatActivity

import java.util.HashSet
import java.util.Objects

class Splash :

    AppCompatActivity() {

        lateinit var vpSharePreferences: PrefsHelper
        /**
         * Set only by a successful interstitial load, and set back to null on load failure, on
         * show, on dismissal, on failed show and in onDestroy; the runnable reads it to choose
         * between showing the ad and navigating directly.
         */
        var mInterstitialAd: InterstitialAd? = null
        private val dialogueViewModel: DialogueViewModel by viewModels()
        private var mFirebaseInstance: h_2? = null

        private var mFirebaseDatabase: f_2? = null

        var handler: Handler? = null

        /**
         * Runs once, 4000 ms after onCreate. If an ad is held, it is shown and navigation waits
         * for its content callback. Otherwise SwiperActivity is opened and the splash finishes; an
         * exception while starting the activity is swallowed, which leaves the splash on screen.
         */
        private val runnable = Runnable {
            if (mInterstitialAd != null) {
                // Show the ad if it's ready
                if (mInterstitialAd != null) {
                    mInterstitialAd!!.show(this@Splash)
                }
            } else {
                try {



                    val intent = Intent(this@Splash, SwiperActivity::class.java)
                    startActivity(intent)
                    finish()
                } catch (e: Exception) {
                }
            }
        }


        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_splash)
            vpSharePreferences = PrefsHelper(this)
            // The lambda runs only after ad initialization completes, so the two rewarded loads
            // start then, while requestNewInterstitial below is issued without waiting for it.
            MobileAds.initialize(
                this
            ) { initializationStatus ->

                val interstitial = PrefsHelper(this)
                val list_length = interstitial.getListLength()

                // The pending count is copied from availHearts only when the stored list length is
                // non-null.
                if (list_length != null) {
                    AdState.pendingHearts = interstitial.availHearts
                }

                // A load starts only while AdState.interstitialAd is null; its result is passed to
                // InterstitialLoadCallback.
                if (AdState.interstitialAd == null) {
                    val adRequest: AdRequest = AdRequest.Builder().build()
                    RewardedInterstitialAd.load(
                        this,
                        resources.getString(R.string.reward_interstitial),
                        adRequest,
                        InterstitialLoadCallback()
                    )
                }
                // Reads the list length again through a second helper instance and applies the
                // same non-null rule to VideoAdState.
                val video = PrefsHelper(this)
                val list_length_v = video.getListLength()

                if (list_length_v != null) {
                    VideoAdState.pendingHearts  = video.availHearts
                }

                // The same guard applies: the rewarded video load starts only while
                // VideoAdState.rewardedAd is null.
                if (VideoAdState.rewardedAd == null) {
                    val adRequest: AdRequest = AdRequest.Builder().build()
                    RewardedAd.load(
                        this,
                        resources.getString(R.string.reward_video_ad),
                        adRequest,
                        VideoLoadCallback()
                    )
                }
            }


            // Facebook SDK settings
            val loggingBehaviors: Set<LoggingBehavior> = FacebookSdk.getLoggingBehaviors()
            FacebookSdk.setAutoInitEnabled(true)


            FacebookSdk.fullyInitialize()



            // The interstitial load starts before the timer is posted, so it has about 4000 ms to
            // arrive; an ad that loads after the runnable has navigated is never shown by this
            // activity.
            requestNewInterstitial()
            callRoom()
            // A Handler built with no arguments uses the current thread's looper, here the main
            // thread, so the runnable runs on the UI thread.
            handler = Handler()
            handler!!.postDelayed(runnable, 4000)


        }

        /**
         * Uses the same rule as BaseActivity, which Splash does not extend: true only when
         * connected, false when there is no active network, and the initial true if a
         * NullPointerException is thrown.
         */
        fun isNetworkAvailable(): Boolean {
            var isNetworkAvailable = true
            try {
                val connectivityManager =
                    this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (connectivityManager.activeNetworkInfo != null) {
                    isNetworkAvailable =
                        connectivityManager.activeNetworkInfo!!.isConnected
                } else {
                    isNetworkAvailable = false
                }
            } catch (e: NullPointerException) {
            }

            return isNetworkAvailable
        }

        /**
         * On success the ad is stored and its content callbacks are installed at once, so they are
         * in place before the runnable can call show.
         */
        private fun requestNewInterstitial() {
            var adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                this,
                this@Splash.resources.getString(R.string.interstitial_full_screen),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        // Dismissal clears the field and then opens SwiperActivity, so once the ad
                        // has been shown, the splash leaves only through this callback or the
                        // failed-show one.
                        mInterstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // Navigation happens on dismissal, or at once when the ad fails
                                // to show.
                                mInterstitialAd = null


                                try {
                                    val intent = Intent(this@Splash, SwiperActivity::class.java)
                                    startActivity(intent)
                                    finish()
                                } catch (e: Exception) {
                                }
                            }

                            // A failed show clears the field and navigates immediately, so the
                            // splash does not stay open with nothing shown.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                mInterstitialAd = null
                                Log.d("TAG", "The ad failed to show.")
                                startActivity(Intent(this@Splash, SwiperActivity::class.java))
                                finish()
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Set the ad reference to null so you don't show the ad a second time.
                                mInterstitialAd = null
                                Log.d("TAG", "The ad was shown.")
                            }
                        })
                    }

                    // The field stays null here, so when the timer fires the runnable takes the
                    // direct-navigation branch.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // Handle the error
                        mInterstitialAd = null
                    }
                })
        }

        /**
         * Does nothing when offline. When online, it clears the dialogue table, resolves the
         * database URL, builds the "dailoges" reference and registers a listener on it; the
         * exceptions thrown along the way are not caught here, so they propagate out of onCreate.
         */
        private fun callRoom() {

            if (isNetworkAvailable()) {
                val repository = dialogueViewModel.repository
                if (repository != null) {
                    // This clear runs only when a repository exists; the listener clears the table
                    // again on every update.
                    DialogueRepository.DeleteDialoguesTask(repository.dao).execute()
                }

                // [START initialize_database_ref]
                val firebaseApp: g_2 = g_2.b()
                firebaseApp.a()

                // f.c_4 is used when set; otherwise a URL is built from f.g with a fixed prefix
                // and suffix, and if f.g is also null, e_2 is thrown.
                var url =  firebaseApp.f.c_4
                if (url == null) {
                    firebaseApp.a()
                    if (firebaseApp.f.g == null) {
                        throw e_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.")
                    }
                    url = "https://" + firebaseApp
                        .f.g + "-default-rtdb.firebaseio.com"
                }

                // Initialize FirebaseDatabase
                var firebaseDatabase: h_2? = null
                // An empty URL throws before any lookup; the null checks and the component lookup
                // then run under a lock on the h_2 class.
                synchronized(h_2::class.java) {
                    if (TextUtils.isEmpty(url)) {
                        throw e_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.")
                    }
                    Preconditions.checkNotNull(firebaseApp, "Provided FirebaseApp must not be null.")
                    firebaseApp.a()
                    val databaseComponent = firebaseApp.g.a(c.h.c.n.i_2::class.java)
                    Preconditions.checkNotNull(databaseComponent,
                        "Firebase Database component is not present."
                    )

                    // Parse the url; it must point to the database root
                    var parsedUrl =
                        j_2.c(url)
                    // parsedUrl.b must be empty, so a URL that carries a path after the root
                    // throws e_2 naming that path; only parsedUrl.a is passed on to
                    // databaseComponent.a.
                    if (!parsedUrl.b.isEmpty()) {
                        throw e_2("Specified Database URL '" + url
                                + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                                + parsedUrl.b.toString())
                    }
                    firebaseDatabase = databaseComponent.a(parsedUrl.a)
                }
                // [END initialize_database_ref]

                c.h.c.n.s.w0.k_2.b("dailoges")
                // "dailoges" is the child key both here and in the check above, and it must match
                // the stored key exactly, spelling included.
                val path =  c.h.c.n.s.k_2("dailoges")
                // Field c is set under a lock on the instance, and only while it is still null,
                // built from b, a and the instance itself; a must be non-null first.
                synchronized(firebaseDatabase!!){
                    if (firebaseDatabase!!.c == null) {
                        Objects.requireNonNull(firebaseDatabase!!.a)
                        firebaseDatabase!!.c =
                             w.a(
                                firebaseDatabase!!.b,
                                firebaseDatabase!!.a,
                                firebaseDatabase!!
                            )
                    }
                }
                val root = firebaseDatabase!!.c
                // The reference combines root and path and is kept in mFirebaseDatabase; its c_4
                // also feeds the registration key below.
                val standardReference =  f_2(root, path)
                mFirebaseDatabase = standardReference

                // [START read_message]
                // Read from the database
                val eventListener: o =
                    object : o {
                        // Each call deletes all rows and then queues one insert per child of the
                        // snapshot; for example, a snapshot with three children queues three
                        // Dialogue inserts.
                        override fun onDataChange(dataSnapshot: c_2) {
                            // This method is called once with the initial value and again
                            // whenever data at this location is updated.

                            val iterator = dataSnapshot.a_4.iterator()

                            // Extract each value from the snapshot
                            DialogueRepository.DeleteDialoguesTask(dialogueViewModel.repository.dao).execute()
                            for (child in b(dataSnapshot, iterator)) {
                                val noteDataSnapshot = child as c_2
                                // Each field comes from a named child ("dialog_keyword",
                                // "full_dialoge", "audio") converted with String::class.java, so
                                // these names must match the stored child names exactly.
                                val dKeyWords  = c.h.c.n.s.w0.l.a.b(noteDataSnapshot
                                    .a(
                                        "dialog_keyword"
                                    ).a_4.q.value, String::class.java)
                                    .toString()
                                val dFullDialoges = c.h.c.n.s.w0.l.a.b(
                                    noteDataSnapshot
                                        .a("full_dialoge").a_4.q.value, String::class.java
                                ).toString()
                                val dAudio_Link = c.h.c.n.s.w0.l.a.b(
                                    noteDataSnapshot.a("audio").a_4.q.value,String::class.java
                                ).toString()

                                Log.i(
                                    "stireData",
                                    "dKeyWords = $dKeyWords ,dFullDialoges = $dFullDialoges , dAudio_Link= $dAudio_Link "
                                )

                                // Each update first clears the table above, so repeated updates
                                // while the listener is attached replace the dialogues.
                                DialogueRepository.InsertDialogueTask(dialogueViewModel.repository.dao).execute(
                                    (Dialogue(
                                        dKeyWords.toString(),
                                        dFullDialoges.toString(),
                                        dAudio_Link.toString()
                                    ))
                                )
                            }

                        }

                        // Cancellation is only logged under the "stireData" tag; the table keeps
                        // whatever rows it already had.
                        override fun onCancelled(dError: c.h.c.n.d) {
                            Log.i("stireData",
                                "Failed to read value.",
                                e_2("Firebase Database error: " + dError.d)
                            )
                        }
                    }



                // Record the listener registration and attach it to the reference
                val registration = p0(root, eventListener, c.h.c.n.s.x0.k_2(path, standardReference.c_4))
                val registrationManager = t0.a
                // Under a lock on registrationManager.b, the registration is appended to the list
                // stored under itself, and that list is created on first use; when
                // registration.e().b() is false, it is also filed under a second key derived from
                // e().a.
                synchronized(registrationManager.b) {
                    var registrations: MutableList<c.h.c.n.s.i_2>? = registrationManager.b[registration]
                    if (registrations == null) {
                        registrations = ArrayList()
                        registrationManager.b[registration] = registrations
                    }
                    registrations.add(registration)
                    if (!registration.e().b()) {
                        val defaultRegistration = registration.a(c.h.c.n.s.x0.k_2.a(registration.e().a))
                        var defaultRegistrations: MutableList<c.h.c.n.s.i_2>? = registrationManager.b[defaultRegistration]
                        if (defaultRegistrations == null) {
                            defaultRegistrations = ArrayList()
                            registrationManager.b[defaultRegistration] = defaultRegistrations
                        }
                        defaultRegistrations.add(registration)
                    }
                    // After filing, c_4 is set, both j_2.b checks run, and b points to the
                    // manager, all before root.l is called.
                    registration.c_4 = true
                    j_2.b(!registration.g(), "")
                    j_2.b(registration.b == null, "")
                    registration.b = registrationManager
                }
                // Only after the bookkeeping above is root.l given an l_2 that wraps the reference
                // and the registration.
                root.l(l_2(standardReference, registration))
            }
        }


        /**
         * The posted runnable is removed here, so it cannot run after destroy.
         */
        override fun onDestroy() {

            if (mInterstitialAd != null) {
                mInterstitialAd = null
            }

            // Removing the callback and dropping the handler here means the posted runnable cannot
            // start SwiperActivity after the splash is destroyed.
            if (handler != null) {
                handler!!.removeCallbacks(runnable)
                handler = null
            }

            super.onDestroy()
        }
    }
