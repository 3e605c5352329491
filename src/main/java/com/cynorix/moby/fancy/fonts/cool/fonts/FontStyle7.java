/*
 * Supplies a font style with separate 26-entry uppercase and lowercase tables, where each entry is
 * a surrogate pair. The uppercase entries are consecutive code points, and the lowercase run
 * starts directly after the last uppercase one, so the style covers one unbroken run of 52 code
 * points. The labels reuse the first uppercase entries, and everything else delegates to
 * Font.DefaultImpls.
 */
package com.cynorix.moby.fancy.fonts.cool.fonts;

public final class FontStyle7 implements Font {
   @Override
   public CharSequence[] getLowercase() {
      // The low surrogate runs from one past the last uppercase entry up to 25 past that. Index i
      // is therefore the run start plus i, and a fresh array is returned on each call.
      return new CharSequence[]{"\ud835\ude22", "\ud835\ude23", "\ud835\ude24", "\ud835\ude25", "\ud835\ude26", "\ud835\ude27", "\ud835\ude28", "\ud835\ude29", "\ud835\ude2a", "\ud835\ude2b", "\ud835\ude2c", "\ud835\ude2d", "\ud835\ude2e", "\ud835\ude2f", "\ud835\ude30", "\ud835\ude31", "\ud835\ude32", "\ud835\ude33", "\ud835\ude34", "\ud835\ude35", "\ud835\ude36", "\ud835\ude37", "\ud835\ude38", "\ud835\ude39", "\ud835\ude3a", "\ud835\ude3b"};
   }

   @Override
   public String getName() {
      // The first four uppercase entries, identical to getTest.
      return "\ud835\ude08\ud835\ude09\ud835\ude0a\ud835\ude0b";
   }

   @Override
   public String getTest() {
      return "\ud835\ude08\ud835\ude09\ud835\ude0a\ud835\ude0b";
   }

   @Override
   public CharSequence[] getUppercase() {
      // The low surrogate at index i is the first entry's value plus i, giving 26 consecutive code
      // points.
      return new CharSequence[]{"\ud835\ude08", "\ud835\ude09", "\ud835\ude0a", "\ud835\ude0b", "\ud835\ude0c", "\ud835\ude0d", "\ud835\ude0e", "\ud835\ude0f", "\ud835\ude10", "\ud835\ude11", "\ud835\ude12", "\ud835\ude13", "\ud835\ude14", "\ud835\ude15", "\ud835\ude16", "\ud835\ude17", "\ud835\ude18", "\ud835\ude19", "\ud835\ude1a", "\ud835\ude1b", "\ud835\ude1c", "\ud835\ude1d", "\ud835\ude1e", "\ud835\ude1f", "\ud835\ude20", "\ud835\ude21"};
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
