/*
 * Robolectric tests of the camera page: capture, flip, the person drawer, gallery picks with the
 * face crop, and the permission request. Each test opens the main screen through MainFragmentTest
 * with the CameraDevice shadows, drives the page by clicking its binding's views and waits on the
 * looper with idleUntil. Results are read back from the fragment, the shared preferences, the
 * files it saves and the toasts it shows.
 */
package app.face.camera;

import static com.quasania.talkativeface.activities.FakeMediaStore.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.otaliastudios.cameraview.controls.Facing;
import com.quasania.talkativeface.activities.SwiperActivity;
import com.rallato.pictalking.faceaianimator.databinding.CameraScreenBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraDevice.class, CameraDevice.Jpeg.class})
public class CameraFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // The crop's saved path and name are read back from these preferences under file_path and
    // file_name.
    private final SharedPreferences prefs = app.getSharedPreferences("vpSharedPreferences", Context.MODE_PRIVATE);
    private ActivityController<SwiperActivity> mainScreen;
    private SwiperActivity activity;
    private CameraFragment camera;
    private CameraScreenBinding screen;

    @Before
    public void openTheCameraPage() throws InterruptedException {
        // Setup returns only once the camera page exists and its camera reports opened, so every
        // test starts with a live camera.
        mainScreen = MainFragmentTest.openMainScreen(app);
        activity = mainScreen.get();
        camera = MainFragmentTest.page(activity, CameraFragment.class);
        // The binding is taken from the fragment itself, so the test clicks and checks the very
        // views the fragment drives.
        screen = camera.binding;
    }

    @After
    public void closeMainScreen() {
        // The lifecycle is run down in order so the activity is destroyed after each test.
        mainScreen.pause().stop().destroy();
    }

    // Depth-first search for the first SurfaceView at or under view, or null if there is none. The
    // capture test uses it to find the surface inside the CameraView.
    private static SurfaceView surfaceIn(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        // The instanceof check in the loop guard means a leaf view that is not a SurfaceView runs
        // no iterations and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SurfaceView surface = surfaceIn(((ViewGroup) view).getChildAt(i));
            if (surface != null) {
                return surface;
            }
        }
        return null;
    }

    /** Picks a grey JPEG of the given size from the gallery, as the gallery button asks. */
    private void pick(int width, int height) throws InterruptedException {
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Each size gets its own content URI. The supplier builds a fresh stream on every open, so
        // the picked image can be read more than once.
        Uri uri = Uri.parse("content://media/external/images/media/" + width + "x" + height);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg.toByteArray()));

        screen.selectfromgallery.performClick();
        // The gallery click must start a pick from external images for a result. The test then
        // answers it as if the user had chosen uri.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.getData());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        // The crop runs after the result comes back and ends by hiding its progress bar, so GONE
        // means it has finished, whether it saved or not.
        idleUntil(() -> screen.cropingProg.getVisibility() == View.GONE);
    }

    @Test
    public void captureTakesThePreviewPictureAndTheNativeAdShows() throws Exception {
        assertEquals(View.VISIBLE, screen.maintemplate.getVisibility());
        // The fake surface holder never reports a size by itself. Emitting 640 by 480 gives the
        // camera a surface, and the test waits for a picture size before capturing.
        shadowOf(surfaceIn(screen.camera)).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 640, 480);
        idleUntil(() -> screen.camera.getPictureSize() != null);
        screen.capImg.performClick();
        // CameraDevice answers the snapshot with a light grey frame of the preview size, so the
        // selected bitmap is expected at 640 by 480.
        idleUntil(() -> camera.getSelectedBitmap() != null);
        assertEquals(640, camera.getSelectedBitmap().getWidth());
        assertEquals(480, camera.getSelectedBitmap().getHeight());
        File pics = new File(activity.getExternalCacheDir(), "Pics");
        idleUntil(() -> pics.listFiles().length > 1);
        File[] pictures = pics.listFiles();
        assertEquals(1, pictures.length);
        Bitmap saved = BitmapFactory.decodeFile(pictures[0].getPath());
        assertEquals(640, saved.getWidth());
    }

    @Test
    public void theCameraFlipsAndTheFaceOutlineOpensThePersonDrawer() {
        // One flip is expected to switch to the front camera that CameraDevice.install registered.
        screen.flipCamera.performClick();
        assertEquals(Facing.FRONT, screen.camera.getFacing());

        // personOverlay is the doted_img view, so this clicks the face outline. The drawer must
        // open and show while the capture controls hide.
        screen.personOverlay.performClick();
        assertTrue(screen.drawer.isOpened());
        assertEquals(View.VISIBLE, screen.drawer.getVisibility());
        assertEquals(View.GONE, screen.captureControls.getVisibility());
    }

    @Test
    public void aPickedPhotoIsCroppedToTheFaceAndSavedAndConfirmLeadsOnToTheDialogues() throws Exception {
        // A 960 by 1280 photo is expected to become a 720 by 720 crop in Pictures/saved_images,
        // with its path and name stored in the preferences, and the confirm button shown.
        pick(960, 1280);
        File crop = new File(prefs.getString("file_path", null));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "saved_images"), crop.getParentFile());
        assertEquals(crop.getName(), prefs.getString("file_name", null));
        Bitmap face = BitmapFactory.decodeFile(crop.getPath());
        assertEquals(720, face.getWidth());
        assertEquals(720, face.getHeight());
        assertEquals(View.VISIBLE, screen.confirm.getVisibility());

        screen.confirm.performClick();
        // Confirm must launch the dialogue list activity, checked by its class name.
        assertEquals("com.quasania.talkativeface.activities.DailoguesList",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCropThatCannotBeSavedStopsTheSpinnerAndGivesBackTheCaptureControls() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file named saved_images stands where the crop's folder would go, so saving the
        // crop has to fail.
        assertTrue(new File(pictures, "saved_images").createNewFile());
        pick(960, 1280);
        assertEquals(View.GONE, screen.cropingProg.getVisibility());
        // On failure the spinner stops, a toast says so, the capture controls come back, the
        // confirm row hides and no path is stored.
        assertEquals("Sorry couldn't save the picture :(", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.actioncontainer.getVisibility());
        assertEquals(View.GONE, screen.confirmContainer.getVisibility());
        assertNull(prefs.getString("file_path", null));
    }

    @Test
    public void theCropTakesPhotosOfAtLeast480By360AndSmallerOnesGoBackToTheCamera() throws Exception {
        // The limit is checked both ways round. 480 by 360 and 360 by 480 are kept, and one pixel
        // less on the 480 side is refused, so the rule does not depend on orientation.
        int[][] accepted = {{480, 360}, {360, 480}};
        int[][] tooSmall = {{479, 360}, {360, 479}};
        for (int[] size : accepted) {
            // Cleared each round so that a path stored by an earlier pick in this loop cannot
            // satisfy the check.
            prefs.edit().remove("file_path").commit();
            pick(size[0], size[1]);
            assertTrue(size[0] + "x" + size[1], new File(prefs.getString("file_path", "none")).exists());
        }
        for (int[] size : tooSmall) {
            prefs.edit().remove("file_path").commit();
            pick(size[0], size[1]);
            assertNull(size[0] + "x" + size[1], prefs.getString("file_path", null));
            // Photos that are too small are reported as having no face and send the screen back to
            // the capture controls.
            assertEquals("Sorry No Face Detected :(", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, screen.actioncontainer.getVisibility());
            assertEquals(View.GONE, screen.confirmContainer.getVisibility());
        }
    }

    @Test
    public void withoutPermissionsTheGalleryButtonAsksForThemInstead() {
        // Only CAMERA is denied. The gallery click must then request that permission instead of
        // starting a pick.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        screen.selectfromgallery.performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // After the permission request no further started activity is queued, so no gallery pick
        // was started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
