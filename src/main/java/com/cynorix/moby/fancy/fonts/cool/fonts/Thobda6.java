/*
 * Supplies a Font where each entry is the plain letter followed by the same emoji. Only the
 * leading letter changes with shift. Name and test are the first four uppercase entries joined.
 * Every layout factor and letter() fall back to Font.DefaultImpls.
 */
package com.cynorix.moby.fancy.fonts.cool.fonts;

/**
 * Emoji style that follows each plain letter with a winking face with tongue.
 */
public final class Thobda6 implements Font {
   @Override
   public CharSequence[] getLowercase() {
      // Every entry is three UTF-16 chars: one ASCII letter, then two chars for the emoji. Typing
      // "yo" therefore inserts 6 chars.
      return new CharSequence[]{"a\ud83d\ude1c", "b\ud83d\ude1c", "c\ud83d\ude1c", "d\ud83d\ude1c", "e\ud83d\ude1c", "f\ud83d\ude1c", "g\ud83d\ude1c", "h\ud83d\ude1c", "i\ud83d\ude1c", "j\ud83d\ude1c", "k\ud83d\ude1c", "l\ud83d\ude1c", "m\ud83d\ude1c", "n\ud83d\ude1c", "o\ud83d\ude1c", "p\ud83d\ude1c", "q\ud83d\ude1c", "r\ud83d\ude1c", "s\ud83d\ude1c", "t\ud83d\ude1c", "u\ud83d\ude1c", "v\ud83d\ude1c", "w\ud83d\ude1c", "x\ud83d\ude1c", "y\ud83d\ude1c", "z\ud83d\ude1c"};
   }

   @Override
   public String getName() {
      return "A\ud83d\ude1cB\ud83d\ude1cC\ud83d\ude1cD\ud83d\ude1c";
   }

   @Override
   public String getTest() {
      return "A\ud83d\ude1cB\ud83d\ude1cC\ud83d\ude1cD\ud83d\ude1c";
   }

   @Override
   public CharSequence[] getUppercase() {
      // Mirrors getLowercase entry for entry, with only the first char upper-cased.
      return new CharSequence[]{"A\ud83d\ude1c", "B\ud83d\ude1c", "C\ud83d\ude1c", "D\ud83d\ude1c", "E\ud83d\ude1c", "F\ud83d\ude1c", "G\ud83d\ude1c", "H\ud83d\ude1c", "I\ud83d\ude1c", "J\ud83d\ude1c", "K\ud83d\ude1c", "L\ud83d\ude1c", "M\ud83d\ude1c", "N\ud83d\ude1c", "O\ud83d\ude1c", "P\ud83d\ude1c", "Q\ud83d\ude1c", "R\ud83d\ude1c", "S\ud83d\ude1c", "T\ud83d\ude1c", "U\ud83d\ude1c", "V\ud83d\ude1c", "W\ud83d\ude1c", "X\ud83d\ude1c", "Y\ud83d\ude1c", "Z\ud83d\ude1c"};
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
      // For example, letter(this, 1, true) returns getUppercase()[1], whose first char is 'B'.
      return Font.DefaultImpls.letter(this, index, uppercase);
   }
}
