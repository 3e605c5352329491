/*
 * Supplies a Font whose lowercase and uppercase tables hold the same 26 entries, so shift never
 * changes the output. Entry i stands for letter 'a' + i. Each entry carries its own trailing
 * separator, so a word built from letter() results needs no extra handling between glyphs. The
 * layout factors and letter() all fall back to Font.DefaultImpls, so only the tables and labels
 * belong here.
 */
package com.cynorix.moby.fancy.fonts.cool.fonts;

/**
 * Emoji style of regional indicator letters; both cases share one table.
 */
public final class Emoji3 implements Font {
   /**
    * Every entry is three UTF-16 chars: two for the letter and one for the separator. Typing "ab"
    * therefore inserts 6 chars, and deleting one glyph means removing 3.
    */
   @Override
   public CharSequence[] getLowercase() {
      // Each regional indicator is followed by a zero width space, so neighbouring letters do not
      // join into a flag.
      return new CharSequence[]{"\ud83c\udde6\u200b", "\ud83c\udde7\u200b", "\ud83c\udde8\u200b", "\ud83c\udde9\u200b", "\ud83c\uddea\u200b", "\ud83c\uddeb\u200b", "\ud83c\uddec\u200b", "\ud83c\udded\u200b", "\ud83c\uddee\u200b", "\ud83c\uddef\u200b", "\ud83c\uddf0\u200b", "\ud83c\uddf1\u200b", "\ud83c\uddf2\u200b", "\ud83c\uddf3\u200b", "\ud83c\uddf4\u200b", "\ud83c\uddf5\u200b", "\ud83c\uddf6\u200b", "\ud83c\uddf7\u200b", "\ud83c\uddf8\u200b", "\ud83c\uddf9\u200b", "\ud83c\uddfa\u200b", "\ud83c\uddfb\u200b", "\ud83c\uddfc\u200b", "\ud83c\uddfd\u200b", "\ud83c\uddfe\u200b", "\ud83c\uddff\u200b"};
   }

   @Override
   public String getName() {
      // Name and test both join the first four entries, separators included, for 12 chars.
      return "\ud83c\udde6\u200b\ud83c\udde7\u200b\ud83c\udde8\u200b\ud83c\udde9\u200b";
   }

   @Override
   public String getTest() {
      return "\ud83c\udde6\u200b\ud83c\udde7\u200b\ud83c\udde8\u200b\ud83c\udde9\u200b";
   }

   @Override
   public CharSequence[] getUppercase() {
      // Each entry must keep the trailing separator too. Otherwise shifted letters typed side by
      // side would lose the spacing the lowercase table gives.
      return new CharSequence[]{"\ud83c\udde6\u200b", "\ud83c\udde7\u200b", "\ud83c\udde8\u200b", "\ud83c\udde9\u200b", "\ud83c\uddea\u200b", "\ud83c\uddeb\u200b", "\ud83c\uddec\u200b", "\ud83c\udded\u200b", "\ud83c\uddee\u200b", "\ud83c\uddef\u200b", "\ud83c\uddf0\u200b", "\ud83c\uddf1\u200b", "\ud83c\uddf2\u200b", "\ud83c\uddf3\u200b", "\ud83c\uddf4\u200b", "\ud83c\uddf5\u200b", "\ud83c\uddf6\u200b", "\ud83c\uddf7\u200b", "\ud83c\uddf8\u200b", "\ud83c\uddf9\u200b", "\ud83c\uddfa\u200b", "\ud83c\uddfb\u200b", "\ud83c\uddfc\u200b", "\ud83c\uddfd\u200b", "\ud83c\uddfe\u200b", "\ud83c\uddff\u200b"};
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
      // For example, letter(this, 3, true) returns getUppercase()[3], which equals
      // getLowercase()[3].
      return Font.DefaultImpls.letter(this, index, uppercase);
   }
}
