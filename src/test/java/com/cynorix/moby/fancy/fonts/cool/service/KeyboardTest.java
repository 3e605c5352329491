/*
 * Robolectric tests that run StylishFontKeyboardInputService against a real EditText in a
 * throwaway activity, then check what the keyboard commits and shows. open builds the client
 * screen, creates the service and starts input around onCreateInputView. tap finds a key on the
 * keyboard page now shown and sends it a touch down and up at its centre, and type and tab build
 * on it. Assertions read the field's text, the input view's tabs and overlays, and the stored
 * preferences. open sets the shared fields, so tap, type, tab, startInput and daysPass need it to
 * have run first.
 */
package com.cynorix.moby.fancy.fonts.cool.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.activity.MainActivity;
import com.cynorix.moby.fancy.fonts.cool.activity.MainScreenTest;
import com.cynorix.moby.fancy.fonts.cool.activity.SplashActivity;
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle7;
import com.cynorix.moby.fancy.fonts.cool.fonts.Normal;
import com.cynorix.moby.fancy.fonts.cool.fragment.ThemeFragment;
import com.cynorix.moby.fancy.fonts.cool.utils.PreferenceManager;
import com.cynorix.moby.fancy.fonts.cool.utils.SharedPreferenceProvider;
import com.cynorix.moby.fancy.fonts.cool.utils.StylishFontsKeyboard;
import com.cynorix.moby.fancy.fonts.cool.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The keyboard service typing into a text field, as the system drives it. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    StylishFontKeyboardInputService service;
    EditText field;
    LinearLayout screen;
    ViewGroup container;
    /**
     * Null unless a test sets it; startInput copies it into each EditorInfo, so a new value
     * reaches the service only at the next start.
     */
    String clientPackage;
    /**
     * The preference store the service reads and writes; tests use it to seed the font index and
     * to move the rate-prompt dates.
     */
    SharedPreferenceProvider prefs;

    @Before
    public void install() {
        // Enables two fonts under "font_" plus the class's canonical name; the tab test expects
        // exactly these two after the two fixed tabs, four children in all.
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        tinyDB.putBoolean("font_" + Normal.class.getCanonicalName(), true);
        tinyDB.putBoolean("font_" + FontStyle7.class.getCanonicalName(), true);
        prefs = new SharedPreferenceProvider(RuntimeEnvironment.getApplication());
    }

    void open(int inputType) {
        Activity client = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new LinearLayout(client);
        screen.setOrientation(LinearLayout.VERTICAL);
        field = new EditText(client);
        // The type is set before input starts because the field's onCreateInputConnection copies
        // it into the EditorInfo the service reads.
        field.setInputType(inputType);
        screen.addView(field);
        client.setContentView(screen);
        field.requestFocus();
        // The client's window has focus, as when the user types in it; key events need it.
        ReflectionHelpers.callInstanceMethod(field.getViewRootImpl(), "windowFocusChanged", ClassParameter.from(boolean.class, true));
        service = Robolectric.buildService(StylishFontKeyboardInputService.class).create().get();
        // Input starts once before the input view exists and again once it is attached below the
        // field in the client's own window.
        startInput();
        container = (ViewGroup) service.onCreateInputView();
        screen.addView(container);
        startInput();
    }

    void startInput() {
        // A fresh EditorInfo each time; the field's onCreateInputConnection fills in its input
        // type before the service's startInput sees it.
        EditorInfo info = new EditorInfo();
        info.packageName = clientPackage;
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        info.packageName = clientPackage;
        // Runs what the service posted to the main looper during the start, so assertions see its
        // effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Only the current page is searched, by each key's first code; a code found on no key fails
     * the test.
     */
    void tap(int code) {
        View view = service.getKeyboardView();
        for (Keyboard.Key k : service.getKeyboardView().getKeyboard().getKeys()) {
            if (k.codes[0] == code) {
                // Touches the key's centre: a key at x 0, width 100, y 50, height 60 is touched at
                // (50, 80); dividing by 2f keeps odd sizes from rounding down.
                float x = k.x + k.width / 2f, y = k.y + k.height / 2f;
                long t = SystemClock.uptimeMillis();
                // Down and up share downTime t and the up comes 20 ms later, so the view sees one
                // short press.
                view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no key " + code);
    }

    void type(String keys) {
        // Each char is used as a key code, so this works only for keys whose first code equals the
        // char's UTF-16 value, such as 104 for 'h' or 32 for space.
        for (char c : keys.toCharArray()) tap(c);
    }

    TextView tab(int i) {
        // Child 0 starts SplashActivity, 1 is the share tab, and 2 and 3 are the two fonts enabled
        // in install, as the first test checks.
        View child = ((LinearLayout) container.findViewById(R.id.fonts_tabs_linear_layout)).getChildAt(i);
        return child.findViewById(R.id.btn_font);
    }

    @Test
    public void inputViewHasThemeTabsAndStoredFontSelected() {
        PreferenceManager.getInstance().putString("THEME", "THEME3");
        prefs.setCurrentFontIndex(3); // FontStyle7 in getFontOrder
        open(InputType.TYPE_CLASS_TEXT);
        // The background must be a ColorDrawable or the cast fails.
        assertEquals(Color.parseColor("#2979FF"), ((ColorDrawable) container.getBackground()).getColor());
        LinearLayout tabs = container.findViewById(R.id.fonts_tabs_linear_layout);
        assertEquals(4, tabs.getChildCount());
        assertEquals("Share App", tab(1).getText().toString());
        assertEquals(new Normal().getName(), tab(2).getText().toString());
        assertEquals(new FontStyle7().getName(), tab(3).getText().toString());
        int selected = RuntimeEnvironment.getApplication().getColor(R.color.colorKeyTextSelected);
        // Stored index 3 marks tab 3 as selected by its text colour; the other font tab gets a
        // different colour.
        assertEquals(selected, tab(3).getCurrentTextColor());
        assertTrue(selected != tab(2).getCurrentTextColor());
        tabs.getChildAt(0).performClick();
        // Robolectric records started activities on the application's shadow, so the click is
        // checked without a real launch.
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), more.getComponent().getClassName());
    }

    @Test
    public void unknownThemeFallsBackToTheFirst() {
        PreferenceManager.getInstance().putString("THEME", "THEME9");
        open(InputType.TYPE_CLASS_TEXT);
        // A theme name the service does not know gives a white background here.
        assertEquals(Color.WHITE, ((ColorDrawable) container.getBackground()).getColor());
    }

    @Test
    public void typesInTheChosenFontWithShiftCapsDeleteAndEnter() throws Exception {
        // The multi-line flag makes the enter key, code 10, commit a newline at the end of this
        // test.
        open(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        type("hi ");
        assertEquals("hi ", field.getText().toString());
        tab(3).performClick();
        // After tab 3 is picked, each letter commits a styled code point made of two UTF-16 chars.
        type("h");
        assertEquals("hi \ud835\ude29", field.getText().toString());
        // One shift affects only the next letter: of the two letters typed after it, the first is
        // a capital form and the second is lower case again.
        tap(Keyboard.KEYCODE_SHIFT);
        type("hh");
        assertEquals("hi \ud835\ude29\ud835\ude0f\ud835\ude29", field.getText().toString());
        Thread.sleep(450); // the service times a double tap on shift by the wall clock
        // Two quick taps lock capitals, so both following letters are capital forms.
        tap(Keyboard.KEYCODE_SHIFT);
        tap(Keyboard.KEYCODE_SHIFT);
        type("hh");
        assertTrue(field.getText().toString().endsWith("\ud835\ude0f\ud835\ude0f"));
        tap(Keyboard.KEYCODE_SHIFT);
        // Before the deletes the field holds "hi " and five styled letters; after four deletes one
        // remains, so each delete removes a whole two-char letter.
        for (int i = 0; i < 4; i++) tap(Keyboard.KEYCODE_DELETE);
        type(",");
        tap(10);
        assertEquals("hi \ud835\ude29,\n", field.getText().toString());
    }

    @Test
    public void doneInASingleLineFieldMovesToTheNextField() {
        open(InputType.TYPE_CLASS_TEXT);
        // The new field goes between the first field and the keyboard, so it is the next focusable
        // view below the first.
        EditText next = new EditText(field.getContext());
        next.setSingleLine();
        screen.addView(next, 1);
        MainScreenTest.idle(20);
        // onKey is called directly, with null key codes, instead of through a touch.
        service.onKey(Keyboard.KEYCODE_DONE, null);
        MainScreenTest.idle(0);
        assertTrue(next.hasFocus());
    }

    @Test
    public void sentenceStartIsCapitalisedWhereTheFieldAsksForIt() {
        open(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // With the cap-sentences flag, the first letter and the letter after ". " come out capital
        // though lower case was typed.
        type("hi. hi");
        assertEquals("Hi. Hi", field.getText().toString());
    }

    @Test
    public void modeChangeAndShiftWalkTheSymbolPages() {
        open(InputType.TYPE_CLASS_TEXT);
        Keyboard letters = service.getKeyboardView().getKeyboard();
        tap(Keyboard.KEYCODE_MODE_CHANGE);
        Keyboard symbols = service.getKeyboardView().getKeyboard();
        // Mode change swaps in another Keyboard object; the identity checks below show that
        // returning to a page gives back the same instance.
        assertTrue(symbols != letters);
        type("1");
        // Shift on the symbols page opens a third page, and a second shift returns to the symbols
        // page.
        tap(Keyboard.KEYCODE_SHIFT);
        Keyboard shifted = service.getKeyboardView().getKeyboard();
        assertTrue(shifted != symbols && shifted != letters);
        tap(Keyboard.KEYCODE_SHIFT);
        assertTrue(service.getKeyboardView().getKeyboard() == symbols);
        tap(Keyboard.KEYCODE_MODE_CHANGE);
        assertTrue(service.getKeyboardView().getKeyboard() == letters);
        // Only "1" was committed, so mode change and shift insert no text.
        assertEquals("1", field.getText().toString());
    }

    @Test
    public void shareButtonCommitsTheStoreLinkOrTheInstagramHandle() {
        open(InputType.TYPE_CLASS_TEXT);
        tab(1).performClick();
        assertEquals("Check out the App at: https://play.google.com/store/apps/details?id=com.cynorix.moby.fancy.fonts.cool",
                field.getText().toString());
        // The field is cleared and input restarted so the service gets the new client package
        // through the next EditorInfo.
        field.setText("");
        clientPackage = "com.instagram.android";
        startInput();
        // For that package the share tab's label becomes the handle, and a click commits the
        // handle instead of the link.
        assertEquals("@fonts", tab(1).getText().toString());
        tab(1).performClick();
        assertEquals("@fonts", field.getText().toString());
    }

    @Test
    public void globeKeyShowsTheSwitchOverlayWhenSwitchingIsNotOffered() {
        open(InputType.TYPE_CLASS_TEXT);
        tap(StylishFontsKeyboard.KEYCODE_LANGUAGE_SWITCH);
        View overlay = container.findViewById(R.id.keyboard_switch_notification_overlay);
        // The globe key shows the overlay; clicking it makes it INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    /** The service reads the wall clock, so the stored dates are moved back instead. */
    void daysPass(long days) {
        // daysPass(2) subtracts 172,800,000 ms from both stored dates, so the service sees them
        // two days older; both must already be stored, as open does.
        long ago = Duration.ofDays(days).toMillis();
        prefs.setReviewPromptDate(new Date(prefs.getReviewPromptDate().getTime() - ago));
        prefs.setLastUsedDate(new Date(prefs.getLastUsedDate().getTime() - ago));
    }

    @Test
    public void ratePromptShowsThreeDaysAfterTheFirstUse() {
        open(InputType.TYPE_CLASS_TEXT);
        View overlay = container.findViewById(R.id.keyboard_rate_overlay);
        // open ran two starts on the same day, yet the use count is 1.
        assertEquals(1, prefs.getUsedKeyboardCount());
        assertTrue(prefs.getReviewPromptDate().getTime() > 0);
        startInput();
        assertEquals(1, prefs.getUsedKeyboardCount());
        // Moving the dates back two days lets the next start raise the count to 2, while the
        // prompt stays hidden.
        daysPass(2);
        startInput();
        assertEquals(2, prefs.getUsedKeyboardCount());
        assertEquals(View.GONE, overlay.getVisibility());
        prefs.isKeyboardChanged(true);
        startInput();
        // With the keyboard-changed flag set, container and overlay are looked up again through
        // the keyboard view's parent, since the start may have replaced the input view.
        container = (ViewGroup) service.getKeyboardView().getParent();
        overlay = container.findViewById(R.id.keyboard_rate_overlay);
        daysPass(1);
        // One more day makes three since first use, and the prompt shows.
        startInput();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        ((Button) container.findViewById(R.id.remind_me_later_button)).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        // After remind me later, the prompt stays hidden two days on and shows again on the third.
        daysPass(2);
        startInput();
        assertEquals(View.GONE, overlay.getVisibility());
        daysPass(1);
        startInput();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        ((Button) container.findViewById(R.id.rate_now_button)).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.cynorix.moby.fancy.fonts.cool", store.getDataString());
        // After rate now opens the market intent, thirty days later the prompt stays hidden.
        daysPass(30);
        startInput();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void themePickedInTheAppShowsAtTheNextInputStartWithTheFirstFont() {
        open(InputType.TYPE_CLASS_TEXT);
        // A font tab is picked first so the test can see the theme change reset the font to
        // Normal.
        tab(3).performClick();
        MainActivity main = MainScreenTest.openMain();
        main.pager.setCurrentItem(2);
        MainScreenTest.idle(0);
        RecyclerView grid = MainScreenTest.page(main, ThemeFragment.class).getView().findViewById(R.id.recycler_view);
        // Page 2 holds ThemeFragment; its grid's third child gives the same background the first
        // test got for THEME3.
        grid.getChildAt(2).performClick();
        // The theme takes effect at the next start: the input view is rebuilt with that
        // background, the font is Normal again and the keyboard-changed flag is cleared.
        startInput();
        View rebuilt = (View) service.getKeyboardView().getParent();
        assertEquals(Color.parseColor("#2979FF"), ((ColorDrawable) rebuilt.getBackground()).getColor());
        assertTrue(StylishFontService.INSTANCE.getCurrentFont() instanceof Normal);
        assertFalse(prefs.getisKeyboardChanged());
    }
}
