/*
 * Base activity that gives subclasses a preferences helper, an analytics logger, a short toast
 * helper and a network check. onCreate creates both lateinit fields, so eventLog, and any read of
 * vpSharePreferences, throws unless super.onCreate has already run.
 */
package com.quasania.talkativeface.activities

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.Toast

import app.ads.PrefsHelper

import com.google.firebase.analytics.FirebaseAnalytics

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity: AppCompatActivity(){

    lateinit var vpSharePreferences: PrefsHelper
    private lateinit var firebaseAnalytics: FirebaseAnalytics


    fun showToast(activity: Activity, msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }


    /**
     * Logs an analytics event named by name and attaches id, name and contentType as the item id,
     * item name and content type parameters.
     */
    fun eventLog(id: String, name: String, contentType: String) {
        val mBundle = Bundle()
        mBundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        mBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        mBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        firebaseAnalytics.logEvent(name, mBundle)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vpSharePreferences = PrefsHelper(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)



    }

    /**
     * Returns true only when an active network exists and reports connected, and false when there
     * is no active network; if a NullPointerException is thrown, the initial true is returned.
     */
    fun isNetworkAvailable(): Boolean {
        var flag = true
        try {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            flag = if (connectivityManager.activeNetworkInfo != null) {
                connectivityManager.activeNetworkInfo!!.isConnected
            } else {
                false
            }
        } catch (e: NullPointerException) {
        }
        return flag
    }

}
