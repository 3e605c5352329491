package com.cynorix.moby.fancy.fonts.cool.adapter;

import android.app.Application;
import android.content.Context;

import com.cynorix.moby.fancy.fonts.cool.fonts.Font;
import com.cynorix.moby.fancy.fonts.cool.service.StylishFontService;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Rows for the text fonts: every font of getFontOrder that CuteEmojisAdapter leaves out, in that
 * order, bound and installed as CuteEmojisAdapter does it.
 */
public class StylishFontsAdapter extends CuteEmojisAdapter {

    public StylishFontsAdapter(Context context, Application application, OnFontInstall onFontInstall) {
        super(context, onFontInstall);
        List<Font> emojis = fonts;
        fonts = new LinkedList<>(Arrays.asList(StylishFontService.INSTANCE.getFontOrder()));
        fonts.removeAll(emojis);
    }

    public interface OnFontInstall extends CuteEmojisAdapter.OnFontInstall {
    }
}
