/*
 * Page change callbacks for the main pager; all three methods have empty bodies, so scrolling and
 * selection cause no action here.
 */
package app.face.camera;

import androidx.viewpager.widget.ViewPager;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i2, float f2, int i3) {
    }

    @Override
    public void onPageSelected(int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i2) {
    }
}
