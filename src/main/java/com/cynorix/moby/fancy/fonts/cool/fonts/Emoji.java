/*
 * Supplies a Font whose lowercase and uppercase tables hold the same 26 glyphs, so the shift state
 * never changes the output. Entry i stands for letter 'a' + i. The layout factors and letter() all
 * fall back to Font.DefaultImpls, so only the tables and the two labels belong to this class.
 */
package com.cynorix.moby.fancy.fonts.cool.fonts;

/**
 * Emoji style of negative squared capitals; both cases share one table.
 */
public final class Emoji implements Font {
   @Override
   public CharSequence[] getLowercase() {
      // Each call builds a new array. Every entry is two UTF-16 chars, so one glyph adds 2 to
      // String.length(). Index 25 is the last valid one.
      return new CharSequence[]{"\ud83c\udd70", "\ud83c\udd71", "\ud83c\udd72", "\ud83c\udd73", "\ud83c\udd74", "\ud83c\udd75", "\ud83c\udd76", "\ud83c\udd77", "\ud83c\udd78", "\ud83c\udd79", "\ud83c\udd7a", "\ud83c\udd7b", "\ud83c\udd7c", "\ud83c\udd7d", "\ud83c\udd7e", "\ud83c\udd7f", "\ud83c\udd80", "\ud83c\udd81", "\ud83c\udd82", "\ud83c\udd83", "\ud83c\udd84", "\ud83c\udd85", "\ud83c\udd86", "\ud83c\udd87", "\ud83c\udd88", "\ud83c\udd89"};
   }

   @Override
   public String getName() {
      // Name and test are both the first four table entries joined together.
      return "\ud83c\udd70\ud83c\udd71\ud83c\udd72\ud83c\udd73";
   }

   @Override
   public String getTest() {
      return "\ud83c\udd70\ud83c\udd71\ud83c\udd72\ud83c\udd73";
   }

   @Override
   public CharSequence[] getUppercase() {
      // Same entries and order as getLowercase. Changing one table without the other would make
      // shift alter the output.
      return new CharSequence[]{"\ud83c\udd70", "\ud83c\udd71", "\ud83c\udd72", "\ud83c\udd73", "\ud83c\udd74", "\ud83c\udd75", "\ud83c\udd76", "\ud83c\udd77", "\ud83c\udd78", "\ud83c\udd79", "\ud83c\udd7a", "\ud83c\udd7b", "\ud83c\udd7c", "\ud83c\udd7d", "\ud83c\udd7e", "\ud83c\udd7f", "\ud83c\udd80", "\ud83c\udd81", "\ud83c\udd82", "\ud83c\udd83", "\ud83c\udd84", "\ud83c\udd85", "\ud83c\udd86", "\ud83c\udd87", "\ud83c\udd88", "\ud83c\udd89"};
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
      // For example, letter(this, 2, true) returns getUppercase()[2]. It is the same glyph as with
      // false, because the two tables match.
      return Font.DefaultImpls.letter(this, index, uppercase);
   }
}
