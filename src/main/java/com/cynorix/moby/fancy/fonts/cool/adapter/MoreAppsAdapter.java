/*
 * Grid adapter over three parallel lists from StartActivity: pack holds package ids, image holds
 * logo URLs and name holds labels, all indexed together. Glide loads each logo into a rounded
 * image. Tapping the image opens the app's store page through the market scheme, and falls back to
 * the web store page when no activity handles that scheme.
 */
package com.cynorix.moby.fancy.fonts.cool.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynorix.moby.fancy.fonts.cool.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.myclass> {

    Context mContext;
    ArrayList<String> pack;
    ArrayList<String> image;
    ArrayList<String> name;

    /**
     * The lists are kept by reference, so they must stay the same length and not be changed
     * without notifying the adapter.
     */
    public MoreAppsAdapter(Context context, ArrayList<String> pack, ArrayList<String> image, ArrayList<String> name) {
        mContext = context;
        this.pack = pack;
        this.image = image;
        this.name = name;
    }

    @Override
    public myclass onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.moreappsitem,parent,false);
        myclass verticalGridViewHolder = new myclass(v);
        return verticalGridViewHolder;
    }

    @Override
    public void onBindViewHolder(final myclass holder, final int position) {
        Glide.with(mContext).load(image.get(position)).into(holder.mImageView);
        holder.mTextView.setText(name.get(position));
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme needs an installed store app. Without one,
                    // ActivityNotFoundException leads to the https details page instead.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pack.get(position))));
                } catch (ActivityNotFoundException e) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pack.get(position))));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count comes from image alone, so pack and name need at least as many entries.
        return image.size();
    }

    class myclass extends RecyclerView.ViewHolder{
        TextView mTextView;
        RoundedImageView mImageView;


        public myclass(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.text);
            mImageView = itemView.findViewById(R.id.image);

        }
    }
}
