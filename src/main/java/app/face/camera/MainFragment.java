/*
 * Builds the main tabbed screen once the fragment's view exists. It finds the tab strip and the
 * pager by ID and wraps them in a view binding. It then attaches a pager adapter built on the
 * activity's fragment manager and links the tab strip to the pager. If either view is missing, it
 * throws with the resource name of the first ID not found.
 */
package app.face.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.media.list.MainPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;
import com.rallato.pictalking.faceaianimator.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import com.rallato.pictalking.faceaianimator.databinding.FragmentMainBinding;

public final class MainFragment extends Fragment {
    public FragmentMainBinding binding;
    public FragmentStatePagerAdapter adapter;

    public MainFragment() {
        super(R.layout.fragment_main);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId names the lookup being attempted, so the exception below reports the absent
        // view; it moves to vpPager only after the tabs were found.
        int missingId = R.id.tabs;
        PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        if (pagerSlidingTabStrip != null) {
            missingId = R.id.vpPager;
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.vpPager);
            if (viewPager != null) {
                this.binding = new FragmentMainBinding((LinearLayout) view, pagerSlidingTabStrip, viewPager);
                Intrinsics.checkNotNull(this.binding);
                // Pages are managed by the activity's fragment manager, not by this fragment's
                // child manager.
                FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().getSupportFragmentManager()");
                this.adapter = new MainPagerAdapter(supportFragmentManager);
                viewPager.setAdapter(this.adapter);
                // Starts on the second page (index 1), with animation.
                viewPager.setCurrentItem(1, true);
                MainPageChangeListener pageChangeListener = new MainPageChangeListener();
                viewPager.addOnPageChangeListener(pageChangeListener);
                // Keeps up to three pages on each side of the current one alive instead of
                // recreating them.
                viewPager.setOffscreenPageLimit(3);
                pagerSlidingTabStrip.setViewPager(viewPager);
                viewPager.setPageTransformer(true, new c.b.a.a.b());
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
