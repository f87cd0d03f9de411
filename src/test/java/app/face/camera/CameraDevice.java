package app.face.camera;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' camera device, on Robolectric's camera shadows: ShadowCamera opens, configures and
 * previews the cameras but gives no frames, so a snapshot's one-shot preview callback gets a
 * frame here (NV21, the preview size, Y = 200: a light grey picture), on the camera's looper as a
 * device does; {@link Jpeg} compresses it, which Robolectric leaves undone.
 */
@Implements(Camera.class)
public class CameraDevice extends ShadowCamera {
    @RealObject
    private Camera camera;

    /** A back and a front camera with their profiles, and the permissions granted. */
    public static void install(Application app) {
        // Id 0 is the back camera and id 1 the front one, so a flip finds a camera on either side.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(id, info);
            // Both ids get a QUALITY_LOW profile, so either facing finds one.
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_LOW,
                    ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_LOW, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1));
        }
        // Granted by default; a test that needs a refusal denies a permission itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    @Implementation
    protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        // Super first, so the shadow holds the callback that invokePreviewCallback calls.
        super.setOneShotPreviewCallback(callback);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 has width*height luma bytes, then half that many interleaved chroma bytes. At
        // 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, 0, size.width * size.height, (byte) 200);
        // 128 is neutral chroma, so the frame is grey, not tinted.
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        // Posted, not called directly, so the callback runs after this method returns, on the
        // caller's looper. The caller must therefore be on a Looper thread.
        new Handler(Looper.myLooper()).post(() -> invokePreviewCallback(frame));
    }

    /** YuvImage's JPEG compression of the luminance, as grey. */
    @Implements(YuvImage.class)
    public static class Jpeg {
        @RealObject
        private YuvImage image;

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
            // Only the Y plane is read, with the image width as the row stride. With rect.left 10,
            // rect.top 20 and width 640, the first byte read is 20*640+10 = 12810.
            int[] pixels = new int[rect.width() * rect.height()];
            for (int y = 0; y < rect.height(); y++) {
                for (int x = 0; x < rect.width(); x++) {
                    // & 0xff turns the signed byte back into 0..255: a stored 200 reads back as
                    // -56 without it.
                    int luma = image.getYuvData()[(rect.top + y) * image.getWidth() + rect.left + x] & 0xff;
                    pixels[y * rect.width() + x] = Color.rgb(luma, luma, luma);
                }
            }
            // Returns whatever Bitmap.compress returns; the quality is passed through unchanged.
            return Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
    }
}
