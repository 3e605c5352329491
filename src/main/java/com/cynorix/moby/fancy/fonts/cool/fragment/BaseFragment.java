/*
 * Base for fragments that get their view by inflating a layout id supplied by the subclass. The
 * inflated view is passed to CodePlease for setup and then returned. onAttach stores the host in
 * mActivity only when the host is a MainActivity.
 */
package com.cynorix.moby.fancy.fonts.cool.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cynorix.moby.fancy.fonts.cool.activity.MainActivity;

public abstract class BaseFragment extends Fragment {
   /**
    * Remains null when the fragment is attached to any other kind of context.
    */
   public MainActivity mActivity;

   public abstract void CodePlease(View view);

   public abstract int getFragmentLayout();

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      View view = inflater.inflate(this.getFragmentLayout(), container, false);
      // Runs before the view is returned or attached, so subclasses can look up child views here.
      this.CodePlease(view);
      return view;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      if (context instanceof MainActivity) {
         this.mActivity = (MainActivity)context;
      }

   }
}
