// Stand-in for the RollViewPager library: a support ViewPager that moves on by itself, with a page hint.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RollPagerView extends RelativeLayout {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HintView hintView;
    private int playDelay;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, playDelay);
        }
    };

    /**
     * Layout attributes go only to RelativeLayout, so a play delay or hint settings written in XML
     * are not read here. Pages start to move only after setPlayDelay gets a positive delay while
     * the view is attached. The RollViewPager library reads its own rollviewpager_ attributes,
     * such as the play delay, from the layout.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setPlayDelay(int delay) {
        playDelay = delay;
        play();
    }

    // Pages move with the ViewPager's own scroll speed; kept for callers.
    public void setAnimationDurtion(int duration) {
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (hintView != null) {
            hintView.initView(adapter.getCount());
        }
        play();
    }

    public void setHintView(HintView hint) {
        if (hintView != null) {
            removeView((View) hintView);
        }
        hintView = hint;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView((View) hint, lp);
        if (viewPager.getAdapter() != null) {
            hint.initView(viewPager.getAdapter().getCount());
            hint.setCurrent(viewPager.getCurrentItem());
        }
    }

    private void play() {
        handler.removeCallbacks(next);
        if (playDelay > 0 && isAttachedToWindow()) {
            handler.postDelayed(next, playDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
