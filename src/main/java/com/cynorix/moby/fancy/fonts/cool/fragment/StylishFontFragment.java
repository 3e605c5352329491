/*
 * Lists the stylish fonts in a single column, giving the adapter both the activity and the
 * application. When the adapter reports an install, the fragment stores a true flag under "font_"
 * plus the package in TinyDB and marks every item changed. It then opens the keyboard setup screen
 * unless this app's keyboard is already the default input method.
 */
package com.cynorix.moby.fancy.fonts.cool.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.activity.SetupKeyboardActivity;
import com.cynorix.moby.fancy.fonts.cool.adapter.StylishFontsAdapter;
import com.cynorix.moby.fancy.fonts.cool.utils.KeyboardSupport;
import com.cynorix.moby.fancy.fonts.cool.utils.TinyDB;

public class StylishFontFragment extends BaseFragment {
    private final String TAG = "MainActivity";
    private RecyclerView recyclerView;
    public StylishFontsAdapter stylishFontsAdapter;
    public TinyDB tinyDB;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_stylish_font;
    }

    @Override
    public void CodePlease(View view) {
        initView(view);
    }

    private void initView(View view) {
        // Built from mActivity, while the adapter below uses getActivity. Both refer to the same
        // object when the host is MainActivity.
        tinyDB = new TinyDB(mActivity);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The callback reads the stylishFontsAdapter field, which is assigned once this
        // constructor returns.
        stylishFontsAdapter = new StylishFontsAdapter(getActivity(), getActivity().getApplication(), new StylishFontsAdapter.OnFontInstall() {
            @Override
            public void onFontInstall(String pakage) {
                tinyDB.putBoolean("font_" + pakage, true);
                // Covers every position. For example, with 30 items it flags positions 0 through
                // 29, so each row is rebound after the flag is written.
                stylishFontsAdapter.notifyItemRangeChanged(0, stylishFontsAdapter.getItemCount());
                if (!KeyboardSupport.INSTANCE.isThisKeyboardSetAsDefaultIME(mActivity)) {
                    // Started directly from the fragment, with no result requested.
                    startActivity(new Intent(mActivity, SetupKeyboardActivity.class));
                }
            }
        });
        recyclerView.setAdapter(stylishFontsAdapter);
    }

}
