/*
 * Shows the keyboard's colour themes in a two-column grid and saves the theme the user taps.
 * CodePlease finds the RecyclerView, adds spacing and a grid layout, and builds a ThemeAdapter
 * over the fixed list from getThemes. The adapter's callback writes the chosen key to
 * PreferenceManager under "THEME", raises the keyboard-changed flag and rebinds the grid.
 * openKeyboardChooser registers a receiver and then opens the system input method picker; after an
 * input method change, the receiver only logs whether this keyboard is the default.
 */
package com.cynorix.moby.fancy.fonts.cool.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.adapter.ThemeAdapter;
import com.cynorix.moby.fancy.fonts.cool.utils.GridSpacingItemDecoration;
import com.cynorix.moby.fancy.fonts.cool.utils.KeyboardSupport;
import com.cynorix.moby.fancy.fonts.cool.utils.Measure;
import com.cynorix.moby.fancy.fonts.cool.utils.PreferenceManager;
import com.cynorix.moby.fancy.fonts.cool.utils.SharedPreferenceProvider;
import com.cynorix.moby.fancy.fonts.cool.utils.ThemePojo;

import java.util.ArrayList;
import java.util.List;

public class ThemeFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private GridSpacingItemDecoration spacingDecoration;
    private GridLayoutManager gridLayoutManager;
    /**
     * Null until CodePlease has run; the selection callback reads this field to rebind the grid.
     */
    public ThemeAdapter adapter;

    /**
     * Ignores every action except an input method change, and then only logs the default-keyboard
     * check; it changes no state.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) return;
            if (KeyboardSupport.INSTANCE.isThisKeyboardSetAsDefaultIME(context)) {
                Log.e("KeyboardSupport", "true: ");
            } else {
                Log.e("KeyboardSupport", "false: ");
            }
        }
    };

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_theme;
    }

    @Override
    public void CodePlease(View v) {
        // Must run first, because the following lines use recyclerView and initView is what
        // assigns it.
        initView(v);
        // The decoration and the layout manager both use 2 columns, so keep the two counts equal.
        spacingDecoration = new GridSpacingItemDecoration(2, Measure.pxToDp(16,getActivity()), true);
        recyclerView.addItemDecoration(spacingDecoration);
        gridLayoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new ThemeAdapter(getActivity(), getThemes(), new ThemeAdapter.Callback() {
            @Override
            public void OnCallback(ThemePojo themePojo) {
                // Only the key is stored; for example, tapping Blue saves THEME3.
                PreferenceManager.getInstance().putString("THEME", themePojo.getKey());
                new SharedPreferenceProvider(getActivity()).isKeyboardChanged(true);
                // Rebinds every cell, not only the tapped one, after the stored key changes.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void openKeyboardChooser() {
        // Registers the receiver before opening the picker so that it catches the change broadcast
        // that follows a selection.
        mActivity.registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED));
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showInputMethodPicker();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View v) {
        recyclerView = v.findViewById(R.id.recycler_view);
    }

    /**
     * Builds a new list on each call with eight themes in fixed order. Each entry holds a name,
     * three hex colour strings and a distinct key from THEME1 to THEME8.
     */
    public List<ThemePojo> getThemes() {
        List<ThemePojo> list = new ArrayList<>();
        list.add(new ThemePojo("White","#FFFFFF","#EDEDED","#252525","THEME1"));
        list.add(new ThemePojo("Pink","#FF1744","#FF5677","#FFFFFF","THEME2"));
        list.add(new ThemePojo("Blue","#2979FF","#5D9AFF","#FFFFFF","THEME3"));
        list.add(new ThemePojo("Orange","#FF6D00","#FF9A4E","#FFFFFF","THEME4"));
        list.add(new ThemePojo("Green","#00C853","#4EE38C","#FFFFFF","THEME5"));
        list.add(new ThemePojo("Purple","#6B10E8","#8A4AE1","#FFFFFF","THEME6"));
        list.add(new ThemePojo("Red","#D81313","#D84B4B","#FFFFFF","THEME7"));
        list.add(new ThemePojo("Black","#272727","#404040","#FFFFFF","THEME8"));
        return list;
    }
}
