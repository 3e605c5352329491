/*
 * Keys and file mode used for the private premium-flag preferences.
 */
package com.cynorix.moby.fancy.fonts.cool.utils

import android.content.Context

object AppConstants{
    const val prefsMode = Context.MODE_PRIVATE
    const val type = "type"
    const val premium = "premium"

}
