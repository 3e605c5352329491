/*
 * Supplies a font style whose lowercase and uppercase tables hold the same 26 entries, so the case
 * of the input is lost when text goes through it. Each entry is a surrogate pair: one code point
 * stored in two chars, so its length() is 2. The name and the preview string come from the same
 * table. Padding, sizing, orientation and letter lookup all delegate to Font.DefaultImpls, so only
 * the tables and the labels set this style apart.
 */
package com.cynorix.moby.fancy.fonts.cool.fonts;

public final class FontStyle32 implements Font {
   @Override
   public CharSequence[] getLowercase() {
      // A new array is built on every call, so a caller that changes it affects no other caller.
      // The low surrogates rise by one per index, so the entries are consecutive code points.
      return new CharSequence[]{"\ud83c\udd30", "\ud83c\udd31", "\ud83c\udd32", "\ud83c\udd33", "\ud83c\udd34", "\ud83c\udd35", "\ud83c\udd36", "\ud83c\udd37", "\ud83c\udd38", "\ud83c\udd39", "\ud83c\udd3a", "\ud83c\udd3b", "\ud83c\udd3c", "\ud83c\udd3d", "\ud83c\udd3e", "\ud83c\udd3f", "\ud83c\udd40", "\ud83c\udd41", "\ud83c\udd42", "\ud83c\udd43", "\ud83c\udd44", "\ud83c\udd45", "\ud83c\udd46", "\ud83c\udd47", "\ud83c\udd48", "\ud83c\udd49"};
   }

   @Override
   public String getName() {
      // Joins the first four table entries and matches getTest exactly, so changing one label
      // without the other makes them differ.
      return "\ud83c\udd30\ud83c\udd31\ud83c\udd32\ud83c\udd33";
   }

   @Override
   public String getTest() {
      return "\ud83c\udd30\ud83c\udd31\ud83c\udd32\ud83c\udd33";
   }

   @Override
   public CharSequence[] getUppercase() {
      // Identical to getLowercase entry for entry, which is why upper and lower case come out the
      // same.
      return new CharSequence[]{"\ud83c\udd30", "\ud83c\udd31", "\ud83c\udd32", "\ud83c\udd33", "\ud83c\udd34", "\ud83c\udd35", "\ud83c\udd36", "\ud83c\udd37", "\ud83c\udd38", "\ud83c\udd39", "\ud83c\udd3a", "\ud83c\udd3b", "\ud83c\udd3c", "\ud83c\udd3d", "\ud83c\udd3e", "\ud83c\udd3f", "\ud83c\udd40", "\ud83c\udd41", "\ud83c\udd42", "\ud83c\udd43", "\ud83c\udd44", "\ud83c\udd45", "\ud83c\udd46", "\ud83c\udd47", "\ud83c\udd48", "\ud83c\udd49"};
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
