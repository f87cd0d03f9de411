// Stand-in for the page transformer library (not served) that the main pager uses, under the
// short name that its caller uses: pages leaving the centre fade and shrink.
package c.b.a.a;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class b implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - distance / 2);
        page.setScaleX(1f - distance / 4);
        page.setScaleY(1f - distance / 4);
    }
}
