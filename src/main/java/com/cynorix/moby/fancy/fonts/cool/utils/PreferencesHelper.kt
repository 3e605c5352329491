/*
 * Keeps subscription booleans in SharedPreferences. hasSubscription lives in a file named after
 * the package plus "_preference". setPremium writes to a separate file named by
 * AppConstants.premium, under the same key, so the two flags never read each other's value.
 */
package com.cynorix.moby.fancy.fonts.cool.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class PreferencesHelper(app: Context) {
    private val preferences: SharedPreferences = app.getSharedPreferences(app.packageName + "_preference", Context.MODE_PRIVATE)

    /**
     * Reads false until a value has been stored. The setter uses apply, which saves
     * asynchronously.
     */
    var hasSubscription: Boolean
        get() = preferences.getBoolean(PREFS_HAS_SUBSCRIPTION, false)
        set(value) = preferences.edit().putBoolean(PREFS_HAS_SUBSCRIPTION, value).apply()

    companion object {
        private const val PREFS_HAS_SUBSCRIPTION = "hasSubscription"
    }
    @SuppressLint("CommitPrefEdits")
    fun setPremium(context: Application,premium: Boolean) {
        val sPref: SharedPreferences = context.getSharedPreferences(
            AppConstants.premium,
            AppConstants.prefsMode
        )
        val ed = sPref.edit()
        ed.putBoolean(AppConstants.premium, premium)
        // commit writes to storage before returning, unlike the apply used by hasSubscription.
        ed.commit()
    }
}
