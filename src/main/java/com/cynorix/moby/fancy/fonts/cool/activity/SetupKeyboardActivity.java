/*
 * Guides the user through turning this keyboard on and choosing it, then moves on to MainActivity
 * once the system reports it as the default input method. onCreate sets up an intro pager and two
 * buttons. One opens the system input-method settings and the other shows the input-method picker.
 * The same check runs from onResume, which covers the return from the settings screen, and from
 * window focus gain, which covers the picker dialog closing.
 */
package com.cynorix.moby.fancy.fonts.cool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.adapter.HorizontalPagerAdapter;
import com.cynorix.moby.fancy.fonts.cool.utils.KeyboardSupport;

public class SetupKeyboardActivity extends AppCompatActivity {

    ViewPager introPager;
    Button btnEnableKeyboard, btnChooseKeyboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_keyboard);

        introPager = findViewById(R.id.intro_pager);
        introPager.setAdapter(new HorizontalPagerAdapter(this, false));
        btnEnableKeyboard = findViewById(R.id.btn_enable_keyboard);
        btnChooseKeyboard = findViewById(R.id.btn_choose_keyboard);

        btnEnableKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            }
        });
        btnChooseKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkKeyboard();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            checkKeyboard();
        }
    }

    // Opens MainActivity once this keyboard is the default input method.
    private void checkKeyboard() {
        // onResume and a focus gain can both fire on the same return. Without the isFinishing
        // guard, the second call would start MainActivity a second time.
        if (!isFinishing() && KeyboardSupport.INSTANCE.isThisKeyboardSetAsDefaultIME(this)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
