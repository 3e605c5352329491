/*
 * Supplies a font style in the same layout as the other surrogate-pair styles. Its 26 uppercase
 * code points are consecutive, and its 26 lowercase code points follow straight after them.
 * getName and getTest both return the first four uppercase entries, while sizing, padding,
 * orientation and letter lookup go to Font.DefaultImpls.
 */
package com.cynorix.moby.fancy.fonts.cool.fonts;

public final class FontStyle8 implements Font {
   @Override
   public CharSequence[] getLowercase() {
      // Starts one code point past the last uppercase entry. A new array is built on every call,
      // so callers may change it freely.
      return new CharSequence[]{"\ud835\ude56", "\ud835\ude57", "\ud835\ude58", "\ud835\ude59", "\ud835\ude5a", "\ud835\ude5b", "\ud835\ude5c", "\ud835\ude5d", "\ud835\ude5e", "\ud835\ude5f", "\ud835\ude60", "\ud835\ude61", "\ud835\ude62", "\ud835\ude63", "\ud835\ude64", "\ud835\ude65", "\ud835\ude66", "\ud835\ude67", "\ud835\ude68", "\ud835\ude69", "\ud835\ude6a", "\ud835\ude6b", "\ud835\ude6c", "\ud835\ude6d", "\ud835\ude6e", "\ud835\ude6f"};
   }

   @Override
   public String getName() {
      // Same string as getTest: the first four uppercase entries joined together.
      return "\ud835\ude3c\ud835\ude3d\ud835\ude3e\ud835\ude3f";
   }

   @Override
   public String getTest() {
      return "\ud835\ude3c\ud835\ude3d\ud835\ude3e\ud835\ude3f";
   }

   @Override
   public CharSequence[] getUppercase() {
      // At index i the low surrogate is the first entry's value plus i. For example, index 3 is
      // the fourth entry of the name string.
      return new CharSequence[]{"\ud835\ude3c", "\ud835\ude3d", "\ud835\ude3e", "\ud835\ude3f", "\ud835\ude40", "\ud835\ude41", "\ud835\ude42", "\ud835\ude43", "\ud835\ude44", "\ud835\ude45", "\ud835\ude46", "\ud835\ude47", "\ud835\ude48", "\ud835\ude49", "\ud835\ude4a", "\ud835\ude4b", "\ud835\ude4c", "\ud835\ude4d", "\ud835\ude4e", "\ud835\ude4f", "\ud835\ude50", "\ud835\ude51", "\ud835\ude52", "\ud835\ude53", "\ud835\ude54", "\ud835\ude55"};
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
