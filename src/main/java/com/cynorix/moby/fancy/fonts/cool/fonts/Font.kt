package com.cynorix.moby.fancy.fonts.cool.fonts

/**
 * A keyboard text style: 26 glyphs per case, indexed a to z. Only the tables and labels differ
 * between styles; the rest has defaults, which Java styles reach through Font.DefaultImpls.
 */
interface Font {
    val lowercase: Array<CharSequence>
    val uppercase: Array<CharSequence>
    val name: String
    val test: String

    val extraPaddingDownFactor: Float
        get() = 0f

    val sizeFactorButton: Float
        get() = 1f

    val sizeFactorKeys: Float
        get() = 1f

    val isUpsideDown: Boolean
        get() = false

    fun letter(index: Int, uppercase: Boolean): CharSequence {
        return if (uppercase) this.uppercase[index] else lowercase[index]
    }
}
