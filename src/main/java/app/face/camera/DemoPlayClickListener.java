/*
 * Play/pause toggle for the demo video. Each click shows the video in place of the ppl6 image,
 * then either starts or resumes playback with a pause icon, or pauses it with the play icon,
 * keeping the fragment's isPlaying flag in step.
 */
package app.face.camera;

import android.net.Uri;
import android.view.View;

import com.rallato.pictalking.faceaianimator.R;

import com.rallato.pictalking.faceaianimator.databinding.DemoBinding;

public final class DemoPlayClickListener implements View.OnClickListener {
    public final DemoBinding binding;
    public final DemoFragment fragment;

    public DemoPlayClickListener(DemoBinding demoBinding, DemoFragment demoFragment) {
        this.binding = demoBinding;
        this.fragment = demoFragment;
    }

    @Override
    public final void onClick(View view) {
        DemoBinding binding = this.binding;
        DemoFragment fragment = this.fragment;
        binding.demovideoview.setVisibility(0);
        binding.ppl6.setVisibility(8);
        if (!fragment.isPlaying) {
            fragment.isPlaying = true;
            binding.passdemo.setImageResource(R.drawable.pause);
            // An android.resource URI built from the app's package name and the demo_video raw
            // resource id.
            String videoPath = "android.resource://" + fragment.requireContext().getPackageName() + "/" + R.raw.demo_video;
            // The URI is set only before the first play, so a resume continues from the pause
            // point.
            if (binding.demovideoview.getCurrentPosition() == 0) {
                binding.demovideoview.setVideoURI(Uri.parse(videoPath));
            }
            binding.demovideoview.start();
        } else {
            // Pausing keeps the current position, which is why the next start skips setting the
            // URI.
            binding.demovideoview.pause();
            fragment.isPlaying = false;
            binding.passdemo.setImageResource(R.drawable.demoplaybtn);
        }
    }
}
