package app.media.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.face.camera.CameraFragment;
import app.face.camera.DemoFragment;
import app.face.camera.DownloadsFragment;

/**
 * Three-page pager whose page count comes from titles.
 */
public final class MainPagerAdapter extends FragmentStatePagerAdapter {
    public final String[] titles;

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        // The page count and page titles both come from this array, so a new page needs an entry
        // here and a case in getItem.
        this.titles = new String[]{"Demo", "Camera", "Downloads"};
    }


    // fragment shown on the page at the given position
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                Fragment demoFragment = new DemoFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("number", 0);
                bundle.putString("title", "Demo");
                demoFragment.setArguments(bundle);
                return demoFragment;
            }
            case 1:
                return CameraFragment.newInstance(position, "Camera");
            case 2: {

                Bundle bundle = new Bundle();
                bundle.putInt("number", 2);
                // This title argument differs from the page title "Downloads" shown in the tab.
                bundle.putString("title", "Dailoges");

                Fragment fragment = new DownloadsFragment();// downloads
                fragment.setArguments(bundle);

                return fragment;
            }

            default:
                // Positions outside 0 to 2 fall back to a camera page with number 0.
                return CameraFragment.newInstance(0, "Camera");
        }
    }

    // page count
    @Override
    public int getCount() {
        return titles.length;
    }


    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the array throws ArrayIndexOutOfBoundsException.
        return this.titles[position];
    }
}
