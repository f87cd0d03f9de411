package app.face.camera;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener with empty callbacks; it has no effect.
 */
public final class MainPageChangeListener implements ViewPager.h_2 {
    @Override
    public void a(int i2, float f2, int i3) {
    }

    @Override
    public void b(int i2) {
    }

    @Override
    public void c(int i2) {
    }
}
