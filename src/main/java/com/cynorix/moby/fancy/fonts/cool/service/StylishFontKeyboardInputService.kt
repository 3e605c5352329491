/*
 * Implements an input method that shows a themed keyboard, a horizontal strip of font buttons, and
 * overlays for rating the app and for switching keyboards. The system calls onCreate, then
 * onInitializeInterface to build the symbol keyboards, then onCreateInputView, which builds the
 * letter keyboards and calls initalizeKeyboard to inflate the themed container and fill the strip.
 * onStartInput then picks a keyboard from the editor's input class and may rebuild the whole view.
 * Key presses arrive through onKey and onText, which commit text to the current input connection
 * and keep shift in step through updateShiftKeyState. The selected font lives in
 * StylishFontService: selectFont writes it, and typing reads it to decide whether each commit is
 * followed by a cursor move left.
 */
package com.cynorix.moby.fancy.fonts.cool.service

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.text.InputType
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair

import com.cynorix.moby.fancy.fonts.cool.R
import com.cynorix.moby.fancy.fonts.cool.activity.SplashActivity
import com.cynorix.moby.fancy.fonts.cool.fonts.Font
import com.cynorix.moby.fancy.fonts.cool.fonts.Normal
import com.cynorix.moby.fancy.fonts.cool.utils.PreferenceManager
import com.cynorix.moby.fancy.fonts.cool.utils.SharedPreferenceProvider
import com.cynorix.moby.fancy.fonts.cool.utils.StylishFontsKeyboard
import com.cynorix.moby.fancy.fonts.cool.utils.StylishFontsKeyboardView
import com.cynorix.moby.fancy.fonts.cool.utils.TinyDB

import java.lang.reflect.Method
import java.util.Date
import java.util.Locale

/**
 * Acts as both the input method and the listener for its own keyboard view, so every key from
 * keyboardView is routed back to onKey, onText and the swipe callbacks here.
 */
class StylishFontKeyboardInputService : InputMethodService(), KeyboardView.OnKeyboardActionListener {
    /**
     * Letter keyboard shown for the Normal font, or for any font when the language is "eng". It is
     * assigned in onCreateInputView only for that language and left unchanged otherwise.
     */
    var fontsKeyboard: StylishFontsKeyboard? = null
    /**
     * Looked up lazily from container by setupRateOverlayView and reset to null whenever
     * initalizeKeyboard builds a new container.
     */
    var rateOverlay: ConstraintLayout? = null
    /**
     * Holds whichever switch overlay was shown last. It is lateinit, so it must not be read before
     * one of the two show methods has run.
     */
    lateinit var changeKeyboardOverlay: ConstraintLayout
    lateinit var tinyDB: TinyDB
    internal var imageButton: ImageButton? = null
    lateinit var sharedPreferenceProvider: SharedPreferenceProvider
    /**
     * View that draws the current keyboard; it is replaced each time initalizeKeyboard inflates a
     * container.
     */
    var keyboardView: StylishFontsKeyboardView? = null
    /**
     * Pairs each enabled font with its strip button. initalizeKeyboard clears and refills it, and
     * selectFont scans it to highlight the match.
     */
    var fontButtons = ArrayList<Pair<Font, Button>>()
    /**
     * Built in onInitializeInterface from the theme; handleShift swaps between this and the
     * shifted variant.
     */
    private var symbolsKeyboard: Keyboard? = null

    /**
     * Root view returned by onCreateInputView. It is null until the first input view is built, and
     * the overlay methods return early in that case.
     */
    private var container: ConstraintLayout? = null
    private lateinit var horizontalScrollView: HorizontalScrollView
    private var shareButton: TextView? = null
    private var symbolsShiftedKeyboard: Keyboard? = null
    /**
     * Mirrors the keyboard last passed to setCurrentKeyboard; handleShift compares it to tell the
     * plain and shifted symbol keyboards apart.
     */
    private var currentKeyboard: Keyboard? = null
    var rateNowButton: Button? = null
    var remindMeLaterButton: Button? = null
    /**
     * Caps lock state and the time of the last single shift press; only checkToggleCapsLock
     * updates them.
     */
    private var isCapsLockOn: Boolean = false
    private var lastShiftTime: Long = 0
    /**
     * Characters loaded from resources in onCreate; isWordSeparator tests key codes against them.
     */
    private lateinit var wordSeparators: String
    private var isChangeKeyboardNotificationButton: Button? = null
    private lateinit var inputMethodManager: InputMethodManager

    /**
     * Second letter keyboard built from the same layout as fontsKeyboard but as its own instance,
     * so it keeps its own shift state. It is used for non-Normal fonts when the language is not
     * "eng".
     */
    var normalfontsKeyboardStylish: StylishFontsKeyboard? = null

    /**
     * Shows the overlay used when hasNavigationKeyboardSwitchButton is true; tapping anywhere on
     * it hides it again. Does nothing before the input view exists.
     */
    fun showChangeKeyboardOverlayView() {
        if (container == null) return
        changeKeyboardOverlay = container!!.findViewById(R.id.keyboard_switch_overlay) as ConstraintLayout
        changeKeyboardOverlay.visibility = View.VISIBLE
        changeKeyboardOverlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                v.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * Shows the fallback overlay. Its button expands the notification drawer through
     * setExpandNotificationDrawer and then hides the overlay, while tapping elsewhere on it only
     * hides it.
     */
    fun showChangeKeyboardNotificationOverlayView() {
        if (container == null) return
        changeKeyboardOverlay =
            container!!.findViewById(R.id.keyboard_switch_notification_overlay) as ConstraintLayout
        changeKeyboardOverlay.visibility = View.VISIBLE
        changeKeyboardOverlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                v.visibility = View.INVISIBLE
            }
        })
        isChangeKeyboardNotificationButton =
            changeKeyboardOverlay.findViewById(R.id.keyboard_switch_notification_button) as Button
        isChangeKeyboardNotificationButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setExpandNotificationDrawer(true)
                changeKeyboardOverlay.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * Calls hidden StatusBarManager methods by reflection, choosing the newer method names on API
     * 17 (JELLY_BEAN_MR1) and later. Any failure, such as a missing method or a refused call, is
     * caught and only printed, so the drawer may simply stay as it is.
     */
    fun setExpandNotificationDrawer(expand: Boolean) {
        try {
            val statusBarManager = Class.forName("android.app.StatusBarManager")
            val func: Method
            if (expand) {
                func =
                    statusBarManager.getMethod(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) "expandNotificationsPanel" else "expand")
            } else {
                func =
                    statusBarManager.getMethod(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) "collapsePanels" else "collapse")
            }
            // Invokes the chosen method on the object returned for the "statusbar" service name.
            func.invoke(getSystemService("statusbar"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Decides whether to show the rating overlay; onStartInput calls it when more than 7 seconds
     * have passed since the last recorded use. The first time no date is stored, it saves the
     * current time and returns, so the prompt can first appear no earlier than three days later.
     */
    private fun setupRateOverlayView() {
        if (container == null) return
        if (rateOverlay == null) {
            rateOverlay = container!!.findViewById(R.id.keyboard_rate_overlay) as ConstraintLayout
        }
        if (rateOverlay != null) {
            rateOverlay!!.isClickable = true
        }

        val lastDate: Date = Date(System.currentTimeMillis())
        Log.d("test", "setupRateOverlayView " + lastDate.time + " " + sharedPreferenceProvider.getReviewPromptDate().time + " " + (System.currentTimeMillis() - sharedPreferenceProvider.getReviewPromptDate().time))


        // A stored time of -1 means no prompt date is recorded yet, so the current time is saved
        // and the prompt is skipped this time.
        if (sharedPreferenceProvider.getReviewPromptDate().time == -1L) {
            sharedPreferenceProvider.setReviewPromptDate(lastDate)
            return
        }

        // 259,200,000 ms is 72 hours. For example, a date saved 2 days ago gives about 172,800,000
        // ms, which is under the limit, so nothing is shown.
        if (System.currentTimeMillis() - sharedPreferenceProvider.getReviewPromptDate().time < 259200000) {
            Log.d("test", "less than time " + (System.currentTimeMillis() - sharedPreferenceProvider.getReviewPromptDate().time))
            return
        }

        if (rateOverlay != null) {
            rateOverlay!!.visibility = View.VISIBLE
        }
        // Button listeners are attached only once the overlay is actually made visible.
        rateNowButton = container!!.findViewById(R.id.rate_now_button) as Button
        rateNowButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A far-future date makes the elapsed time in the check above negative, so the
                // prompt is not offered again after the user taps rate.
                sharedPreferenceProvider.setReviewPromptDate(Date(3000, 0, 0))
                rateApp()
                if (rateOverlay != null) {
                    rateOverlay!!.visibility = View.GONE
                }
            }
        })
        remindMeLaterButton =
            container!!.findViewById(R.id.remind_me_later_button) as Button
        remindMeLaterButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Restarts the three-day wait from lastDate, which was captured when
                // setupRateOverlayView ran, not at the moment of the tap.
                sharedPreferenceProvider.setReviewPromptDate(lastDate)
                if (rateOverlay == null) {
                    throw NullPointerException(rateOverlay.toString())
                }
                rateOverlay!!.visibility = View.GONE
            }
        })
    }

    /**
     * Opens the app's store listing through a market: URI. If no activity handles that URI, it
     * retries with a web store URL for the same package. NEW_TASK is required because a service,
     * not an activity, starts these.
     */
    fun rateApp() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + packageName)
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

    }



    /**
     * Registers this service as the context of StylishFontService and loads the separators,
     * preferences and input method manager before super.onCreate. Later callbacks rely on these
     * fields being set.
     */
    override fun onCreate() {
        Log.d("test", "onCreate")
        StylishFontService.setContext(this)
        wordSeparators = resources.getString(R.string.word_separators)
        sharedPreferenceProvider = SharedPreferenceProvider(this)
        inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        super.onCreate()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Inflates the themed container and rebuilds the font strip from scratch. onCreateInputView
     * calls it, so it runs again whenever onStartInput rebuilds the view. fontsKeyboard and
     * normalfontsKeyboardStylish should be assigned first, because the initial keyboard is taken
     * from them.
     */
    private fun initalizeKeyboard() {
        Log.d("test", "initalizeKeyboard")
        Log.d("test", "initalizeKeyboard == null")

        val theme: String = PreferenceManager.getInstance().getString("THEME", "THEME1")

        // THEME1 to THEME8 each pick their own container layout; any other stored value falls back
        // to the THEME1 layout.
        if (theme.equals("THEME1")) {
            container = layoutInflater.inflate(R.layout.key_container, null) as ConstraintLayout
        } else if (theme.equals("THEME2")) {
            container =
                layoutInflater.inflate(R.layout.key_container_2, null) as ConstraintLayout
        } else if (theme.equals("THEME3")) {
            container =
                layoutInflater.inflate(R.layout.key_container_3, null) as ConstraintLayout
        } else if (theme.equals("THEME4")) {
            container =
                layoutInflater.inflate(R.layout.key_container_4, null) as ConstraintLayout
        } else if (theme.equals("THEME5")) {
            container =
                layoutInflater.inflate(R.layout.key_container_5, null) as ConstraintLayout
        } else if (theme.equals("THEME6")) {
            container =
                layoutInflater.inflate(R.layout.key_container_6, null) as ConstraintLayout
        } else if (theme.equals("THEME7")) {
            container =
                layoutInflater.inflate(R.layout.key_container_7, null) as ConstraintLayout
        } else if (theme.equals("THEME8")) {
            container =
                layoutInflater.inflate(R.layout.key_container_8, null) as ConstraintLayout
        } else {
            container = layoutInflater.inflate(R.layout.key_container, null) as ConstraintLayout
        }

        // Every key of this view reports to this service, and key previews are turned off.
        keyboardView = container!!.findViewById(R.id.keyboard_view) as StylishFontsKeyboardView?
        keyboardView?.setOnKeyboardActionListener(this)
        keyboardView?.isPreviewEnabled = false
        // A rebuilt view has its own rate overlay, which setupRateOverlayView looks up again.
        rateOverlay = null

        val fontsLinearLayout =
            container!!.findViewById(R.id.fonts_tabs_linear_layout) as LinearLayout
        horizontalScrollView =
            container!!.findViewById(R.id.horizontal_scroll_view) as HorizontalScrollView

        tinyDB = TinyDB(this)

        // Button that opens the app to pick more fonts
        imageButton = ImageButton(this)
        imageButton!!.setImageResource(R.drawable.ic_more_lines)
        imageButton!!.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
        imageButton!!.setAdjustViewBounds(true)
        imageButton!!.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageButton!!.setBackgroundTintList(
                ColorStateList.valueOf(
                    resources.getColor(
                        R.color.colorKeyBackground
                    )
                )
            )
        }
        imageButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val app = Intent(
                    this@StylishFontKeyboardInputService,
                    SplashActivity::class.java
                ).apply {
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(app)
            }
        })

        fontsLinearLayout.addView(imageButton)

        // Second item in the strip: a text button whose label and action setShareButtonBehavior
        // sets from the current editor.
        val shareButtonView = LayoutInflater.from(this)
            .inflate(R.layout.lay_button, null)
        shareButton = shareButtonView
            .findViewById<TextView>(R.id.btn_font)
            .apply {
                setAllCaps(false)
                this.setBackground(resources.getDrawable(R.drawable.btn_white))

            }
        // Reads currentInputEditorInfo, so the share button matches whichever app owns the editor
        // when the view is built.
        setShareButtonBehavior()

        fontsLinearLayout.addView(shareButtonView)

        var b = Button(this)
        val oldTextSize: Float = b.getTextSize()

        // Cleared first so a rebuilt strip does not keep pairs that point at buttons from the old
        // container.
        fontButtons.clear()
        // Fonts are added in StylishFontService order, but only those whose TinyDB flag, "font_"
        // plus the font class's canonical name, is true.
        for (font in StylishFontService.getFontOrder()) {
            if (tinyDB.getBoolean(
                    "font_" + font.javaClass.getCanonicalName()
                )
            ) {
                val fontButtonView =
                    LayoutInflater.from(this).inflate(R.layout.lay_button, null)
                val fontButton =
                    fontButtonView
                        .findViewById<Button>(R.id.btn_font).apply {
                            setAllCaps(false)
                            // Side padding is 10 dp converted to pixels, and bottom padding scales
                            // it by the font's extraPaddingDownFactor. For example, at density 2.0
                            // the sides are 20 px, and a factor of 0.5 gives 10 px at the bottom.
                            val paddingSides =  TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                10f,
                                resources.displayMetrics
                            ).toInt()
                            setPadding(paddingSides, 0,
                                paddingSides,
                                (paddingSides * font.extraPaddingDownFactor).toInt()
                            )
                            // Label size is 16 sp times the font's sizeFactorButton; for example,
                            // a factor of 0.75 gives 12 sp.
                            setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                16f * font.sizeFactorButton
                            )
                            text = font.name
                            setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // Normal always uses fontsKeyboard; other fonts use it only
                                    // when the language is "eng" and use
                                    // normalfontsKeyboardStylish otherwise. The keyboard is
                                    // swapped before selectFont records the font, and all keys are
                                    // redrawn afterwards.
                                    v.isSelected = true
                                    if (font is Normal) {
                                        setCurrentKeyboard(fontsKeyboard)
                                    } else {
                                        if (sharedPreferenceProvider.getLanguage().equals("eng")) setCurrentKeyboard(fontsKeyboard)
                                        else setCurrentKeyboard(normalfontsKeyboardStylish)
                                    }
                                    selectFont(font, true)
                                    if (keyboardView != null) {
                                        keyboardView!!.invalidateAllKeys()
                                    }
                                }
                            })
                        }

                fontButtons.add(Pair(font, fontButton))
                fontsLinearLayout.addView(fontButtonView)
            }
        }

        // Applies the same keyboard rule as the button taps to the initial font, which is then
        // highlighted with scroll set to false.
        if (StylishFontService.getInitialFont() is Normal) {
            setCurrentKeyboard(fontsKeyboard)
        } else {
            if (sharedPreferenceProvider.getLanguage().equals("eng")) setCurrentKeyboard(
                fontsKeyboard
            )
            else setCurrentKeyboard(normalfontsKeyboardStylish)
        }
        selectFont(StylishFontService.getInitialFont(), false)

    }


    /**
     * The symbol keyboards depend only on whether the theme is THEME1; every other theme uses the
     * second pair of layouts.
     */
    override fun onInitializeInterface() {
        super.onInitializeInterface()
        val theme: String = PreferenceManager.getInstance().getString("THEME", "THEME1")
        if (theme.equals("THEME1")) {
            symbolsKeyboard = Keyboard(this, R.layout.symbols)
            symbolsShiftedKeyboard = Keyboard(this, R.layout.symbols_shift)
        } else {
            symbolsKeyboard = Keyboard(this, R.layout.symbols_2)
            symbolsShiftedKeyboard = Keyboard(this, R.layout.symbols_shift_2)
        }
    }

    /**
     * Letter keyboards are recreated only for "eng"; for other languages the previous instances,
     * or null, are kept. The !! on the return relies on initalizeKeyboard always assigning
     * container.
     */
    override fun onCreateInputView(): View {
        val theme: String = PreferenceManager.getInstance().getString("THEME", "THEME1")
        when (sharedPreferenceProvider.getLanguage()) {
            "eng" -> {
                if (theme.equals("THEME1")) {
                    fontsKeyboard = StylishFontsKeyboard(this, R.layout.keyboard_layout)
                    normalfontsKeyboardStylish =
                        StylishFontsKeyboard(this, R.layout.keyboard_layout)
                } else {
                    fontsKeyboard = StylishFontsKeyboard(this, R.layout.keyboard_layout_2)
                    normalfontsKeyboardStylish =
                        StylishFontsKeyboard(this, R.layout.keyboard_layout_2)
                }
            }
        }

        initalizeKeyboard()

        return container!!
    }

    /**
     * Needs currentInputEditorInfo to be set. For one specific editor package, the button inserts
     * a fixed handle text; for all other packages, it inserts a sentence with the app's store
     * link. Both commit with new cursor position 1, which leaves the cursor after the inserted
     * text.
     */
    private fun setShareButtonBehavior() {
        if (shareButton == null) {
            return
        }
        if (currentInputEditorInfo.packageName == "com.instagram.android") {
            if (shareButton != null) shareButton!!.text = "@fonts"
            if (shareButton != null) shareButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    currentInputConnection.commitText("@fonts", 1)
                }
            })
            return
        }
        if (shareButton != null) shareButton!!.text = "Share App"
        if (shareButton != null) shareButton!!.setTextColor(getResources().getColor(R.color.colorKeyText))
        if (shareButton != null) shareButton!!.setOnClickListener((object : View.OnClickListener{
            override fun onClick(v: View) {
                val inputConnection = currentInputConnection
                inputConnection.commitText(
                    "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName,
                    1
                )
            }
        }))
    }

    /**
     * Highlights the button for f with the theme's selected drawable and text color, and resets
     * every other button to btn_white. StylishFontService's current font is set to f even when no
     * button matches, for instance when f is not enabled in the strip.
     */
    fun selectFont(f: Font, scroll: Boolean) {
        for (p in fontButtons) {
            if (p.first.equals(f)) {
                val theme: String = PreferenceManager.getInstance().getString("THEME", "THEME1")
                if (theme.equals("THEME1")) {
                    p.second.setBackground(resources.getDrawable(R.drawable.selected1))
                    p.second.setTextColor(resources.getColor(R.color.colorKeyText))
                } else if (theme.equals("THEME2")) {
                    p.second.setBackground(resources.getDrawable(R.drawable.selected2))
                    p.second.setTextColor(resources.getColor(R.color.colorKeyTextSelected))
                } else if (theme.equals("THEME3")) {
                    p.second.setBackground(resources.getDrawable(R.drawable.selected3))
                    p.second.setTextColor(resources.getColor(R.color.colorKeyTextSelected))
                } else if (theme.equals("THEME4")) {
                    p.second.setBackground(resources.getDrawable(R.drawable.selected4))
                    p.second.setTextColor(resources.getColor(R.color.colorKeyTextSelected))
                } else if (theme.equals("THEME5")) {
                    p.second.setBackground(resources.getDrawable(R.drawable.selected5))
                    p.second.setTextColor(resources.getColor(R.color.colorKeyTextSelected))
                } else if (theme.equals("THEME6")) {
                    p.second.setBackground(resources.getDrawable(R.drawable.selected6))
                    p.second.setTextColor(resources.getColor(R.color.colorKeyTextSelected))
                } else if (theme.equals("THEME7")) {
                    p.second.setBackground(resources.getDrawable(R.drawable.selected7))
                    p.second.setTextColor(resources.getColor(R.color.colorKeyTextSelected))
                } else if (theme.equals("THEME8")) {
                    p.second.setBackground(resources.getDrawable(R.drawable.selected8))
                    p.second.setTextColor(resources.getColor(R.color.colorKeyTextSelected))
                } else {
                    p.second.setBackground(resources.getDrawable(R.drawable.selected1))
                    p.second.setTextColor(resources.getColor(R.color.colorKeyText))
                }
                if (horizontalScrollView.scrollX <= p.second.getLeft() && horizontalScrollView.scrollX + horizontalScrollView.width < p.second.getRight()) {
                    if (scroll) {
                        p.second.getRight()
                    } else {
                        p.second.getRight()
                    }
                }
            } else {
                p.second.setBackground(resources.getDrawable(R.drawable.btn_white))
                p.second.setTextColor(resources.getColor(R.color.colorKeyText))
            }
        }
        StylishFontService.setCurrentFont(f)
    }

    /**
     * Runs for each new editor. Usage is counted only when more than 7000 ms have passed since the
     * last recorded use and the view exists, so refocusing within 7 seconds neither adds to the
     * count nor re-checks the rating prompt.
     */
    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        Log.d("test", "onStartInput")
        if (System.currentTimeMillis() - sharedPreferenceProvider.getLastUsedDate().time > 7000) {
            if (container != null) {
                sharedPreferenceProvider.setLastUsedDate(Date(System.currentTimeMillis()))
                sharedPreferenceProvider.setUsedKeyboardCount(
                    sharedPreferenceProvider.getUsedKeyboardCount() + 1
                )
                setupRateOverlayView()
            }
        }
        // A keyboard-changed flag resets the font index and rebuilds the whole input view through
        // onCreateInputView. The flags are then cleared so the rebuild happens only once.
        if (sharedPreferenceProvider.getisKeyboardChanged()) {
            sharedPreferenceProvider.setCurrentFontIndex(0)
            this.setInputView(this.onCreateInputView())
            sharedPreferenceProvider.isKeyboardunlocked(false)

            sharedPreferenceProvider.isKeyboardChanged(false)

        }
        if (imageButton != null) imageButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val app = Intent(
                    this@StylishFontKeyboardInputService,
                    SplashActivity::class.java
                ).apply {
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(app)
            }
        })
        // Called again here because the editor, and so its package, can change between inputs
        // while the same view is reused.
        setShareButtonBehavior()
        if (attribute == null) return
        // Only the class bits decide the keyboard. For example, a text field with a password
        // variation still masks to TYPE_CLASS_TEXT and gets fontsKeyboard, while phone, number and
        // date-time fields get symbolsKeyboard.
        when (attribute.inputType and InputType.TYPE_MASK_CLASS) {
            InputType.TYPE_CLASS_TEXT -> {
                setCurrentKeyboard(fontsKeyboard)
                updateShiftKeyState(attribute)
            }
            InputType.TYPE_CLASS_PHONE -> setCurrentKeyboard(symbolsKeyboard)
            InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_DATETIME -> setCurrentKeyboard(symbolsKeyboard)
            else -> {
                // Any other input class also ends up showing symbolsKeyboard.
                currentKeyboard = fontsKeyboard
                updateShiftKeyState(attribute)
                setCurrentKeyboard(symbolsKeyboard)
            }
        }
        updateShiftKeyState(attribute)
    }

    override fun onPress(primaryCode: Int) {

    }

    override fun onRelease(primaryCode: Int) {

    }

    /**
     * Handles every key code from keyboardView; nothing happens while no input connection is
     * bound.
     */
    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        val ic = currentInputConnection
        if(ic == null){ return}

        Log.d("test", "onKey " + primaryCode)
        when (primaryCode) {
            Keyboard.KEYCODE_DELETE -> {
                handleBackspace()
            }
            Keyboard.KEYCODE_SHIFT -> {
                handleShift()
            }
            Keyboard.KEYCODE_DONE -> {
                keyDownUp(KeyEvent.KEYCODE_ENTER)
            }
            // Custom code defined by StylishFontsKeyboard; it moves to another input method or
            // shows a switch overlay.
            StylishFontsKeyboard.KEYCODE_LANGUAGE_SWITCH -> {
                handleLanguageSwitch()
            }
            // Toggles between letters and symbols: from either symbol keyboard it returns to
            // fontsKeyboard, and from anything else it shows unshifted symbols.
            Keyboard.KEYCODE_MODE_CHANGE -> {
                val keyboard = keyboardView?.getKeyboard()
                val qwerty = fontsKeyboard
                if (keyboard != null && (keyboard == symbolsKeyboard || keyboard == symbolsShiftedKeyboard) && qwerty != null) {
                    setCurrentKeyboard(qwerty)
                } else {
                    val symbols = symbolsKeyboard
                    if (symbols != null) {
                        symbols.setShifted(false)
                        setCurrentKeyboard(symbolsKeyboard)
                    }
                }
            }
            // 10 is the line-feed character code, sent as an Enter press just like KEYCODE_DONE.
            10 -> keyDownUp(KeyEvent.KEYCODE_ENTER)
            else -> {
                // The character for primaryCode is committed unchanged, or upper-cased with the
                // default locale when caps lock is on or the shown keyboard is shifted.
                if (!isCapsLockOn && !keyboardView!!.getKeyboard().isShifted) ic.commitText(primaryCode.toChar().toString(), 1)
                else ic.commitText(primaryCode.toChar().toString().uppercase(Locale.getDefault()), 1)
                // After a letter on fontsKeyboard, shift is recomputed from the editor's caps
                // mode. A one-shot shift therefore drops back unless the editor asks for a capital
                // at the new position.
                if (keyboardView!!.getKeyboard() == fontsKeyboard) {
                    updateShiftKeyState(currentInputEditorInfo)
                    keyboardView!!.invalidateAllKeys()
                }
                // Upside-down fonts build text leftward: after each commit the cursor moves one
                // place left. For example, typing a then b yields "ba" with the cursor before b.
                if (StylishFontService.getCurrentFont().isUpsideDown) {
                    ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
                    ic.sendKeyEvent(
                        KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT)
                    )
                }
                // Typing a separator recomputes shift whichever keyboard is shown, not only on
                // fontsKeyboard.
                if (isWordSeparator(primaryCode)) {
                    updateShiftKeyState(getCurrentInputEditorInfo())
                }

            }
        }
    }

    /**
     * Commits multi-character key output in one call. For upside-down fonts, a single left move
     * follows the whole text rather than one per character.
     */
    override fun onText(charSequence: CharSequence?) {
        val ic = currentInputConnection
        if(ic == null) return

        ic.commitText(charSequence, 1)
        if (StylishFontService.getCurrentFont().isUpsideDown) {
            getCurrentInputConnection().sendKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DPAD_LEFT
                )
            )
            getCurrentInputConnection().sendKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_DPAD_LEFT
                )
            )
        }
        updateShiftKeyState(getCurrentInputEditorInfo())
    }

    override fun swipeDown() {}
    override fun swipeRight() {}
    override fun swipeLeft() {}
    override fun swipeUp() {}

    /**
     * Keyboard changes should go through here, so that currentKeyboard, which handleShift reads,
     * matches what the view shows.
     */
    fun setCurrentKeyboard(k: Keyboard?) {
        currentKeyboard = k
        if (keyboardView != null) keyboardView!!.setKeyboard(k)
    }

    /**
     * On API 28 and later, uses the service's own switch when the system offers one; otherwise it
     * tries InputMethodManager with the window token. Only if neither offers a next input method
     * does it show an overlay, chosen by hasNavigationKeyboardSwitchButton.
     */
    private fun handleLanguageSwitch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && shouldOfferSwitchingToNextInputMethod()) {
            switchToNextInputMethod(false)
        } else if (inputMethodManager.shouldOfferSwitchingToNextInputMethod(getToken())) {
            inputMethodManager.switchToNextInputMethod(getToken(), false)
        } else {
            if (hasNavigationKeyboardSwitchButton()) showChangeKeyboardOverlayView()
            else showChangeKeyboardNotificationOverlayView()
        }
    }

    /**
     * The service's window is a Dialog, and InputMethodManager identifies this input method by the
     * token of that dialog's Window. Returns null when no window exists yet.
     */
    private fun getToken(): IBinder? {
        val dialog = getWindow()
        val window: Window? = dialog?.getWindow()
        return if (window == null) null else window.getAttributes().token
    }


    /**
     * For upside-down fonts, the cursor first moves right so that Delete removes the character
     * just typed, which sits to the right of the cursor. For example, with text "ba" and the
     * cursor before b, moving right puts it between b and a, and Delete removes b.
     */
    private fun handleBackspace() {
        if (StylishFontService.getCurrentFont().isUpsideDown) {
            getCurrentInputConnection().sendKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DPAD_RIGHT
                )
            )
            getCurrentInputConnection().sendKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_DPAD_RIGHT
                )
            )
        }
        keyDownUp(KeyEvent.KEYCODE_DEL)
        updateShiftKeyState(getCurrentInputEditorInfo())
    }

    /**
     * Sends a full press as a down event followed by an up event for the same code. Callers need a
     * current input connection; onKey checks for one before dispatching.
     */
    private fun keyDownUp(keyEventCode: Int) {
        getCurrentInputConnection().sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode))
        getCurrentInputConnection().sendKeyEvent(
            KeyEvent(
                KeyEvent.ACTION_UP,
                keyEventCode
            )
        )
    }


    /**
     * Converts the code to a character and looks for it in the separator string; for example, 32
     * matches if the resource includes a space.
     */
    fun isWordSeparator(code: Int): Boolean {
        return wordSeparators.contains(code.toChar().toString())
    }


    /**
     * Returns true when the real display size exceeds the usable size by more than 125 px in
     * either dimension. For example, a real height of 2400 and a usable height of 2256 differ by
     * 144, giving true. It also returns true when the window service is not a WindowManager.
     */
    fun hasNavigationKeyboardSwitchButton(): Boolean {
        val wm = getSystemService(WINDOW_SERVICE)
        if (wm !is WindowManager) return true

        val display = wm.getDefaultDisplay()

        val metrics = DisplayMetrics()
        display.getRealMetrics(metrics)
        val realHeight = metrics.heightPixels
        val realWidth = metrics.widthPixels

        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        val displayHeight = displayMetrics.heightPixels
        val displayWidth = displayMetrics.widthPixels

        return ((realWidth - displayWidth) > 125) || ((realHeight - displayHeight) > 125)
    }

    private fun hasSoftBottomButtons(): Boolean {
        return false
    }

    /**
     * Only the letter keyboard currently shown is updated, and nothing changes when the view or
     * normalfontsKeyboardStylish is null, even if fontsKeyboard is shown. Shift is set when caps
     * lock is on or the editor reports a non-zero caps mode at the cursor.
     */
    private fun updateShiftKeyState(attr: EditorInfo?) {
        if (attr == null) return

        val normalKeyboard = normalfontsKeyboardStylish
        val view = keyboardView
        if (normalKeyboard == null || view == null) return

        if (normalKeyboard == view.getKeyboard()) {
            var caps = 0
            // Editors with TYPE_NULL input are not queried, so caps stays 0 for them.
            if (currentInputEditorInfo != null && currentInputEditorInfo!!.inputType != InputType.TYPE_NULL) {
                caps = currentInputConnection.getCursorCapsMode(attr.inputType)
            }
            normalfontsKeyboardStylish?.setShifted(isCapsLockOn || caps != 0)
        } else if (view.getKeyboard() == fontsKeyboard) {
            var caps = 0
            if (currentInputEditorInfo != null && currentInputEditorInfo!!.inputType != InputType.TYPE_NULL) {
                caps = currentInputConnection.getCursorCapsMode(attr.inputType)
            }
            fontsKeyboard?.setShifted(isCapsLockOn || caps != 0)
        }
    }

    /**
     * On letter keyboards, shift goes through checkToggleCapsLock; symbol keyboards instead swap
     * between the plain and shifted layouts. The method returns early unless
     * normalfontsKeyboardStylish and both symbol keyboards exist.
     */
    private fun handleShift() {
        if (normalfontsKeyboardStylish == null) {
            return
        }
        val symbols = symbolsKeyboard
        val symbolsShifted = symbolsShiftedKeyboard
        if (symbols == null || symbolsShifted == null) return

        val shownKeyboard = keyboardView?.getKeyboard()
        if (shownKeyboard == normalfontsKeyboardStylish) {
            checkToggleCapsLock()
            val view = keyboardView
            // While caps lock is on, shift stays set; otherwise each press flips it.
            if (view != null) view.setShifted(isCapsLockOn || !view.isShifted())
        } else {
            if (shownKeyboard == fontsKeyboard) {
                checkToggleCapsLock()
                val view = keyboardView
                if (view != null) view.setShifted(isCapsLockOn || !view.isShifted())
            } else if (currentKeyboard == symbolsKeyboard) {
                // The shifted flag is set on both symbol keyboards, so returning later finds them
                // in a consistent state.
                symbols.setShifted(true)
                setCurrentKeyboard(symbolsShifted)
                symbolsShifted.setShifted(true)
            } else if (currentKeyboard == symbolsShifted) {
                symbols.setShifted(false)
                setCurrentKeyboard(symbolsKeyboard)
                symbolsShifted.setShifted(false)
            }
        }
    }

    /**
     * A second press within 400 ms of a recorded press turns caps lock on, and the next press,
     * whatever its timing, turns it off. lastShiftTime is zeroed on each toggle, so a third quick
     * press is not counted as another double tap. For example, presses at 1000 and 1300 ms give
     * 1400 > 1300, so caps lock turns on.
     */
    private fun checkToggleCapsLock() {
        val now = System.currentTimeMillis()
        if (lastShiftTime + 400 > now || isCapsLockOn) {
            isCapsLockOn = !isCapsLockOn
            lastShiftTime = 0
        } else {
            lastShiftTime = now
        }
    }
}
