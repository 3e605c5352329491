/*
 * Supplies a Font whose letter(i, uppercase) is simply 'a' + i or 'A' + i as a one-char string.
 * For example, letter(2, true) gives "C". Every other member falls back to Font.DefaultImpls.
 */
package com.cynorix.moby.fancy.fonts.cool.fonts;

/**
 * Text style of plain ASCII letters, the keyboard's unstyled font.
 */
public final class Normal implements Font {
   @Override
   public CharSequence[] getLowercase() {
      // Index i holds the ASCII letter 'a' + i, so 25 gives "z".
      return new CharSequence[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
   }

   @Override
   public String getName() {
      return "ABCD";
   }

   @Override
   public String getTest() {
      return "ABCD";
   }

   @Override
   public CharSequence[] getUppercase() {
      // Same order as getLowercase, so only the case differs between matching entries.
      return new CharSequence[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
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
      return Font.DefaultImpls.letter(this, index, uppercase);
   }
}
