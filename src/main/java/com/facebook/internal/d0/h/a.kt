package com.facebook.internal.d0.h

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk as ContextProvider
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object a {
    /**
     * Last main-thread trace reported, as JSON text. It starts empty.
     */
    @JvmField
    var c_4 = ""
    @JvmField
    val b_3: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * d is the nested object a, not the outer object.
     */
    @JvmField
    val d: Runnable = a
    @JvmField
    val a_4 = Process.myUid()

    @JvmStatic
    fun a(activityManager: ActivityManager) {
        if (CrashShieldHandler.isObjectCrashing(com.facebook.internal.d0.h.a::class.java)) return
        var errors: List<ActivityManager.ProcessErrorStateInfo>? = null
        try {
            errors = activityManager.processesInErrorState
            // A null list means no process is in an error state.
            if (errors == null) return
            for (err in errors) {
                // Only not-responding entries for this process's uid count. Crashes and other
                // processes are skipped.
                if (err.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    err.uid == a_4) {
                    val thread: Thread = Looper.getMainLooper().thread
                    val stackTraceElements = thread.stackTrace
                    val stackTrace = JSONArray()
                    for (element in stackTraceElements) {
                        stackTrace.put(element.toString())
                    }
                    val traceStr = stackTrace.toString()
                    // A repeat of the last trace is not reported again.
                    if (traceStr != c_4 && InstrumentUtility.isSDKRelatedThread(thread)) {
                        c_4 = traceStr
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
                val context = ContextProvider.getApplicationContext()
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                com.facebook.internal.d0.h.a.a(activityManager)
            } catch (ignored: Exception) {
                // Failures while reading the process state are ignored
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, this)
            }
        }
    }
}
