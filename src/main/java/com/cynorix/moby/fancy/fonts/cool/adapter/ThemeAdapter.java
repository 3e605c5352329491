/*
 * Shows a list of ThemePojo items as swatches, each drawn in that theme's own text, key and
 * background colours. A tick marks the theme whose key matches the stored "THEME" string. A tap
 * only passes the tapped theme to the Callback. The adapter writes nothing itself, so the caller
 * must save the choice and rebind the rows for the tick to move.
 */
package com.cynorix.moby.fancy.fonts.cool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.utils.PreferenceManager;
import com.cynorix.moby.fancy.fonts.cool.utils.ThemePojo;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {
    Context context;
    /**
     * Held as given, not copied. getItemCount reads its size on each call, so the caller's changes
     * appear only after it notifies the adapter.
     */
    List<ThemePojo> themes;
    Callback callback;

    public ThemeAdapter(Context context, List<ThemePojo> themes, Callback callback) {
        this.context = context;
        this.themes = themes;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ThemeAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThemeAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeAdapter.Holder holder, int position) {
        final ThemePojo theme = themes.get(position);
        holder.tvTheme.setText(theme.getName());
        // Color.parseColor throws IllegalArgumentException for an unrecognised colour string, so
        // every colour field of a theme must parse.
        holder.tvTheme.setTextColor(Color.parseColor(theme.getTextColor()));
        holder.tvTheme.setBackgroundColor(Color.parseColor(theme.getKeyColor()));
        holder.layTheme.setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
        // getInstance() returns null until PreferenceManager.init has run. When nothing is stored,
        // "THEME1" counts as selected, so the theme keyed THEME1 carries the tick on first run.
        if (theme.getKey().equals(PreferenceManager.getInstance().getString("THEME", "THEME1"))) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the theme bound at this moment. Each rebind replaces it,
                // so a recycled row reports its current theme.
                callback.OnCallback(theme);
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public interface Callback {
        void OnCallback(ThemePojo themePojo);
    }

    public class Holder extends RecyclerView.ViewHolder {
        public FrameLayout layTheme;
        public TextView tvTheme;
        public ImageView ivSelected;

        public Holder(@NonNull View itemView) {
            super(itemView);
            layTheme = itemView.findViewById(R.id.lay_theme);
            tvTheme = itemView.findViewById(R.id.tv_theme);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }
    }
}
