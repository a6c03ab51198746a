// Stand-in for HTextView (com.hanks.htextview), a library that no registry serves: only the members this app calls.
package com.hanks.htextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** TextView that shows new text with an animation (see HTextViewType). */
public class HTextView extends TextView {

    /** Time between two typed characters, in ms. */
    private static final long TYPE_DELAY = 80;

    private HTextViewType animateType;
    private CharSequence target = "";
    private int typed;

    private final Runnable typer = new Runnable() {
        @Override
        public void run() {
            typed++;
            setText(target.subSequence(0, typed));
            if (typed < target.length()) {
                postDelayed(this, TYPE_DELAY);
            }
        }
    };

    public HTextView(Context context) {
        super(context);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimateType(HTextViewType animateType) {
        this.animateType = animateType;
    }

    /** Replaces the text, stopping any animation still running; without a type the text is set at once. */
    public void animateText(CharSequence text) {
        removeCallbacks(typer);
        if (animateType != HTextViewType.TYPER || text.length() == 0) {
            setText(text);
            return;
        }
        target = text;
        typed = 0;
        setText("");
        post(typer);
    }
}
