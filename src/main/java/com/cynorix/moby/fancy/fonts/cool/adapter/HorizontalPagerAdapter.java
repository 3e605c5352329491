/*
 * Pager of three intro pages, each inflating row_item_intro_pager and showing the drawable at the
 * same index of ints. getCount is fixed at 3, matching the array length. Returning POSITION_NONE
 * makes notifyDataSetChanged rebuild every page. The inflated page view is itself the key object,
 * so isViewFromObject compares the view with it and destroyItem removes it from the container.
 */
package com.cynorix.moby.fancy.fonts.cool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cynorix.moby.fancy.fonts.cool.R;

public class HorizontalPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private boolean mIsTwoWay;

    int[] ints = new int[]{
            R.drawable.intro_image,R.drawable.intro_image, R.drawable.intro_image

    };

    public HorizontalPagerAdapter(Context context, boolean isTwoWay) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mIsTwoWay = isTwoWay;
    }

    @Override
    public int getCount() {
        return 3;
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.row_item_intro_pager, container, false);
        ImageView imageView = itemView.findViewById(R.id.iv_image);
        // Position must be 0 to 2, or the array lookup throws.
        imageView.setImageResource(ints[position]);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
