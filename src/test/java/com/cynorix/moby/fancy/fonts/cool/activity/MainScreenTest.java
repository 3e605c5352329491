/*
 * Robolectric tests of MainActivity's pager and bottom navigation, the Themes grid, prompting with
 * the input-method picker, and SetupKeyboardActivity. PickerShadow replaces the picker call with a
 * counter, which @Before zeroes for each test. The static helpers (putSetting, idle, openMain,
 * page) are shared with LaunchTest, StartScreenTest and FontsTest.
 */
package com.cynorix.moby.fancy.fonts.cool.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.fragment.SettingFragment;
import com.cynorix.moby.fancy.fonts.cool.utils.PreferenceManager;
import com.cynorix.moby.fancy.fonts.cool.utils.SharedPreferenceProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's pages, the Themes and Test pages, and keyboard setup. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.PickerShadow.class)
public class MainScreenTest {
    /**
     * Package/class form used in Settings.Secure. Tests write it into DEFAULT_INPUT_METHOD or
     * ENABLED_INPUT_METHODS to make this keyboard the default or an enabled one.
     */
    public static final String THIS_IME = "com.cynorix.moby.fancy.fonts.cool/.service.StylishFontKeyboardInputService";

    /** Counts the input method pickers shown, which Robolectric does not record. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static because Robolectric creates the shadow instance itself. A static field does not
         * reset on its own between tests, hence reset().
         */
        static int pickers;

        @Implementation
        protected void showInputMethodPicker() {
            // Only counts; no picker is shown.
            pickers++;
        }
    }

    @Before
    public void reset() {
        PickerShadow.pickers = 0;
    }

    public static void putSetting(String name, String value) {
        // Writes through the application's ContentResolver, the same store the app reads its input
        // method settings from.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), name, value);
    }

    public static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 300 ms is enough for MainActivity's delayed setup, which hides the progress view and
        // gives the pager its adapter.
        idle(300);
        return main;
    }

    /**
     * Returns the first attached fragment of the given type. It throws AssertionError if the pager
     * has not created that page yet.
     */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not attached");
    }

    @Test
    public void pagesFollowTabsAndSwipesAndCountAds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before the looper runs, the progress view is still shown and the pager has no adapter.
        assertEquals(View.VISIBLE, main.progress.getVisibility());
        assertNull(main.pager.getAdapter());
        idle(300);
        assertEquals(View.GONE, main.progress.getVisibility());
        // Four pages on the default SDK: Fonts, Emojis, Themes, Test.
        assertEquals(4, main.pager.getAdapter().getCount());
        TextView title = main.findViewById(R.id.txttitle);
        main.bottomNavigation.setSelectedItemId(R.id.nav_themes);
        assertEquals(2, main.pager.getCurrentItem());
        assertEquals("Themes", title.getText().toString());
        // Paging also moves the bottom navigation selection, so the two stay in step both ways.
        main.pager.setCurrentItem(1);
        assertEquals(R.id.nav_emoji, main.bottomNavigation.getSelectedItemId());
        assertEquals("Emojis", title.getText().toString());
        main.pager.setCurrentItem(3);
        assertEquals("Test", title.getText().toString());
        SharedPreferenceProvider prefs = new SharedPreferenceProvider(main);
        // Three page changes after the start (to 2, 1, then 3) leave the counter at 3; going back
        // to page 0 resets it to 0.
        assertEquals(3, prefs.getADS_COUNT());
        main.pager.setCurrentItem(0);
        assertEquals(0, prefs.getADS_COUNT());
        assertEquals("Fonts", title.getText().toString());
        main.findViewById(R.id.ivback).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void belowApi26ThereIsNoEmojiPageAndTheLastPageIsTest() {
        int sdk = Build.VERSION.SDK_INT;
        // Fakes API 25 through reflection. The finally block restores the real value because the
        // static field outlives this test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            MainActivity main = openMain();
            // Without the Emojis page there are three pages, so Themes becomes index 1 and Test
            // index 2.
            assertEquals(3, main.pager.getAdapter().getCount());
            main.pager.setCurrentItem(2);
            assertEquals(2, main.pager.getCurrentItem());
            assertEquals(R.id.nav_testkeyboard, main.bottomNavigation.getSelectedItemId());
            main.bottomNavigation.setSelectedItemId(R.id.nav_themes);
            assertEquals(1, main.pager.getCurrentItem());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void themesGridMarksAndStoresThePickedTheme() {
        MainActivity main = openMain();
        main.pager.setCurrentItem(2);
        idle(0);
        RecyclerView grid = page(main, com.cynorix.moby.fancy.fonts.cool.fragment.ThemeFragment.class)
                .getView().findViewById(R.id.recycler_view);
        // Eight themes in two columns. The equal left, middle and right gaps show that spacing is
        // added around every cell, not only between cells.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View white = grid.getChildAt(0), pink = grid.getChildAt(1);
        int gap = white.getLeft();
        assertTrue(gap > 0);
        assertEquals(gap, pink.getLeft() - white.getRight());
        assertEquals(gap, grid.getWidth() - pink.getRight());
        // The first theme is marked as chosen by default.
        assertEquals(View.VISIBLE, white.findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.GONE, pink.findViewById(R.id.iv_selected).getVisibility());
        pink.performClick();
        idle(0);
        // Picking the second theme stores "THEME2" under "THEME" and raises the keyboard-changed
        // flag.
        assertEquals("THEME2", PreferenceManager.getInstance().getString("THEME", "THEME1"));
        assertTrue(new SharedPreferenceProvider(main).getisKeyboardChanged());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv_selected).getVisibility());
    }

    @Test
    public void testPageOpensThePickerUntilThisKeyboardIsTheDefault() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle(300);
        // The picker is counted once on opening, again on the button, and again on each
        // input-method-change broadcast. Making the page visible again also shows it, while hiding
        // the page does not.
        assertEquals(1, PickerShadow.pickers);
        main.findViewById(R.id.btn_changelang).performClick();
        assertEquals(2, PickerShadow.pickers);
        Intent changed = new Intent(Intent.ACTION_INPUT_METHOD_CHANGED);
        main.sendBroadcast(changed);
        idle(0);
        assertEquals(3, PickerShadow.pickers);
        SettingFragment setting = page(main, SettingFragment.class);
        setting.setUserVisibleHint(false);
        assertEquals(3, PickerShadow.pickers);
        setting.setUserVisibleHint(true);
        assertEquals(4, PickerShadow.pickers);
        // Once this keyboard is the default, a change broadcast shows no picker.
        putSetting(Settings.Secure.DEFAULT_INPUT_METHOD, THIS_IME);
        main.sendBroadcast(changed);
        idle(0);
        assertEquals(4, PickerShadow.pickers);
        // After destroy, a broadcast shows no picker, so the receiver does not outlive the
        // activity.
        controller.pause().stop().destroy();
        putSetting(Settings.Secure.DEFAULT_INPUT_METHOD, "com.other.ime/.Ime");
        RuntimeEnvironment.getApplication().sendBroadcast(changed);
        idle(0);
        assertEquals(4, PickerShadow.pickers);
    }

    @Test
    public void testPageOpensNoPickerWhenThisKeyboardIsEnabled() {
        // The enabled list is colon-separated. With this keyboard in it, opening the main screen
        // shows no picker at all.
        putSetting(Settings.Secure.ENABLED_INPUT_METHODS, "com.other.ime/.Ime:" + THIS_IME);
        openMain();
        assertEquals(0, PickerShadow.pickers);
    }

    @Test
    public void setupHelpsEnableAndChooseThenOpensMain() {
        ActivityController<SetupKeyboardActivity> controller = Robolectric.buildActivity(SetupKeyboardActivity.class).setup();
        SetupKeyboardActivity setup = controller.get();
        // Three intro pages. Enable opens the system input method settings, and Choose shows the
        // picker but keeps the activity open.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) setup.findViewById(R.id.intro_pager)).getAdapter().getCount());
        setup.findViewById(R.id.btn_enable_keyboard).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(setup).getNextStartedActivity().getAction());
        setup.findViewById(R.id.btn_choose_keyboard).performClick();
        assertEquals(1, PickerShadow.pickers);
        assertFalse(setup.isFinishing());
        putSetting(Settings.Secure.DEFAULT_INPUT_METHOD, THIS_IME);
        // The default is checked again on resume, which then starts MainActivity and finishes the
        // setup screen.
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());
    }
}
