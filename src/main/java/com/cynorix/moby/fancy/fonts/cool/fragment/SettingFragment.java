/*
 * Leads the user to enable and select this app's keyboard. Setting up the view shows the root and
 * checks whether this package appears in the secure setting that lists enabled input methods. If
 * it does not, the system input method picker opens. Opening the picker registers, once, a
 * receiver for input method changes. Each change broadcast, and each hint that makes the fragment
 * visible after onStart, calls openNextActivity. That method reopens the picker while this
 * keyboard is not the default. onDestroy unregisters the receiver.
 */
package com.cynorix.moby.fancy.fonts.cool.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ScrollView;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.utils.KeyboardSupport;
import com.facebook.ads.NativeAd;

import java.util.Arrays;
import java.util.List;

public class SettingFragment extends BaseFragment {

    private ScrollView rootTest;
    private Button btnChangelang;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    public void CodePlease(View view) {
        initView(view);
    }


    /**
     * Set in onStart and never cleared, so visibility hints that arrive before the first onStart
     * are ignored.
     */
    private boolean userVisibleHint = false;
    /**
     * Guards against a second registration and makes sure onDestroy unregisters only a receiver
     * that was registered. Unregistering one that was never registered throws
     * IllegalArgumentException.
     */
    private boolean receiverRegistered = false;
    private NativeAd nativeAd;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters through mActivity, the same context the receiver was registered on.
        if (receiverRegistered) mActivity.unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (!(action.equals(Intent.ACTION_INPUT_METHOD_CHANGED))) return;
            // Both branches call openNextActivity, so this check only decides which line is
            // logged.
            if (KeyboardSupport.INSTANCE.isThisKeyboardSetAsDefaultIME(context)) {
                Log.e("KeyboardSupport", "true: ");
                openNextActivity();
            } else {
                Log.e("KeyboardSupport", "false: ");
                openNextActivity();
            }
        }
    };

    private void initView(View view) {
        rootTest = view.findViewById(R.id.root_test);
        // Shown on every view creation, whatever the keyboard state.
        rootTest.setVisibility(View.VISIBLE);
        btnChangelang = view.findViewById(R.id.btn_changelang);
        btnChangelang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKeyboardChooser();
            }
        });
        checkkeyboardEnable();
        // The top padding equals the status bar height, or 0 if the platform defines no such
        // dimension. For example, 24dp at a density of 3 gives 72 px.
        rootTest.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Once onStart has run, every hint change that makes the fragment visible calls
        // openNextActivity.
        if (userVisibleHint && isVisibleToUser) {

            openNextActivity();

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        userVisibleHint = true;

    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks the framework dimension up by name at runtime; an identifier of 0 means it was not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public final boolean isThisKeyboardEnabled(Context context) {
        // Compares the enabled input methods for the current user against this app's own package
        // name.
        return isThisKeyboardEnabled(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS), context.getPackageName());
    }

    private void checkkeyboardEnable() {
        if (!isThisKeyboardEnabled(mActivity)) {
            openKeyboardChooser();
        }
    }

    // The enabled input methods setting is a colon-separated list of flattened component names.
    private final boolean isThisKeyboardEnabled(String enabledKeyboards, String keyboardPackage) {
        // A null or empty setting means no keyboards are enabled, so the method falls through to
        // false.
        if (!TextUtils.isEmpty(enabledKeyboards)) {
            // Example: "p.one/.Svc:p.two/.Svc" splits into two entries. Checking against "p.two"
            // returns true on the second entry.
            List<String> enabledKeyboardList = Arrays.asList(enabledKeyboards.split(":"));
            if (enabledKeyboardList != null) {
                String[] enabledKeyboardArray = enabledKeyboardList.toArray(new String[0]);
                if (enabledKeyboardArray != null) {
                    int i = 0;
                    int length = enabledKeyboardArray.length;
                    while (i < length) {
                        String keyboardComponent = enabledKeyboardArray[i];
                        ComponentName componentName = ComponentName.unflattenFromString(keyboardComponent);
                        // An entry without a slash unflattens to null and is skipped, not treated
                        // as a failure.
                        if (componentName != null) {
                            // Only the package is compared, so any input method service from this
                            // package counts as enabled.
                            if (componentName.getPackageName().equals(keyboardPackage)) {
                                return true;
                            }
                        }
                        i++;
                    }
                }
            }
        }
        return false;
    }




    public void openKeyboardChooser() {
        // The receiver is registered before the picker opens so the change broadcast caused by the
        // user's choice is received. It is registered once and released in onDestroy.
        if (!receiverRegistered) {
            mActivity.registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED));
            receiverRegistered = true;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When no input method service is returned, no picker appears, but the receiver stays
        // registered until onDestroy.
        if (inputMethodManager != null) {
            inputMethodManager.showInputMethodPicker();
        }

    }

    public void openNextActivity() {
        // Checks the default input method, not just the enabled list. While another keyboard is
        // the default, the picker keeps reopening.
        if (!KeyboardSupport.INSTANCE.isThisKeyboardSetAsDefaultIME(mActivity)) {
            openKeyboardChooser();
        } else {
            rootTest.setVisibility(View.VISIBLE);

        }
    }

    /**
     * onActivityResult rechecks the enabled state only for this request code.
     */
    private static final int REQUEST_CODE_1 = 102;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_1) {

            // The log line reads the setting once, and checkkeyboardEnable then reads it again.
            Log.e("onActivityResult", "onActivityResult: " + isThisKeyboardEnabled(mActivity));
            checkkeyboardEnable();
        }
    }
}
