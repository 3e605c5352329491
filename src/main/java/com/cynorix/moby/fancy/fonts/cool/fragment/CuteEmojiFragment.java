/*
 * Shows the cute emoji entries in a single-column list. When the adapter reports an install for a
 * package, the fragment stores a true flag under "font_" plus that package in TinyDB and rebinds
 * every row. It then opens the keyboard setup screen unless this app's keyboard is already the
 * default input method.
 */
package com.cynorix.moby.fancy.fonts.cool.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.activity.SetupKeyboardActivity;
import com.cynorix.moby.fancy.fonts.cool.adapter.CuteEmojisAdapter;
import com.cynorix.moby.fancy.fonts.cool.utils.KeyboardSupport;
import com.cynorix.moby.fancy.fonts.cool.utils.TinyDB;

public class CuteEmojiFragment extends BaseFragment {
    public CuteEmojisAdapter cuteEmojisAdapter;
    public TinyDB tinyDB;
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_cute_emoji;
    }

    @Override
    public void CodePlease(View view) {
        initView(view);
    }

    private RecyclerView recyclerView;

    private void initView(View view) {
        tinyDB=new TinyDB(getActivity());
        recyclerView = view.findViewById(R.id.recycler_view);
        // A span count of 1 makes the grid one column wide, so it reads like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The callback reads the cuteEmojisAdapter field, which is assigned once this constructor
        // returns.
        cuteEmojisAdapter = new CuteEmojisAdapter(getActivity(), new CuteEmojisAdapter.OnFontInstall() {
            @Override
            public void onFontInstall(String pakage) {
                // Example: package "x" is stored under the key "font_x". Installing the same
                // package again just rewrites true.
                tinyDB.putBoolean("font_" + pakage, true);
                cuteEmojisAdapter.notifyDataSetChanged();
                // Relies on mActivity, which is set only when the host is MainActivity.
                if (!KeyboardSupport.INSTANCE.isThisKeyboardSetAsDefaultIME(mActivity)){
                    startActivity(new Intent(mActivity, SetupKeyboardActivity.class));
                }
            }
        });
        recyclerView.setAdapter(cuteEmojisAdapter);

    }

}
