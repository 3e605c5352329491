// Stand-in for the SmileRating widget (com.hsalf.smilerating): a small real widget, five tappable faces 0 to 4.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of five faces, 0 (worst) to 4 (best); a tap selects one and tells the listener. */
public class SmileRating extends LinearLayout {
    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    private static final String[] FACES = {"\uD83D\uDE20", "\uD83D\uDE41", "\uD83D\uDE10", "\uD83D\uDE42", "\uD83D\uDE04"};
    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};

    private OnSmileySelectionListener listener;
    private int selected = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        // Only LinearLayout sees attrs in this stub, so the SmileRating library's own attributes,
        // such as its colours, have no effect here.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < FACES.length; i++) {
            // Faces here are TextViews with fixed text, unlike the library, which draws its faces
            // itself.
            TextView face = new TextView(context);
            face.setText(FACES[i]);
            face.setContentDescription(NAMES[i]);
            face.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            face.setGravity(Gravity.CENTER);
            face.setAlpha(0.5f);
            final int index = i;
            face.setOnClickListener(v -> select(index));
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        boolean reselected = index == selected;
        selected = index;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
        if (listener != null) listener.onSmileySelected(index, reselected);
    }
}
