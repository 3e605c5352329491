/*
 * Supplies a Font whose lowercase and uppercase tables hold the same 26 glyphs, so shift never
 * changes the output. Entry i stands for letter 'a' + i. The layout factors and letter() all fall
 * back to Font.DefaultImpls, so only the tables and the two labels belong to this class.
 */
package com.cynorix.moby.fancy.fonts.cool.fonts;

/**
 * Emoji style of negative circled capitals; both cases share one table.
 */
public final class Emoji2 implements Font {
   @Override
   public CharSequence[] getLowercase() {
      // Each call builds a new array. Every entry is two UTF-16 chars, so one glyph adds 2 to
      // String.length(). Index 25 is the last valid one.
      return new CharSequence[]{"\ud83c\udd50", "\ud83c\udd51", "\ud83c\udd52", "\ud83c\udd53", "\ud83c\udd54", "\ud83c\udd55", "\ud83c\udd56", "\ud83c\udd57", "\ud83c\udd58", "\ud83c\udd59", "\ud83c\udd5a", "\ud83c\udd5b", "\ud83c\udd5c", "\ud83c\udd5d", "\ud83c\udd5e", "\ud83c\udd5f", "\ud83c\udd60", "\ud83c\udd61", "\ud83c\udd62", "\ud83c\udd63", "\ud83c\udd64", "\ud83c\udd65", "\ud83c\udd66", "\ud83c\udd67", "\ud83c\udd68", "\ud83c\udd69"};
   }

   @Override
   public String getName() {
      // Name and test are both the first four table entries joined together.
      return "\ud83c\udd50\ud83c\udd51\ud83c\udd52\ud83c\udd53";
   }

   @Override
   public String getTest() {
      return "\ud83c\udd50\ud83c\udd51\ud83c\udd52\ud83c\udd53";
   }

   @Override
   public CharSequence[] getUppercase() {
      // Same entries and order as getLowercase. Changing one table without the other would make
      // shift alter the output.
      return new CharSequence[]{"\ud83c\udd50", "\ud83c\udd51", "\ud83c\udd52", "\ud83c\udd53", "\ud83c\udd54", "\ud83c\udd55", "\ud83c\udd56", "\ud83c\udd57", "\ud83c\udd58", "\ud83c\udd59", "\ud83c\udd5a", "\ud83c\udd5b", "\ud83c\udd5c", "\ud83c\udd5d", "\ud83c\udd5e", "\ud83c\udd5f", "\ud83c\udd60", "\ud83c\udd61", "\ud83c\udd62", "\ud83c\udd63", "\ud83c\udd64", "\ud83c\udd65", "\ud83c\udd66", "\ud83c\udd67", "\ud83c\udd68", "\ud83c\udd69"};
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
      // For example, letter(this, 0, false) returns getLowercase()[0]. It is the same glyph as
      // with true, because the two tables match.
      return Font.DefaultImpls.letter(this, index, uppercase);
   }
}
