/*
 * Detects when this app's process is reported as not responding and records the main thread's
 * stack. The nested Runnable a gets the ActivityManager from the SDK's application context and
 * calls checkProcessError, which scans the processes in error state for a NOT_RESPONDING entry
 * with this process's uid. The stack becomes a JSON array string and is saved as InstrumentData
 * only when it differs from previousStackTrace and the thread counts as SDK related, so a repeated
 * hang is stored once. Both paths pass unexpected throwables to CrashShieldHandler.
 */
package com.facebook.internal.d0.h

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object a {
    @JvmField
    var previousStackTrace = ""
    @JvmField
    val scheduledExecutorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * anrDetectorRunnable is the nested object a, not the outer object.
     */
    @JvmField
    val anrDetectorRunnable: Runnable = a
    /**
     * Uid of this process, used to pick out its own entries among the processes in error state.
     */
    @JvmField
    val myUid = Process.myUid()

    @JvmStatic
    fun checkProcessError(activityManager: ActivityManager) {
        if (CrashShieldHandler.isObjectCrashing(com.facebook.internal.d0.h.a::class.java)) return
        var errors: List<ActivityManager.ProcessErrorStateInfo>? = null
        try {
            errors = activityManager.processesInErrorState
            if (errors == null) return
            for (err in errors) {
                if (err.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    err.uid == myUid) {
                    // The stack is read from the main looper's thread, not taken from the error
                    // entry.
                    val thread: Thread = Looper.getMainLooper().thread
                    val stackTraceElements = thread.stackTrace
                    val stackTrace = JSONArray()
                    for (element in stackTraceElements) {
                        stackTrace.put(element.toString())
                    }
                    val traceStr = stackTrace.toString()
                    if (traceStr != previousStackTrace && InstrumentUtility.isSDKRelatedThread(thread)) {
                        previousStackTrace = traceStr
                        InstrumentData.Builder.build(err.shortMsg, traceStr).save()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, com.facebook.internal.d0.h.a::class.java)
        }
    }

    object a : Runnable {
        override fun run() {
            if (CrashShieldHandler.isObjectCrashing(this)) return
            try {
                val context = FacebookSdk.getApplicationContext()
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                com.facebook.internal.d0.h.a.checkProcessError(activityManager)
            } catch (ignored: Exception) {
                // Failures while reading the process state are ignored
            } catch (e: Throwable) {
                // Exceptions are dropped silently; only other Throwables, such as Errors, reach
                // the crash shield.
                CrashShieldHandler.handleThrowable(e, this)
            }
        }
    }
}
