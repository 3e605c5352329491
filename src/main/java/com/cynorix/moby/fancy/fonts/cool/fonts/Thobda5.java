/*
 * Supplies a Font where each entry is the plain letter followed by the same emoji. Only the
 * leading letter changes with shift. Name and test are the first four uppercase entries joined.
 * Every layout factor and letter() fall back to Font.DefaultImpls.
 */
package com.cynorix.moby.fancy.fonts.cool.fonts;

/**
 * Emoji style that follows each plain letter with a smiling face with heart-eyes.
 */
public final class Thobda5 implements Font {
   @Override
   public CharSequence[] getLowercase() {
      // Every entry is three UTF-16 chars: one ASCII letter, then two chars for the emoji. Typing
      // "ok" therefore inserts 6 chars.
      return new CharSequence[]{"a\ud83d\ude0d", "b\ud83d\ude0d", "c\ud83d\ude0d", "d\ud83d\ude0d", "e\ud83d\ude0d", "f\ud83d\ude0d", "g\ud83d\ude0d", "h\ud83d\ude0d", "i\ud83d\ude0d", "j\ud83d\ude0d", "k\ud83d\ude0d", "l\ud83d\ude0d", "m\ud83d\ude0d", "n\ud83d\ude0d", "o\ud83d\ude0d", "p\ud83d\ude0d", "q\ud83d\ude0d", "r\ud83d\ude0d", "s\ud83d\ude0d", "t\ud83d\ude0d", "u\ud83d\ude0d", "v\ud83d\ude0d", "w\ud83d\ude0d", "x\ud83d\ude0d", "y\ud83d\ude0d", "z\ud83d\ude0d"};
   }

   @Override
   public String getName() {
      return "A\ud83d\ude0dB\ud83d\ude0dC\ud83d\ude0dD\ud83d\ude0d";
   }

   @Override
   public String getTest() {
      return "A\ud83d\ude0dB\ud83d\ude0dC\ud83d\ude0dD\ud83d\ude0d";
   }

   @Override
   public CharSequence[] getUppercase() {
      // Mirrors getLowercase entry for entry, with only the first char upper-cased.
      return new CharSequence[]{"A\ud83d\ude0d", "B\ud83d\ude0d", "C\ud83d\ude0d", "D\ud83d\ude0d", "E\ud83d\ude0d", "F\ud83d\ude0d", "G\ud83d\ude0d", "H\ud83d\ude0d", "I\ud83d\ude0d", "J\ud83d\ude0d", "K\ud83d\ude0d", "L\ud83d\ude0d", "M\ud83d\ude0d", "N\ud83d\ude0d", "O\ud83d\ude0d", "P\ud83d\ude0d", "Q\ud83d\ude0d", "R\ud83d\ude0d", "S\ud83d\ude0d", "T\ud83d\ude0d", "U\ud83d\ude0d", "V\ud83d\ude0d", "W\ud83d\ude0d", "X\ud83d\ude0d", "Y\ud83d\ude0d", "Z\ud83d\ude0d"};
   }

   @Override
   public float getExtraPaddingDownFactor() {
      return Font.DefaultImpls.getExtraPaddingDownFactor(this);
   }

   @Override
   public float getSizeFactorButton() {
      return Font.DefaultImpls.getSizeFactorButton(this);
   }

   @Override
   public float getSizeFactorKeys() {
      return Font.DefaultImpls.getSizeFactorKeys(this);
   }

   @Override
   public boolean isUpsideDown() {
      return Font.DefaultImpls.isUpsideDown(this);
   }

   @Override
   public CharSequence letter(int index, boolean uppercase) {
      // For example, letter(this, 25, false) returns getLowercase()[25], whose first char is 'z'.
      return Font.DefaultImpls.letter(this, index, uppercase);
   }
}
