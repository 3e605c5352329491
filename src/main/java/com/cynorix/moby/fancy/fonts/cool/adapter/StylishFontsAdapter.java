package com.cynorix.moby.fancy.fonts.cool.adapter;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.fonts.Emoji;
import com.cynorix.moby.fancy.fonts.cool.fonts.Emoji2;
import com.cynorix.moby.fancy.fonts.cool.fonts.Emoji3;
import com.cynorix.moby.fancy.fonts.cool.fonts.Font;
import com.cynorix.moby.fancy.fonts.cool.fonts.Thobda4;
import com.cynorix.moby.fancy.fonts.cool.fonts.Thobda5;
import com.cynorix.moby.fancy.fonts.cool.fonts.Thobda6;
import com.cynorix.moby.fancy.fonts.cool.service.StylishFontService;
import com.cynorix.moby.fancy.fonts.cool.utils.TinyDB;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Rows for the text fonts, every font of getFontOrder that CuteEmojisAdapter leaves out, in that
 * order.
 */
public class StylishFontsAdapter extends RecyclerView.Adapter<StylishFontsAdapter.Holder> {
    OnFontInstall onFontInstall;
    TinyDB tinyDB;
    Application application;
    List<Font> fonts = new LinkedList<>(Arrays.asList(StylishFontService.INSTANCE.getFontOrder()));

    public StylishFontsAdapter(Context context, Application application, OnFontInstall onFontInstall) {
        this.onFontInstall = onFontInstall;
        this.application = application;
        this.tinyDB = new TinyDB(context);

        List<Object> FontOreder = new LinkedList<>(Arrays.asList(StylishFontService.INSTANCE.getFontOrder()));

        for (Object o : FontOreder) {
            if ((o instanceof Emoji) || (o instanceof Thobda4) || (o instanceof Thobda5) || (o instanceof Thobda6) || (o instanceof Emoji2) || (o instanceof Emoji3))
                fonts.remove(o);
        }
    }

    @NonNull
    @Override
    public StylishFontsAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StylishFontsAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_fonts, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StylishFontsAdapter.Holder holder, final int position) {

        holder.tvFont.setText(fonts.get(position).getTest());
        if (tinyDB.getBoolean("font_" + fonts.get(position).getClass().getCanonicalName())) {
            holder.layInstall.setVisibility(View.GONE);
            holder.tvInstalled.setVisibility(View.VISIBLE);
        } else {
            holder.layInstall.setVisibility(View.VISIBLE);
            holder.tvInstalled.setVisibility(View.GONE);
        }
        holder.layInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFontInstall.onFontInstall(fonts.get(position).getClass().getCanonicalName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public interface OnFontInstall {
        void onFontInstall(String fontName);
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView tvFont, tvInstalled;
        public LinearLayout layInstall;
        private ImageView ivVideo;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvFont = itemView.findViewById(R.id.tv_font);
            tvInstalled = itemView.findViewById(R.id.tv_installed);
            layInstall = itemView.findViewById(R.id.lay_install);
            ivVideo = itemView.findViewById(R.id.iv_video);
        }
    }
}
