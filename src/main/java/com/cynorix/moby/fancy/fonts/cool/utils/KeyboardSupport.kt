package com.cynorix.moby.fancy.fonts.cool.utils

import android.content.ComponentName
import android.content.Context
import android.provider.Settings

object KeyboardSupport {
    /**
     * DEFAULT_INPUT_METHOD holds a flattened ComponentName such as "pkg/.Service". A missing or
     * unparsable value counts as not set.
     */
    fun isThisKeyboardSetAsDefaultIME(context: Context): Boolean {
        val defaultIme = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        ) ?: return false
        val component = ComponentName.unflattenFromString(defaultIme) ?: return false
        return component.packageName == context.packageName
    }
}
