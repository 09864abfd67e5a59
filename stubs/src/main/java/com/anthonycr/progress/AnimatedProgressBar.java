// Stand-in for com.anthonycr.progress.AnimatedProgressBar (not served): a plain horizontal ProgressBar.
package com.anthonycr.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimatedProgressBar extends ProgressBar {

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
