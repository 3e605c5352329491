/*
 * Supplies a font style whose entries are mostly single non-ASCII chars, with literal "h", "j" and
 * "$" among them, and whose lowercase and uppercase tables are identical. Each table has 26
 * entries. Everything other than the tables and the two labels is delegated to Font.DefaultImpls.
 */
package com.cynorix.moby.fancy.fonts.cool.fonts;

public final class FontStyle33 implements Font {
   @Override
   public CharSequence[] getLowercase() {
      // Each entry is a single char, not a surrogate pair, so each has length 1. The array is
      // rebuilt on every call.
      return new CharSequence[]{"\u0105", "\u03b2", "\u023c", "\u010f", "\u20ac", "\u0192", "\u01e5", "h", "\u0268", "j", "\u040c", "\u2113", "\u028d", "\u0272", "\u0e4f", "\u03c1", "\u01ed", "\u044f", "$", "\u0163", "\u00b5", "\u02c5", "\u03ce", "\u0436", "\u00a5", "\u01b6"};
   }

   @Override
   public String getName() {
      // The first four table entries joined, the same value getTest returns.
      return "\u0105\u03b2\u023c\u010f";
   }

   @Override
   public String getTest() {
      return "\u0105\u03b2\u023c\u010f";
   }

   @Override
   public CharSequence[] getUppercase() {
      // The same 26 entries as getLowercase, so case is not kept.
      return new CharSequence[]{"\u0105", "\u03b2", "\u023c", "\u010f", "\u20ac", "\u0192", "\u01e5", "h", "\u0268", "j", "\u040c", "\u2113", "\u028d", "\u0272", "\u0e4f", "\u03c1", "\u01ed", "\u044f", "$", "\u0163", "\u00b5", "\u02c5", "\u03ce", "\u0436", "\u00a5", "\u01b6"};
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
