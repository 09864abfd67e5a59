/*
 * Shows five how-to slides in a ViewPager, with a row of dots marking the current slide and three
 * buttons for moving between slides. onCreate builds the slide list, draws the dots for slide 0
 * and attaches SlideAdapter and the page listener. After that, each page change redraws the dots
 * and switches which buttons are visible. Moving forward from the last slide, or pressing back,
 * goes through onBackPressed, which finishes only after an interstitial ad callback.
 */
package com.tallavex.hindifunnysticker.whatstool.VideoDownloader;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;

public class GBWhats_WelcomeActivity extends BaseActivity2 {


    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    /**
     * Rebuilt by addDots on every page change, with one TextView per slide.
     */
    private TextView[] dots;
    private int[] slideLayouts;
    private FloatingActionButton skipButton, nextButton, gotItButton;
    private SlideAdapter slideAdapter;

    /**
     * Registered in onCreate after the adapter is set; only page selection is handled.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            addDots(position);
            // Traced with five slides: on slide 4 gotIt shows, next hides and skip shows. On slide
            // 2 only skip is shown and the other buttons keep their state. On slide 0 skip is made
            // invisible, keeping its space, and the return skips the line that would show it
            // again. On slides 1 and 3 gotIt hides and next and skip show.
            if (position == slideLayouts.length - 1) {
                gotItButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
            } else if (position != slideLayouts.length - 3) {
                if (position == slideLayouts.length - 5) {
                    skipButton.setVisibility(View.INVISIBLE);
                    return;
                }
                gotItButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            }
            skipButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

@Override
public void onBackPressed() {
    AdManager.getInstance(GBWhats_WelcomeActivity.this).showInterstitialWithSecondFlag(GBWhats_WelcomeActivity.this, new AdCallback() {
        @Override
        public void onNext() {
            finish();
        }
    }, AdManager.adInterval);
}
    /**
     * Clears the dot row and adds one bullet per slide, all in the selected slide's inactive
     * colour, then recolours the selected dot with that slide's active colour. Both colour arrays
     * are indexed by slide, so each must hold at least as many entries as slideLayouts (five), or
     * the lookup throws ArrayIndexOutOfBoundsException.
     */
    private void addDots(int whichSlideSelected) {
        dots = new TextView[slideLayouts.length];
        int[] colorActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorInactive = getResources().getIntArray(R.array.array_dot_inactive);
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);


            dots[i].setText(Html.fromHtml("\t•"));


            // The size is in sp, the unit setTextSize uses by default.
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorInactive[whichSlideSelected]);
            dotsLayout.addView(dots[i]);
        }
        // Guards the recolour for an empty slide list, where the index would not exist.
        if (dots.length > 0) {
            dots[whichSlideSelected].setTextColor(colorActive[whichSlideSelected]);
        }
    }

    /**
     * Index of the slide at the given offset from the current one, with no range check: on slide 0
     * an offset of -1 gives -1.
     */
    private int currentRelativePage(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    private void goBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_welcome);
        AdManager.getInstance(GBWhats_WelcomeActivity.this).showPreloadedNativeBanner(GBWhats_WelcomeActivity.this, (ViewGroup) findViewById(R.id.native_container2));


        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);
        gotItButton = findViewById(R.id.gotIt);
        slideLayouts = new int[]{R.layout.gbwhats_welcome_slide1, R.layout.gbwhats_welcome_slide2, R.layout.gbwhats_welcome_slide3, R.layout.gbwhats_welcome_slide4, R.layout.gbwhats_welcome_slide5};
        // Drawn here because the page listener is not called for the page that is shown first.
        addDots(0);
        slideAdapter = new SlideAdapter();
        viewPager.setAdapter(slideAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts as a step back: on slide 3 this gives 2 and the pager moves there. On slide
                // 0 it gives -1, which ViewPager clamps to 0.
                int previousSlide = currentRelativePage(-1);
                if (previousSlide < slideLayouts.length) {
                    viewPager.setCurrentItem(previousSlide);
                } else {
                    goBack();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From slide 4 this gives 5, which equals the slide count, so the screen goes back
                // instead of paging.
                int slide = GBWhats_WelcomeActivity.this.currentRelativePage(1);
                if (slide < GBWhats_WelcomeActivity.this.slideLayouts.length) {
                    viewPager.setCurrentItem(slide);
                } else {
                    goBack();
                }
            }
        });
        // Takes the same step as next; because it is shown on the last slide, a press there leaves
        // through goBack.
        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int slide = GBWhats_WelcomeActivity.this.currentRelativePage(1);
                if (slide < GBWhats_WelcomeActivity.this.slideLayouts.length) {
                    viewPager.setCurrentItem(slide);
                } else {
                    goBack();
                }
            }
        });
    }

    /**
     * Creates each slide view from its layout id on demand. The view itself is the page key, so
     * isViewFromObject compares by identity and destroyItem removes that same view.
     */
    private class SlideAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        private SlideAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            this.inflater = (LayoutInflater) GBWhats_WelcomeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with attachToRoot false and then added here, because PagerAdapter expects
            // instantiateItem to put the page into the container itself.
            View view = this.inflater.inflate(GBWhats_WelcomeActivity.this.slideLayouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return GBWhats_WelcomeActivity.this.slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
