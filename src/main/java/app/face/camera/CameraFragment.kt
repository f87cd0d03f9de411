/*
 * Lets the user get a face picture either from the live camera preview or from the gallery, and
 * crops the face out of gallery images with the Viola detector. For gallery images,
 * pickImageFromGallery starts a picker, onActivityResult decodes the chosen image (shrunk and
 * turned upright by decodeSampledBitmap and fixOrientation), and cropFace checks its size,
 * rescales it and hands it to the Viola instance, whose result comes back through
 * faceCropCallback. A found face is written as a JPEG under the public Pictures directory, and its
 * path and name go into PrefsHelper before the confirm button appears; confirm navigates to the
 * starter screen. For the camera, the capture button records a timestamp and takes a snapshot,
 * which CameraEventListener writes to the external cache and decodes into selectedBitmap.
 * permissionState holds the mode the flash button toggles (0 camera, 1 gallery), and binding is
 * usable only between onViewCreated and onDestroyView.
 */
package app.face.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.darwin.viola.still.FaceDetectionListener
import com.darwin.viola.still.Util
import com.darwin.viola.still.Viola
import com.darwin.viola.still.model.CropAlgorithm
import com.darwin.viola.still.model.FaceDetectionError
import com.darwin.viola.still.model.FaceOptions
import com.darwin.viola.still.model.Result
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing

import com.rallato.pictalking.faceaianimator.R
import app.ads.PrefsHelper
import com.rallato.pictalking.faceaianimator.databinding.CameraScreenBinding

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A simple [Fragment] subclass.
 * Use the [CameraFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CameraFragment : Fragment(R.layout.fragment_camera) {

    /**
     * Set in onViewCreated; reading it earlier throws because it is lateinit. onFaceDetected
     * writes the saved file's path and name through its editor.
     */
    lateinit var vpSharePreferences: PrefsHelper
    /**
     * Non-null only from onViewCreated until onDestroyView; every binding!! outside that window
     * throws NullPointerException.
     */
    @JvmField
    var binding: CameraScreenBinding? = null
    /**
     * Built in onViewCreated with faceCropCallback as its listener; cropFace does nothing while it
     * is null.
     */
    var faceCropper: Viola? = null
    /**
     * The image cropFace works on, set either from the decoded gallery image or from the camera
     * snapshot file.
     */
    var selectedBitmap: Bitmap? = null
    /**
     * Holds the first face portrait from the last successful detection, which is what gets saved
     * to disk.
     */
    var croppedBitmap: Bitmap? = null
    /**
     * Must match the code checked in onRequestPermissionsResult; both permission requests in this
     * class use it.
     */
    @JvmField
    val permissionRequestCode = 200
    /**
     * Tags the gallery picker so onActivityResult can tell its result apart.
     */
    val pickImageRequestCode = 1

    /**
     * Passed into FaceOptions on every cropFace call, so changing it affects the next crop.
     */
    var cropAlgorithm: CropAlgorithm = CropAlgorithm.SQUARE

    /**
     * Mode flag flipped by the flash button: 0 means camera mode, any other value means gallery
     * mode, and onRequestPermissionsResult uses it to decide whether to open the camera or the
     * picker.
     */
    @JvmField
    var permissionState: Int = 0
    /**
     * Millisecond time of the last capture-button press, used as the snapshot's file name; 0
     * (ZERO) means no press is waiting.
     */
    @JvmField
    var lastCaptureTime: Long = 0
    /**
     * Receives Viola's outcome for the bitmap cropFace passed in; both methods end the spinner
     * started in onActivityResult.
     */
    val faceCropCallback: FaceDetectionListener = object : FaceDetectionListener {
        // face detection failed
        override fun onFaceDetectionFailed(error: FaceDetectionError, message: String) {
            // Puts the screen back into capture mode: confirm icon shown, spinner hidden, camera
            // reopened if closed, placeholder overlay restored, capture controls shown and the
            // confirm container hidden.
            Toast.makeText(activity, "Sorry No Face Detected :(", Toast.LENGTH_LONG).show()
            (view?.findViewById<View>(R.id.confirm) as ImageView).setVisibility(View.VISIBLE)
            (view?.findViewById<View>(R.id.cropingProg) as ProgressBar).setVisibility(View.GONE)
            if (!(view?.findViewById<View>(R.id.camera) as CameraView).isOpened) {
                (view?.findViewById<View>(R.id.camera) as CameraView).open()
            }
            (view?.findViewById<View>(R.id.doted_img) as ImageView).setImageResource(R.drawable.dottedperson)
            (view?.findViewById<View>(R.id.actioncontainer) as LinearLayout).setVisibility(View.VISIBLE)
            (view?.findViewById<View>(R.id.confirmContainer) as LinearLayout).setVisibility(View.GONE)
            // Also reached for LOW_RESOLUTION, because cropFace calls this method directly when
            // the image is too small.
            Log.i("MyErr", "onFaceDetectionFailed: error=$error")
        }

        // faces were found and cropped
        override fun onFaceDetected(result: Result) {
            // Only the first portrait is used, even when faceCount is larger.
            croppedBitmap = result.facePortraits[0].face
            binding!!.dotedImg.setImageBitmap(croppedBitmap)
            try {
                // Saved to the shared Pictures directory, not app storage, so the file stays after
                // the app is removed.
                val root: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                val myDir: File = File("$root/saved_images")
                myDir.mkdirs()
                // The name carries the date and the 24-hour time, so saves on other days or
                // half-days get their own file.
                val fname: String = "fun_" + SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date()) + ".jpg"
                val file = File(myDir, fname)
                // Two saves within the same second get the same name, and FileOutputStream then
                // overwrites the earlier file.
                val out = FileOutputStream(file)

                // Quality 100 is the JPEG maximum, so the saved crop loses as little as possible.
                croppedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
                // The absolute path and the bare name are stored under separate keys, each
                // committed with apply().
                vpSharePreferences.editor.putString("file_path", file.getAbsolutePath())
                vpSharePreferences.editor.apply()
                vpSharePreferences.editor.putString("file_name", file.getName())
                vpSharePreferences.editor.apply()
                // The confirm button appears only after the file and preferences are written, so
                // confirming always refers to a saved file.
                binding!!.confirm.setVisibility(View.VISIBLE)
                binding!!.cropingProg.setVisibility(View.GONE)
            } catch (e: Exception) {
                Log.d("onBtnSavePng", e.toString())
                // Nothing was saved: the spinner stops and the capture controls come back.
                Toast.makeText(activity, "Sorry couldn't save the picture :(", Toast.LENGTH_LONG).show()
                binding!!.cropingProg.setVisibility(View.GONE)
                binding!!.actioncontainer.setVisibility(View.VISIBLE)
                binding!!.confirmContainer.setVisibility(View.GONE)
            }

            // Runs after both the save and the failure path.
            Log.i(
                "MyErr",
                " " + result.faceCount + " = count onFaceDetectionFailed: result=" + result.facePortraits
            )
        }
    }

    /**
     * The camera is destroyed while binding still points to it; binding is cleared afterwards, so
     * later binding!! calls from this view throw.
     */
    override fun onDestroyView() {
        Log.i("lifecycle", "onDestroyView:")
        binding!!.camera.destroy()
        binding = null
        super.onDestroyView()
    }

    /**
     * Releases the camera while the fragment is not visible; onResume reopens it.
     */
    override fun onPause() {
        Log.i("lifecycle", "onPause:")
        binding!!.camera.close()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Log.i("lifecycle", "onResume:")
        // The listener added on every resume replaces the earlier ones, so each picture is
        // handled once.
        binding!!.camera.clearCameraListeners()
        binding!!.camera.addCameraListener(CameraEventListener())
        binding!!.camera.open()
    }

    /**
     * Runs after the system permission dialog started with permissionRequestCode; results for
     * other codes are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        if (requestCode == permissionRequestCode) {
            // Shows the settings hint if either permission is still missing.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                showPermissionDialog()
            }
            // A rationale for storage or a missing camera permission shows the hint; only
            // otherwise does the mode decide what opens next.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) || ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                showPermissionDialog()

            } else if (permissionState == 0) {
                try {
                    if (!binding!!.camera.isOpened) {
                        binding!!.camera.open()
                        binding!!.dotedImg.setImageResource(R.drawable.dottedperson)
                        binding!!.actioncontainer.setVisibility(View.VISIBLE)
                        binding!!.confirmContainer.setVisibility(View.GONE)
                    }
                } catch (e: NullPointerException) {

                }
            } else {

                // In gallery mode, granting the permissions goes straight on to the image picker.
                pickImageFromGallery()

            }
        }
    }

    /**
     * The dialog cannot be cancelled, and its only button just closes it; it does not re-request
     * permissions.
     */
    fun showPermissionDialog() {
        val builder = AlertDialog.Builder(
            requireActivity()
        )
        builder.setTitle("Permission Required")
            .setMessage(
                "You have to accept permission in order to use this app, " +
                        "go to app setting and accept permissions first"
            )
            .setPositiveButton("ok") { _, _ ->

            }
            .setCancelable(false)
            .setIcon(R.drawable.red_err)
        builder.create().show()
    }

    /**
     * Leaves the screen the same way the system back button would.
     */
    fun handleBackClick() {
        requireActivity().onBackPressed()
    }

    /**
     * Any app that handles ACTION_PICK on external images can answer; the result arrives in
     * onActivityResult with pickImageRequestCode.
     */
    fun pickImageFromGallery() {
        val pickPhoto = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        startActivityForResult(pickPhoto, pickImageRequestCode, null)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        imageReturnedIntent: Intent?
    ) {
        // Any other request code or a non-OK result takes the else branch, which shows the "didn't
        // pick" toast.
        if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK) {
            try {
                // Switches to the confirm layout with the spinner; faceCropCallback later replaces
                // the spinner with the confirm button or goes back to capture mode.
                binding!!.actioncontainer.setVisibility(View.GONE)
                binding!!.confirmContainer.setVisibility(View.VISIBLE)

                binding!!.confirm.setVisibility(View.GONE)
                binding!!.cropingProg.setVisibility(View.VISIBLE)
                // A null data URI throws here; that exception is a RuntimeException, so the catch
                // below handles it.
                val selectedImage = imageReturnedIntent?.data!!
                Log.i("Target", "onActivityResult: coming onActResult")
                selectedBitmap = decodeSampledBitmap(selectedImage)
                binding!!.dotedImg.setImageBitmap(selectedBitmap)
                cropFace()
                // Returning early skips the last line of the method, which would hide the confirm
                // container again.
                return
            } catch (e: RuntimeException) {
                Toast.makeText(
                    activity,
                    "Sorry Videos are not supported\n pick only images :(",
                    Toast.LENGTH_LONG
                ).show()
                if (!(view?.findViewById<View>(R.id.camera) as CameraView).isOpened) {
                    (view?.findViewById<View>(R.id.camera) as CameraView).open()
                }

                (view?.findViewById<View>(R.id.doted_img) as ImageView).setImageResource(R.drawable.dottedperson)
                (view?.findViewById<View>(R.id.actioncontainer) as LinearLayout).setVisibility(View.VISIBLE)
            }
        } else {
            // Cancelled or unrelated results reopen the camera and restore the capture layout.
            Toast.makeText(activity, "Did't Pick Image :(", Toast.LENGTH_LONG).show()
            if (!(view?.findViewById<View>(R.id.camera) as CameraView).isOpened) {
                (view?.findViewById<View>(R.id.camera) as CameraView).open()
            }
            (view?.findViewById<View>(R.id.doted_img) as ImageView).setImageResource(R.drawable.dottedperson)
            (view?.findViewById<View>(R.id.actioncontainer) as LinearLayout).setVisibility(View.VISIBLE)
        }
        (view?.findViewById<View>(R.id.confirmContainer) as LinearLayout).setVisibility(View.GONE)
    }

    /**
     * Decodes in two passes: the first reads only the image bounds to pick a sample size, the
     * second decodes the pixels. Returns null if the stream cannot be opened or read.
     */
    fun decodeSampledBitmap(selectedImage: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        val o2 = BitmapFactory.Options()
        o2.inJustDecodeBounds = true
        try {
            // The first stream is used up by the bounds pass, so a second one is opened for the
            // real decode.
            val imageStream = activity?.contentResolver?.openInputStream(selectedImage)
            BitmapFactory.decodeStream(imageStream, null, o2)
            imageStream!!.close()
            val imageHeight = o2.outHeight
            val imageWidth = o2.outWidth
            var scale = 1
            // downsample large images to about 1024px and at most 2048x1024 pixels
            if (imageHeight > 1024 || imageWidth > 1024) {
                // Each side is divided by 1024 and rounded, and the smaller of the two factors is
                // kept. Example 4000x3000: 3000/1024 rounds to 3 and 4000/1024 rounds to 4, so
                // scale is 3; 12,000,000/9 is about 1.33 million, below 2048*1024, so the loop
                // adds nothing.
                scale = Math.round(imageHeight / 1024f)
                val imgScale = Math.round(imageWidth / 1024f)
                if (scale >= imgScale) scale = imgScale
                val t = (imageWidth * imageHeight).toFloat()
                val tscale = 2048f * 1024f
                // Raises scale until the pixel count divided by scale squared is at most
                // 2048*1024. This also repairs a rounded-down 0: for 1500x400, scale becomes 0,
                // the division gives infinity, and the loop raises scale to 1.
                while (t / (scale * scale) > tscale) scale++
            }
            o2.inSampleSize = scale
            o2.inJustDecodeBounds = false
            val imageStream2 = activity?.contentResolver?.openInputStream(selectedImage)
            bitmap = BitmapFactory.decodeStream(imageStream2, null, o2)
            imageStream2?.close()
            // EXIF rotation is applied after decoding; an IOException from it is caught below and
            // leaves bitmap null.
            bitmap = fixOrientation(bitmap, selectedImage)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Must run after selectedBitmap is set, since it is read with !!. The outcome arrives later
     * through faceCropCallback, not as a return value.
     */
    fun cropFace() {

        // crop options: algorithm, minimum face size 6, logging enabled
        val builder = FaceOptions.Builder()
        builder.cropAlgorithm = cropAlgorithm
        builder.minimumFaceSize = 6
        builder.debug = true
        val options = FaceOptions(builder, null)

        val cropper = faceCropper
        if (cropper != null) {
            val image = selectedBitmap!!
            Util.debug = options.debug
            if (Util.debug) {
                Log.d("Viola", "Verifying external plugin configurations.")
            }
            // landscape images need at least 480x360, portrait ones 360x480
            val isLandscape = image.width > image.height
            // A square image counts as portrait, so it needs at least 480x480.
            if ((!isLandscape || image.width >= 480 && image.height >= 360)
                && (isLandscape || image.width >= 360 && image.height >= 480)
            ) {
                if (Util.debug) {
                    Log.d("Viola", "The given input bitmap is valid, ready for image processing.")
                }
                // The options are set on the processor before processBitmap, so this call's
                // algorithm and minimum face size apply.
                cropper.imageProcessor.faceOptions = options
                if (Util.debug) {
                    Log.d("Viola", "Re-scaling input bitmap for fast image processing.")
                }
                // fit the image into 720x1280 keeping its aspect ratio
                var finalWidth = 720
                var finalHeight = 1280
                val ratio = image.width.toFloat() / image.height
                val maxWidth = 720f
                val maxHeight = 1280f
                // Whichever side would overflow first limits the scale. Example 1000x750: ratio is
                // about 1.33, more than 0.5625, so the height becomes 720/1.33, about 540, giving
                // 720x540. Example 500x1500: ratio is about 0.33, less than 0.5625, so the width
                // becomes 1280*0.33, about 426, giving 426x1280. Smaller images are scaled up the
                // same way.
                if (maxWidth / maxHeight > ratio) {
                    finalWidth = (maxHeight * ratio).toInt()
                } else {
                    finalHeight = (maxWidth / ratio).toInt()
                }
                cropper.imageProcessor.processBitmap(Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true))
            } else {
                if (Util.debug) {
                    Log.d("Viola", "The given input bitmap is not valid, terminating image processing.")
                }
                // Calls the failure callback directly, so a too-small image resets the UI exactly
                // like a missing face.
                cropper.faceDetectionListener.onFaceDetectionFailed(
                    FaceDetectionError.LOW_RESOLUTION,
                    "Provide an image with dimensions of at least 480x360 pixels."
                )
            }
        }

    }

    /**
     * Opens a third stream on the same URI just to read the EXIF tags; with no orientation tag the
     * default 1 leaves the bitmap unchanged.
     */
    @Throws(IOException::class)
    fun fixOrientation(bitmap: Bitmap?, selectedImage: Uri): Bitmap? {
        val `in` = activity?.contentResolver?.openInputStream(selectedImage)
        // Above API 23 the tags are read from the content stream; otherwise from the URI's path.
        val ei: ExifInterface = if (Build.VERSION.SDK_INT > 23) ExifInterface(`in`!!) else ExifInterface(
            selectedImage.path!!
        )
        val orientation: Int = ei.getAttributeInt("Orientation", 1)
        `in`?.close()
        // The EXIF orientation values 6, 3 and 8 need a 90, 180 and 270 degree turn; any other
        // value returns the bitmap as it was.
        when (orientation) {
            6 -> return rotateBitmap(bitmap!!, 90)
            3 -> return rotateBitmap(bitmap!!, 180)
            8 -> return rotateBitmap(bitmap!!, 270)
        }
        return bitmap
    }

    /**
     * Recycles its input, so the caller must use only the returned bitmap. With 90 or 270 degrees,
     * width and height swap.
     */
    fun rotateBitmap(bitmap: Bitmap, angle: Int): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        val rotated =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        bitmap.recycle()
        return rotated
    }


    /**
     * Sets up state in a fixed order: binding, preferences and the Viola cropper first, because
     * listeners and permission handling below use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding = CameraScreenBinding.bind(view)
        Log.i("VoilaBiti", "onActivityResult: onViewCreated")
        vpSharePreferences = PrefsHelper(requireActivity())
        Log.i("MyErr", "  prepareFaceCropper")
        faceCropper = Viola(faceCropCallback)
        val options = BitmapFactory.Options().apply {
            inScaled = false
        }

        // make the preview container a square as wide as the screen
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        // Both layout params are set to the screen width in pixels, and requestLayout applies
        // them.
        binding!!.democontainer.getLayoutParams().width = screenWidth
        binding!!.democontainer.getLayoutParams().height = screenWidth
        val param = binding!!.democontainer.getLayoutParams() as LinearLayout.LayoutParams
        binding!!.democontainer.requestLayout()
        // This listener is cleared and replaced in onResume, which runs after this method.
        binding!!.camera.addCameraListener(CameraEventListener())


        // Every new view starts in camera mode.
        permissionState = 0
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Asks for both permissions together; the answer comes back in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), permissionRequestCode
            )
        } else if (ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
           showPermissionDialog()
        } else {

            // Both permissions are granted: the preview opens and the capture layout is shown. As
            // in onRequestPermissionsResult, a NullPointerException from binding!! is swallowed.
            try {
                if (!binding!!.camera.isOpened) {
                    binding!!.camera.open()
                    binding!!.dotedImg.setImageResource(R.drawable.dottedperson)
                    binding!!.actioncontainer.setVisibility(View.VISIBLE)
                    binding!!.confirmContainer.setVisibility(View.GONE)
                }

            } catch (e: NullPointerException) {

            }
        }




        val adLoader = AdLoader.Builder(
            activity,
            getString(R.string.bidding_native)
        )
            .forNativeAd { nativeAd -> // Show the ad.
                if (isDetached() || (isHidden()) || !isAdded()) {
                    nativeAd.destroy()
                    return@forNativeAd
                }
                binding!!.maintemplate.setNativeAd(nativeAd)
                binding!!.maintemplate.setVisibility(View.VISIBLE)
                binding!!.maintemplate.setVisibility(View.VISIBLE)
            }
            .build()

        adLoader.loadAd(AdRequest.Builder().build())


        binding!!.regallery.setOnClickListener(View.OnClickListener { binding!!.confirmContainer.setVisibility(View.GONE) })
        binding!!.maintemplate.setOnClickListener(View.OnClickListener {
            // Deletes a fixed cache file if it exists; it is a different name from the timestamp
            // files the snapshot listener writes.
            val pics = File(context?.externalCacheDir, "/Pics/important.jpg")
            if (pics.exists()) pics.delete()

            binding!!.confirmContainer.setVisibility(View.GONE)
        })

        binding!!.confirm.setOnClickListener(View.OnClickListener {
            binding!!.confirmContainer.setVisibility(View.GONE)
            // Confirming leaves this screen for the starter screen.
            findNavController().navigate(R.id.action_cameraFragment_to_starterFragment)

        })



        binding!!.selectfromgallery.setOnClickListener(PermissionClickListener(this))
        binding!!.personOverlay.setOnClickListener(PersonToggleListener(this))
        binding!!.dotedImg.bringToFront()
        binding!!.flipCamera.bringToFront()
        binding!!.capImg.setOnClickListener(View.OnClickListener {
            // Nothing happens while the camera is closed, which includes gallery mode.
            if (!binding!!.camera.isOpened) {
            } else {
                try {
                    val currentTimeStamp = System.currentTimeMillis()
                    // The timestamp is recorded before the snapshot, so onPictureTaken can name
                    // its file from it.
                    lastCaptureTime = currentTimeStamp
                    binding!!.camera.takePictureSnapshot()
                } catch (e: Exception) {
                    Toast.makeText(
                        requireActivity(),
                        "Sorry couldn't capture the picture" + e.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
        binding!!.relout.setOnClickListener(View.OnClickListener {
            findNavController().navigate(R.id.action_cameraFragment_to_starterFragment)
        })
        binding!!.flipCamera.setOnClickListener(View.OnClickListener {
            if (binding!!.camera.isOpened) {
                // Switches between the back and front camera, only while the preview is open.
                if (binding!!.camera.facing == Facing.BACK) binding!!.camera.facing =
                    Facing.FRONT else binding!!.camera.facing =
                    Facing.BACK
            }
        })

        binding!!.flash.setOnClickListener(View.OnClickListener {
            // Camera mode to gallery mode: hides the flip button, swaps the icons, shows the
            // confirm layout and closes the camera.
            if (permissionState == 0) {
                permissionState = 1
                binding!!.flipCamera.setVisibility(View.GONE)
                binding!!.dotedImg.setImageResource(R.drawable.gallery_icon_once)
                binding!!.selectfromgallery.setImageResource(R.drawable.cam_icon)
                binding!!.flash.setImageResource(R.drawable.treasure_64)
                binding!!.actioncontainer.setVisibility(View.GONE)
                binding!!.confirmContainer.setVisibility(View.VISIBLE)
                binding!!.camera.close()
            } else {
                // Gallery mode back to camera mode: restores the icons, then either asks for the
                // missing permissions or reopens the camera directly.
                permissionState = 0
                binding!!.flipCamera.setVisibility(View.VISIBLE)
                binding!!.dotedImg.setImageResource(R.drawable.dottedperson)
                binding!!.flash.setImageResource(R.drawable.gallery_icon_once)
                binding!!.selectfromgallery.setImageResource(R.drawable.treasure_64)
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        requireActivity(), arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        ), permissionRequestCode
                    )
                } else {
                    binding!!.camera.open()
                    binding!!.actioncontainer.setVisibility(View.VISIBLE)
                    binding!!.confirmContainer.setVisibility(View.GONE)
                }
            }
        })
    }


    /**
     * Only onPictureTaken does any work; the other callbacks are empty.
     */
    inner class CameraEventListener : CameraListener() {
        override fun onPictureTaken(result: PictureResult) {
            Log.i("timeManager", " on Picture Taken")
            val currentTimeStamp = System.currentTimeMillis()
            // If the capture button did not set a time, now minus 300 ms is used as the file name
            // instead.
            if (lastCaptureTime == ZERO.toLong()) {
                lastCaptureTime = currentTimeStamp - 300
            }
            val pictureData = result.data
            try {
                // fileName is captured before lastCaptureTime is reset below, so the asynchronous
                // write callback still logs the correct name.
                var fileName = lastCaptureTime.toString()
                // Files go to externalCacheDir/Pics/<millis>.jpg; the parent directory is created
                // on first use.
                val pics = File(activity?.externalCacheDir, "/Pics/$fileName.jpg")
                if (!pics.exists()) {
                    pics.parentFile?.mkdirs()
                }
                // The preview image is decoded asynchronously at up to 1000x1000, and ?. makes the
                // callback do nothing if the view has been destroyed meanwhile.
                result.toBitmap(1000, 1000) { bitmap ->
                    binding?.dotedImg?.setImageBitmap(bitmap)
                }
                // The raw snapshot bytes are written asynchronously; selectedBitmap is set only if
                // the write succeeds.
                CameraUtils.writeToFile(pictureData, pics) { savedFile ->
                    if (savedFile != null) {
                        Log.i("timeManager", fileName)
                        selectedBitmap = BitmapFactory.decodeFile(savedFile.absolutePath)
                    }
                }
                // Reset to 0 so a later picture not started by the button gets a fresh fallback
                // time.
                lastCaptureTime = ZERO.toLong()
            } catch (e: Exception) {

            }
        }

        override fun onCameraError(exception: CameraException) {
        }

        override fun onCameraOpened(options: CameraOptions) {
        }

        override fun onExposureCorrectionChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {
        }

        override fun onZoomChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {
        }
    }


    companion object {
        /**
         * The sentinel for "no pending capture" in lastCaptureTime.
         */
        const val ZERO: Int = 0

        @JvmStatic
        fun newInstance(number: Int, title: String): CameraFragment {
            val bundle = Bundle().apply {
                putInt("number", number)
                putString("title", title)
            }

            return CameraFragment().apply {
                arguments = bundle
            }
        }
    }



}
