/*
 * Supplies a Font where each entry is the plain letter followed by the same emoji. Only the
 * leading letter changes with shift. Name and test are the first four uppercase entries joined.
 * Every layout factor and letter() fall back to Font.DefaultImpls.
 */
package com.cynorix.moby.fancy.fonts.cool.fonts;

/**
 * Emoji style that follows each plain letter with a face with tears of joy.
 */
public final class Thobda4 implements Font {
   @Override
   public CharSequence[] getLowercase() {
      // Every entry is three UTF-16 chars: one ASCII letter, then two chars for the emoji. Typing
      // "hi" therefore inserts 6 chars.
      return new CharSequence[]{"a\ud83d\ude02", "b\ud83d\ude02", "c\ud83d\ude02", "d\ud83d\ude02", "e\ud83d\ude02", "f\ud83d\ude02", "g\ud83d\ude02", "h\ud83d\ude02", "i\ud83d\ude02", "j\ud83d\ude02", "k\ud83d\ude02", "l\ud83d\ude02", "m\ud83d\ude02", "n\ud83d\ude02", "o\ud83d\ude02", "p\ud83d\ude02", "q\ud83d\ude02", "r\ud83d\ude02", "s\ud83d\ude02", "t\ud83d\ude02", "u\ud83d\ude02", "v\ud83d\ude02", "w\ud83d\ude02", "x\ud83d\ude02", "y\ud83d\ude02", "z\ud83d\ude02"};
   }

   @Override
   public String getName() {
      return "A\ud83d\ude02B\ud83d\ude02C\ud83d\ude02D\ud83d\ude02";
   }

   @Override
   public String getTest() {
      return "A\ud83d\ude02B\ud83d\ude02C\ud83d\ude02D\ud83d\ude02";
   }

   @Override
   public CharSequence[] getUppercase() {
      // Mirrors getLowercase entry for entry, with only the first char upper-cased.
      return new CharSequence[]{"A\ud83d\ude02", "B\ud83d\ude02", "C\ud83d\ude02", "D\ud83d\ude02", "E\ud83d\ude02", "F\ud83d\ude02", "G\ud83d\ude02", "H\ud83d\ude02", "I\ud83d\ude02", "J\ud83d\ude02", "K\ud83d\ude02", "L\ud83d\ude02", "M\ud83d\ude02", "N\ud83d\ude02", "O\ud83d\ude02", "P\ud83d\ude02", "Q\ud83d\ude02", "R\ud83d\ude02", "S\ud83d\ude02", "T\ud83d\ude02", "U\ud83d\ude02", "V\ud83d\ude02", "W\ud83d\ude02", "X\ud83d\ude02", "Y\ud83d\ude02", "Z\ud83d\ude02"};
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
      // For example, letter(this, 0, true) returns getUppercase()[0], whose first char is 'A'.
      return Font.DefaultImpls.letter(this, index, uppercase);
   }
}
