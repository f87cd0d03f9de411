package com.rallato.pictalking.faceaianimator.databinding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

/**
 * View binding for fragment_main, as the Android build would generate it; MainFragment looks the
 * views up and builds it.
 */
public final class FragmentMainBinding {
    public final LinearLayout rootView;
    public final PagerSlidingTabStrip tabs;
    public final ViewPager vpPager;

    /**
     * Only stores what the caller looked up; nothing here checks for null.
     */
    public FragmentMainBinding(LinearLayout rootView, PagerSlidingTabStrip tabs, ViewPager vpPager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.vpPager = vpPager;
    }
}
