package app.face.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.media.list.MainPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;
import com.rallato.pictalking.faceaianimator.R;

import java.util.ArrayList;

import i.n.b.k_2;
import com.rallato.pictalking.faceaianimator.databinding.FragmentMainBinding;

/**
 * Hosts the main pager with its tab strip and lays out three or more pages around a starting page.
 */
public final class MainFragment extends f.n.b.m_2 {
    public FragmentMainBinding binding;
    public f.n.b.h0 adapter;

    public MainFragment() {
        j0_2 = R.layout.fragment_main;
    }

    @Override
    public void d0(View view, Bundle bundle) {
        k_2.e(view, "view");
        // missingId records which lookup failed so the exception names the missing view.
        int missingId = R.id.tabs;
        PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        if (pagerSlidingTabStrip != null) {
            missingId = R.id.vpPager;
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.vpPager);
            if (viewPager != null) {
                this.binding = new FragmentMainBinding((LinearLayout) view, pagerSlidingTabStrip, viewPager);
                k_2.c(this.binding);
                f.n.b.c0 supportFragmentManager = n0().getSupportFragmentManager();
                k_2.d(supportFragmentManager, "requireActivity().getSupportFragmentManager()");
                this.adapter = new MainPagerAdapter(supportFragmentManager);
                viewPager.setAdapter(this.adapter);
                // Starts on page 1, the second tab, rather than the first.
                viewPager.v(1, true);
                MainPageChangeListener pageChangeListener = new MainPageChangeListener();
                // The listener list is created lazily, so it may still be null here.
                if (viewPager.n0 == null) {
                    viewPager.n0 = new ArrayList<>();
                }
                viewPager.n0.add(pageChangeListener);
                // Keeps three pages on each side alive, so their fragments are not rebuilt when
                // the user swipes.
                viewPager.setOffscreenPageLimit(3);
                pagerSlidingTabStrip.setViewPager(viewPager);
                viewPager.x(true, new c.b.a.a.b());
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Both views are required; a layout without either one fails fast here.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
