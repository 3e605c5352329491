/*
 * Supplies a Font with distinct lowercase and uppercase tables of 26 one-char glyphs each, so
 * letter() picks the case from its flag. Name and test are the first four uppercase glyphs. All
 * other members fall back to Font.DefaultImpls.
 */
package com.cynorix.moby.fancy.fonts.cool.fonts;

/**
 * Text style of fullwidth letters, with separate lowercase and uppercase runs.
 */
public final class FontStyle4 implements Font {
   @Override
   public CharSequence[] getLowercase() {
      // Index 0 stands for 'a' and 25 for 'z'. Each call builds a new array.
      return new CharSequence[]{"\uff41", "\uff42", "\uff43", "\uff44", "\uff45", "\uff46", "\uff47", "\uff48", "\uff49", "\uff4a", "\uff4b", "\uff4c", "\uff4d", "\uff4e", "\uff4f", "\uff50", "\uff51", "\uff52", "\uff53", "\uff54", "\uff55", "\uff56", "\uff57", "\uff58", "\uff59", "\uff5a"};
   }

   @Override
   public String getName() {
      return "\uff21\uff22\uff23\uff24";
   }

   @Override
   public String getTest() {
      return "\uff21\uff22\uff23\uff24";
   }

   @Override
   public CharSequence[] getUppercase() {
      // Runs in the same letter order as getLowercase, so one index gives the same letter in
      // either case.
      return new CharSequence[]{"\uff21", "\uff22", "\uff23", "\uff24", "\uff25", "\uff26", "\uff27", "\uff28", "\uff29", "\uff2a", "\uff2b", "\uff2c", "\uff2d", "\uff2e", "\uff2f", "\uff30", "\uff31", "\uff32", "\uff33", "\uff34", "\uff35", "\uff36", "\uff37", "\uff38", "\uff39", "\uff3a"};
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
      // For example, letter(this, 4, true) returns getUppercase()[4], the fifth entry.
      return Font.DefaultImpls.letter(this, index, uppercase);
   }
}
