// Stand-in for the RollViewPager library's page hint.
package com.jude.rollviewpager;

public interface HintView {
    void initView(int count);

    void setCurrent(int current);
}
