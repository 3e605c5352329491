package com.cynorix.moby.fancy.fonts.cool.service

import android.content.Context

import com.cynorix.moby.fancy.fonts.cool.fonts.Emoji
import com.cynorix.moby.fancy.fonts.cool.fonts.Emoji2
import com.cynorix.moby.fancy.fonts.cool.fonts.Emoji3
import com.cynorix.moby.fancy.fonts.cool.fonts.Font
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle3
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle32
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle33
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle4
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle7
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle8
import com.cynorix.moby.fancy.fonts.cool.fonts.Normal
import com.cynorix.moby.fancy.fonts.cool.fonts.Thobda4
import com.cynorix.moby.fancy.fonts.cool.fonts.Thobda5
import com.cynorix.moby.fancy.fonts.cool.fonts.Thobda6
import com.cynorix.moby.fancy.fonts.cool.utils.SharedPreferenceProvider

/**
 * Holds the fixed font order and the current font. The current font is stored as its index in
 * that order, so it survives a restart of the keyboard.
 */
object StylishFontService {
    private var appContext: Context? = null
    private var preferences: SharedPreferenceProvider? = null
    private var lastFont: Font? = null

    private val fontOrder: Array<Font> = arrayOf(
        Normal(), FontStyle3(), FontStyle4(), FontStyle7(), FontStyle8(), FontStyle32(),
        FontStyle33(), Emoji(), Emoji2(), Emoji3(), Thobda4(), Thobda5(), Thobda6()
    )

    fun setContext(context: Context) {
        appContext = context.applicationContext
        preferences = SharedPreferenceProvider(context.applicationContext)
    }

    fun getFontOrder(): Array<Font> {
        return fontOrder
    }

    /**
     * The font at the stored index; Normal when no context was set or the index is out of range.
     */
    fun getInitialFont(): Font {
        val index = preferences?.getCurrentFontIndex() ?: 0
        return if (index in fontOrder.indices) fontOrder[index] else fontOrder[0]
    }

    fun setCurrentFont(f: Font) {
        val index = fontOrder.indexOf(f)
        if (index >= 0) preferences?.setCurrentFontIndex(index)
        lastFont = f
    }

    fun getCurrentFont(): Font {
        return lastFont ?: getInitialFont()
    }
}
