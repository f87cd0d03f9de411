/*
 * Robolectric tests of the main screen's three-page pager and of the demo page's video. The file
 * also holds helpers that CameraFragmentTest uses: openMainScreen installs the fake cameras and
 * waits until the camera page's camera is open, and page finds a pager page by its class.
 */
package app.face.camera;

import static com.quasania.talkativeface.activities.FakeMediaStore.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quasania.talkativeface.activities.SwiperActivity;
import com.rallato.pictalking.faceaianimator.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraDevice.class, CameraDevice.Jpeg.class})
public class MainFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<SwiperActivity> screen;

    /** The main screen as Splash opens it, once its pages are up and the camera is open. */
    static ActivityController<SwiperActivity> openMainScreen(Application app) throws InterruptedException {
        // Cameras, profiles and permissions are registered before the activity is built and set
        // up.
        CameraDevice.install(app);
        ActivityController<SwiperActivity> screen = Robolectric.buildActivity(SwiperActivity.class).setup();
        // page returns null until the pager has added the camera page, so both the page and its
        // opened camera are waited for.
        idleUntil(() -> page(screen.get(), CameraFragment.class) != null && page(screen.get(), CameraFragment.class).binding.camera.isOpened());
        return screen;
    }

    @After
    public void closeMainScreen() {
        screen.pause().stop().destroy();
    }

    /** The pager's page of the given class. */
    static <T extends Fragment> T page(SwiperActivity activity, Class<T> type) {
        // Only the activity's own fragment list is searched. The first fragment of the type is
        // returned, or null if none matches.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void theMainScreenPagesThroughDemoCameraAndDownloadsStartingOnTheCamera() throws Exception {
        screen = openMainScreen(app);
        SwiperActivity activity = screen.get();
        ViewPager pager = activity.findViewById(R.id.vpPager);
        // Three pages, with the pager opening on page 1; the tabs either side are Demo and
        // Downloads, so page 1 is the camera.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(activity, DemoFragment.class) != null && page(activity, DownloadsFragment.class) != null);

        ViewGroup tabs = activity.findViewById(R.id.tabs);
        assertEquals("Demo", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Downloads", ((TextView) tabs.getChildAt(2)).getText().toString());
        // The middle tab shows as selected, and clicking the first tab must move the pager to page
        // 0.
        assertTrue(tabs.getChildAt(1).isSelected());
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theDemoVideoPlaysAndPausesFromItsButton() throws Exception {
        screen = openMainScreen(app);
        SwiperActivity activity = screen.get();
        View demo = page(activity, DemoFragment.class).getView();
        VideoView video = demo.findViewById(R.id.demovideoview);
        // The video stays hidden until the demo button is pressed. The first press shows it, hides
        // ppl6 and starts the raw demo_video resource; the second press pauses it.
        assertEquals(View.GONE, video.getVisibility());

        demo.findViewById(R.id.passdemo).performClick();
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, demo.findViewById(R.id.ppl6).getVisibility());
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.demo_video, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        demo.findViewById(R.id.passdemo).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
    }
}
