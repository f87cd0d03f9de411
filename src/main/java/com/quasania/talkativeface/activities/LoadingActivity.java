/*
 * Loading screen that uploads the saved photo with the chosen dialog, can show a rewarded ad
 * first, and opens the result screen once a video id comes back. onCreate reads the file name and
 * path from preferences and wraps the file in a progress-reporting body. It then runs the upload
 * flow on the IO dispatcher and observes it as LiveData. Meanwhile a two-minute timer cycles
 * status messages and moves the progress bar. The timer, the isProcessing flag and the heart count
 * loaded in onResume are shared by the upload observer, the error handler and the back-press
 * dialog.
 */
package com.quasania.talkativeface.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.ads.AdState;
import app.ads.InterstitialLoadCallback;
import app.ads.InterstitialShowCallback;
import app.ads.PrefsHelper;
import app.ads.RewardClaimCallback;
import app.ads.RewardClaimListener;
import app.ads.VideoAdState;
import app.ads.VideoShowCallback;
import meme.core.ErrorLogCoroutine;
import app.model.PostCard;
import app.notify.ProgressRequestBody;
import meme.service.MemeRepository;
import meme.service.SetPhotoCoroutine;
import meme.service.SetPhotoCoroutineKt;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.quasania.talkativeface.model.MemeViewModel;
import com.rallato.pictalking.faceaianimator.R;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class LoadingActivity extends Hilt_LoadingActivity implements ProgressRequestBody.ProgressListener {
    public static final Companion Companion = new Companion();
    /**
     * Static so the id survives outside the instance and can be reached through Companion. It is
     * set when the upload returns and cleared after it is passed to ShowResult.
     */
    private static String vidid = "";
    /**
     * Loaded from preferences in onResume. It is decremented and written back when a result is
     * opened, and conditionally on back press.
     */
    private int availableHearts;
    public ProgressRequestBody body;
    /**
     * Index into arr for the current status message, clamped to 6 by the timer.
     */
    private int count;
    public File file;
    private int len;

    /**
     * Percentage shown on the progress bar by the timer, raised by 18 per tick in two steps.
     */
    private int loadingCounter;
    private int myPercentage;
    public CountDownTimer countDownTimer;
    private boolean showRewardAd;
    private final Lazy memeViewModelDelegate;

    private String whichDailog;
    private boolean isProcessing;
    private ArrayList<String> arr;
    private String fileName;
    private String filePath;

    /**
     * ViewModelLazy creates MemeViewModel on the first getValue, using the activity's
     * ViewModelStore and its Hilt-wrapped default factory.
     */
    public LoadingActivity() {
        LoadingActivityFactoryProducer factoryProducer =
                new LoadingActivityFactoryProducer(this);
        memeViewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MemeViewModel.class),
                new LoadingActivityStoreProducer(this), factoryProducer);
        whichDailog = "";
        // Starts true so a back press asks for confirmation until the upload result arrives.
        isProcessing = true;
        arr = new ArrayList<>();
        fileName = "";
        filePath = "";
    }


    private MemeViewModel getMemeViewModel() {
        return (MemeViewModel) this.memeViewModelDelegate.getValue();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // Seven messages, indexes 0 to 6, matching the clamp in the timer's onTick.
        arr.add("Connecting to server...");
        arr.add("Data Uploading to Server");
        arr.add("Applying algorithm");
        arr.add("Converting into video...");
        arr.add("posting dialog on video...");
        arr.add("getting result from server...");
        arr.add("Completing...");


        // String.valueOf turns a missing extra into the text "null" rather than a null reference.
        whichDailog = String.valueOf(getIntent().getStringExtra("dailog"));

        showRewardAd = getIntent().getBooleanExtra("showAd", false);
        Log.i("valuesShows", "onCreate: file path " + showRewardAd);


        // The ad path runs only when the caller passed showAd as true; the upload below starts
        // either way.
        if (showRewardAd) {
            Log.i("valuesShows", "should show ad");
            PrefsHelper prefs = new PrefsHelper(this);
            prefs.getListLength();
            AdState.pendingHearts = prefs.getAvailHearts();
            // Loading is asynchronous, so this request cannot supply the ad shown just below. That
            // step uses only an ad that is already cached.
            if (AdState.interstitialAd == null) {
                AdRequest request = new AdRequest.Builder().build();
                RewardedInterstitialAd.load(this, getResources().getString(R.string.reward_interstitial), request,
                        new InterstitialLoadCallback());
            }
            // Prefers the cached rewarded interstitial when it is flagged as loaded; otherwise
            // falls back to a cached rewarded video ad, if there is one.
            if (AdState.isAdLoaded) {
                // The Ref wrapper lets the reward listener and the full-screen callback share one
                // PrefsHelper instance.
                Ref.ObjectRef<PrefsHelper> prefsRef = new Ref.ObjectRef<>();
                PrefsHelper helper = new PrefsHelper(this);
                prefsRef.element = helper;
                if (AdState.interstitialAd != null) {
                    AdState.pendingHearts = helper.getAvailHearts();
                    RewardedInterstitialAd ad = AdState.interstitialAd;
                    if (ad != null) {
                        ad.show(this, new RewardClaimListener(1, prefsRef, this));
                    }
                    RewardedInterstitialAd shownAd = AdState.interstitialAd;
                    shownAd.setFullScreenContentCallback(new InterstitialShowCallback(this, 1, prefsRef));
                }
            } else {
                Ref.ObjectRef<PrefsHelper> prefsRef = new Ref.ObjectRef<>();
                PrefsHelper helper = new PrefsHelper(this);
                prefsRef.element = helper;
                if (VideoAdState.rewardedAd != null) {
                    VideoAdState.pendingHearts = helper.getAvailHearts();
                    RewardedAd ad = VideoAdState.rewardedAd;
                    if (ad != null) {
                        ad.show(this, new RewardClaimCallback(1, prefsRef, this));
                    }
                    RewardedAd shownAd = VideoAdState.rewardedAd;
                    shownAd.setFullScreenContentCallback(new VideoShowCallback(this, 1, prefsRef));
                }
            }

        }

        fileName = getVpSharePreferences().getPref().getString("file_name", "");
        filePath = getVpSharePreferences().getPref().getString("file_path", "");
        Log.i("filePath", "onCreate: file path " + filePath);

        setFile(new File(filePath));

        // Upload progress from this body is reported back to onProgressUpdate, because the
        // activity is passed as its listener.
        ProgressRequestBody progressBody = new ProgressRequestBody(getFile(), "img", this);


        MemeViewModel memeViewModel = getMemeViewModel();
        // The photo is sent as a form part named img, under the file name stored in preferences.
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                "img",
                fileName,
                progressBody
        );
        RequestBody dialogBody = RequestBody.create(MediaType.parse("multipart/form-data"), whichDailog);

        // The upload runs as a flow on the IO dispatcher and is observed as LiveData.
        MemeRepository repository = memeViewModel.repository;
        // The coroutine block performs the repository upload. FlowKt.flow turns it into a cold
        // flow, which runs only when the LiveData below becomes active.
        SetPhotoCoroutine uploadBlock = new SetPhotoCoroutine(repository, part, dialogBody);
        Flow<PostCard> flow = FlowKt.flow((Function2) uploadBlock);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Applies the same rule flowOn enforces: the context must not carry a Job. Dispatchers.IO
        // has none, so the check passes.
        if (dispatcher.get(Job.Key) != null) {
            String message = "Flow context cannot contain job in it. Had " + dispatcher;
            throw new IllegalArgumentException(message);
        }
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        // The IO dispatcher is not the empty context, so the upload is always shifted onto IO
        // threads here.
        if (!Intrinsics.areEqual(dispatcher, emptyContext)) {
            flow = FlowKt.flowOn(flow, dispatcher);
        }
        ErrorLogCoroutine errorHandler = new ErrorLogCoroutine(null);
        // A failed upload stops the loading messages and tells the user.
        errorHandler.onError = () -> {
            countDownTimer.cancel();
            ((TextView) findViewById(R.id.loadingmessage)).setText("Sorry, your Pic Talk couldn't be made :( please go back and try again");
        };
        Flow<PostCard> caughtFlow = SetPhotoCoroutineKt.catchErrors(flow, errorHandler);

        // The 5000 ms timeout keeps the upload running for five seconds after the observer goes
        // inactive, for example across a rotation, before it is cancelled. Results arrive on the
        // main thread.
        FlowLiveDataConversions.asLiveData(caughtFlow, emptyContext, 5000L).observe(this, video -> {

            ((RoundedProgressBar) findViewById(R.id.progressBar1)).setCornerRadius(36f, 36f, 36f, 36f);
            ((RoundedProgressBar) findViewById(R.id.progressBar1)).setProgressPercentage(100.0, true);
            // Clearing the flag lets later back presses leave without the confirmation dialog.
            setProcessing(false);
            vidid = video.getResult().getId();

            // Clears the first-dialog-click flag once a result has arrived.
            if (getVpSharePreferences().isFirstDialogClick()) {
                PrefsHelper prefs = getVpSharePreferences();
                prefs.editor.putBoolean("is_first_dialog_click", false);
                prefs.editor.apply();

            }

            eventLog("33", "user reached video scrn", "video screen");

            Log.i(
                    "Seazersize",
                    "onCreate: outersize = " + getVpSharePreferences().getAvailHearts()
            );
            // Waits one second and then checks the reward flag. If no reward was earned and at
            // least one heart is stored, the activity spends a heart and opens the result.
            new Handler().postDelayed(() -> {
                if (!AdState.rewardEarned) {
                    Log.i(
                            "Seazersize",
                            "onCreate: mediumsize = " + getVpSharePreferences().getAvailHearts()
                    );

                    if (getVpSharePreferences().getAvailHearts() > 0) {
                        Log.i(
                                "Seazersize",
                                "onCreate: innersize = " + getVpSharePreferences().getAvailHearts()
                        );

                        // For example, 3 hearts loaded in onResume become 2, which is saved before
                        // ShowResult opens.
                        availableHearts = availableHearts - 1;


                        getVpSharePreferences().setAvailHearts(availableHearts);
                        startActivity(new Intent(this, ShowResult.class).putExtra(
                                "from",
                                "online"
                        ).putExtra("videoid", vidid));
                        // Cleared after being copied into the intent, so a later screen does not
                        // reuse a stale id.
                        vidid = "";
                        finish();
                    }
                }

            }, 1000L);
        });
        initCountDownTimer();


    }


    public final ArrayList<String> getArr() {
        return arr;
    }

    public final ProgressRequestBody getBody() {
        return body;
    }

    public final int getCount() {
        return count;
    }

    public final File getFile() {
        return file;
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final int getLen() {
        return len;
    }

    public final int getLoadingCounter() {
        return loadingCounter;
    }

    public final int getMyPercentage() {
        return myPercentage;
    }

    public final CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }


    public final void initCountDownTimer() {


        // A 120000 ms run with 3000 ms ticks gives up to 40 ticks, and onFinish then shows
        // "done!".
        countDownTimer = new CountDownTimer(1000L * 60 * 2, 3000L) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Keeps the arr.get index in range. From the seventh tick on, the last message
                // ("Completing...") stays on screen.
                if (count > 6) {
                    count = 6;
                }


                // Together with the +15 below, each tick shows the value after +3 and then adds
                // 15. From 0 the bar shows 3, 21, 39, 57, 75, 93, and then 111 on the seventh
                // tick.
                loadingCounter = loadingCounter + 3;

                ((RoundedProgressBar) findViewById(R.id.progressBar1)).setCornerRadius(36f, 36f, 36f, 36f);
                ((RoundedProgressBar) findViewById(R.id.progressBar1))
                        .setProgressPercentage(loadingCounter, true);

                loadingCounter += 15;


                ((TextView) findViewById(R.id.loadingmessage)).setText(arr.get(count));
                count++;

            }

            @Override
            public void onFinish() {
                ((TextView) findViewById(R.id.loadingmessage)).setText("done!");

                countDownTimer.cancel();

            }
        }.start();

    }

    public final boolean isProcessing() {
        return isProcessing;
    }

    @Override
    public void onBackPressed() {
        // While processing, the user must confirm before leaving. setCancelable(false) forces a
        // choice between Yes and No.
        if (isProcessing) {
            new AlertDialog.Builder(this)
                    .setTitle("Stop Processing?")
                    .setMessage("Do you want to go back your Pic Talk is processing now...")
                    .setPositiveButton(
                            "Yes", (dialog, which) -> {
                                // The heart is spent on leaving only when exactly 2 hearts are
                                // stored; for example, 2 becomes 1.
                                if (getVpSharePreferences().getAvailHearts() == 2) {

                                    availableHearts = availableHearts - 1;


                                    getVpSharePreferences().setAvailHearts(availableHearts);
                                }
                                if (getVpSharePreferences().isFirstDialogClick()) {
                                    PrefsHelper prefs = getVpSharePreferences();
                                    prefs.editor.putBoolean("is_first_dialog_click", false);
                                    prefs.editor.apply();

                                }
                                // Calls the activity's own back behaviour, which skips this
                                // override and so does not reopen the dialog.
                                super.onBackPressed();
                            })
                    .setNegativeButton(
                            "No", (dialog, which) -> {
                                dialog.dismiss();
                                dialog.cancel();
                            }).setCancelable(false)
                    .setIcon(R.drawable.yellow_warning)

                    .show();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onProgressUpdate(int percentage) {
        // Reported values are shifted up by one, so 99 is logged and stored as 100.
        int percent = percentage + 1;
        Log.i("HowMu6", "" + percent);

        findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);

        myPercentage = percent;
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from updating views after destroy. The null check covers a destroy
        // that happens before the timer was created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads hearts from preferences each time the screen resumes, so decrements start from
        // the stored value.
        availableHearts = getVpSharePreferences().getAvailHearts();
    }

    public final void setArr(ArrayList<String> arr) {
        this.arr = arr;
    }

    public final void setBody(ProgressRequestBody body) {
        this.body = body;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setLen(int len) {
        this.len = len;
    }

    public final void setLoadingCounter(int loadingCounter) {
        this.loadingCounter = loadingCounter;
    }

    public final void setMyPercentage(int myPercentage) {
        this.myPercentage = myPercentage;
    }

    public final void setCountDownTimer(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    public final void setProcessing(boolean processing) {
        isProcessing = processing;
    }

    /**
     * Static accessors for vidid.
     */
    public static final class Companion {
        private Companion() {}

        public final String getVidid() {
            return LoadingActivity.vidid;
        }

        public final void setVidid(String s) {
            LoadingActivity.vidid = s;
        }
    }


}
