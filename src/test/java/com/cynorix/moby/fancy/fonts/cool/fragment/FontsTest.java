/*
 * Robolectric tests of the Fonts and Emojis pages and of StylishFontService's font registry. The
 * tall h891dp screen lets the lists lay out enough rows to inspect them as child views. @Before
 * marks the same four fonts installed that the splash marks, so rows look as in a launched app.
 * Installing a row sets its TinyDB flag and opens keyboard setup unless this keyboard is already
 * the default.
 */
package com.cynorix.moby.fancy.fonts.cool.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.activity.MainActivity;
import com.cynorix.moby.fancy.fonts.cool.activity.MainScreenTest;
import com.cynorix.moby.fancy.fonts.cool.activity.SetupKeyboardActivity;
import com.cynorix.moby.fancy.fonts.cool.fonts.Emoji2;
import com.cynorix.moby.fancy.fonts.cool.fonts.Font;
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle3;
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle4;
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle7;
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle8;
import com.cynorix.moby.fancy.fonts.cool.fonts.Normal;
import com.cynorix.moby.fancy.fonts.cool.service.StylishFontService;
import com.cynorix.moby.fancy.fonts.cool.utils.SharedPreferenceProvider;
import com.cynorix.moby.fancy.fonts.cool.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Fonts and Emojis pages and the font registry behind them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h891dp")
public class FontsTest {
    /**
     * Default shared preferences, the same store the pages read install flags from.
     */
    TinyDB tinyDB;

    @Before
    public void installTheSplashFonts() {
        tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        for (Class<?> c : new Class<?>[]{Normal.class, FontStyle3.class, FontStyle4.class, FontStyle8.class}) {
            tinyDB.putBoolean("font_" + c.getCanonicalName(), true);
        }
    }

    /**
     * Row state as text. "?" when neither view is visible, so a failed assert prints a readable
     * value.
     */
    static String installed(RecyclerView list, int row) {
        View v = list.getChildAt(row);
        return v.findViewById(R.id.tv_installed).getVisibility() == View.VISIBLE ? "Installed"
                : v.findViewById(R.id.lay_install).getVisibility() == View.VISIBLE ? "Install" : "?";
    }

    @Test
    public void fontsPageListsStylishFontsAndInstallsOne() {
        MainActivity main = MainScreenTest.openMain();
        RecyclerView list = MainScreenTest.page(main, StylishFontFragment.class).getView().findViewById(R.id.recycler_view);
        // Seven stylish fonts. Row 3 shows FontStyle7's sample and is the only one of the first
        // five rows not installed.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(new FontStyle7().getTest(), ((TextView) list.getChildAt(3).findViewById(R.id.tv_font)).getText().toString());
        String[] states = new String[4];
        for (int i = 0; i < 4; i++) states[i] = installed(list, i);
        assertEquals(Arrays.asList("Installed", "Installed", "Installed", "Install"), Arrays.asList(states));
        assertEquals("Installed", installed(list, 4));
        // Drops activities started during opening, so the next one checked is from the click.
        shadowOf(main).clearNextStartedActivities();
        list.getChildAt(3).findViewById(R.id.lay_install).performClick();
        MainScreenTest.idle(0);
        // Install flags are keyed "font_" plus the font class's canonical name.
        assertTrue(tinyDB.getBoolean("font_" + FontStyle7.class.getCanonicalName()));
        assertEquals("Installed", installed(list, 3));
        Intent setup = shadowOf(main).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
    }

    @Test
    public void installOpensNoSetupWhenThisKeyboardIsTheDefault() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, MainScreenTest.THIS_IME);
        MainActivity main = MainScreenTest.openMain();
        RecyclerView list = MainScreenTest.page(main, StylishFontFragment.class).getView().findViewById(R.id.recycler_view);
        shadowOf(main).clearNextStartedActivities();
        list.getChildAt(5).findViewById(R.id.lay_install).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void emojisPageListsNotInstalledStylesFirstAndInstalls() {
        // Marking Emoji2 installed moves it to the last row, because not-installed styles are
        // listed first.
        tinyDB.putBoolean("font_" + Emoji2.class.getCanonicalName(), true);
        MainActivity main = MainScreenTest.openMain();
        main.pager.setCurrentItem(1);
        MainScreenTest.idle(0);
        CuteEmojiFragment page = MainScreenTest.page(main, CuteEmojiFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Six emoji styles in all.
        assertEquals(6, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) assertEquals("Install", installed(list, i));
        assertEquals("Installed", installed(list, 5));
        assertEquals(new Emoji2().getTest(), ((TextView) list.getChildAt(5).findViewById(R.id.tv_font)).getText().toString());
        shadowOf(main).clearNextStartedActivities();
        list.getChildAt(0).findViewById(R.id.lay_install).performClick();
        MainScreenTest.idle(0);
        assertEquals("Installed", installed(list, 0));
        assertEquals(SetupKeyboardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fontOrderIsFixedAndTheCurrentFontIsStoredAsItsIndex() {
        Font[] order = StylishFontService.INSTANCE.getFontOrder();
        // Same object on a second call, so the registry builds its fonts once.
        assertSame(order[0], StylishFontService.INSTANCE.getFontOrder()[0]);
        assertTrue(order[0] instanceof Normal);
        HashSet<Class<?>> classes = new HashSet<>();
        for (Font f : order) {
            classes.add(f.getClass());
            assertFalse(f.isUpsideDown());
            // Every font has 26 lowercase and 26 uppercase glyphs, and none is upside down.
            assertEquals(26, f.getLowercase().length);
            assertEquals(26, f.getUppercase().length);
        }
        assertEquals(13, classes.size());
        // A context is set first so setCurrentFont can persist the choice; storing order[4] writes
        // index 4, which getInitialFont reads back.
        StylishFontService.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        StylishFontService.INSTANCE.setCurrentFont(order[4]);
        assertEquals(4, new SharedPreferenceProvider(RuntimeEnvironment.getApplication()).getCurrentFontIndex());
        assertSame(order[4], StylishFontService.INSTANCE.getInitialFont());
        assertSame(order[4], StylishFontService.INSTANCE.getCurrentFont());
        // Index 16 is 'q' - 'a', so Normal gives "Q" shifted and "q" unshifted.
        assertEquals("Q", new Normal().letter(16, true).toString());
        assertEquals("q", new Normal().letter(16, false).toString());
    }
}
