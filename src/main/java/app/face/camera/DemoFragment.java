/*
 * Fragment for the demo screen. When its view is created, it finds every required child view and
 * builds a DemoBinding from them. It shows the still image ppl6 in place of the video and wires
 * the passdemo button to DemoPlayClickListener, which starts and pauses the demo clip. The binding
 * and the isPlaying flag are shared with that listener, and the binding lives only between
 * onViewCreated and onDestroyView.
 */
package app.face.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.rallato.pictalking.faceaianimator.R;

import com.rallato.pictalking.faceaianimator.databinding.DemoBinding;

public final class DemoFragment extends Fragment {
    public static final int flagNone;
    public DemoBinding binding;
    /**
     * True while the demo video plays; DemoPlayClickListener flips it and picks the button icon
     * from it.
     */
    public boolean isPlaying;

    static {
        flagNone = 0;
    }

    public DemoFragment() {
        // Passing the layout id to Fragment makes the base class inflate fragment_demo, so
        // onViewCreated receives that view.
        super(R.layout.fragment_demo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed; it is set again on the next onViewCreated.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // i always holds the id of the view being looked up, so the exception below can name the
        // one that was not found.
        int i = R.id.actioncontainer;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.actioncontainer);
        if (linearLayout != null) {
            i = R.id.democontainer;
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.democontainer);
            if (linearLayout2 != null) {
                i = R.id.demovideoview;
                VideoView videoView = (VideoView) view.findViewById(R.id.demovideoview);
                if (videoView != null) {
                    // The root view itself must be a RelativeLayout, or this cast throws.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    i = R.id.layout_root;
                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.layout_root);
                    if (relativeLayout2 != null) {
                        i = R.id.opencamera;
                        ImageView imageView = (ImageView) view.findViewById(R.id.opencamera);
                        if (imageView != null) {
                            i = R.id.passdemo;
                            ImageView imageView2 = (ImageView) view.findViewById(R.id.passdemo);
                            if (imageView2 != null) {
                                i = R.id.ppl6;
                                ImageView imageView3 = (ImageView) view.findViewById(R.id.ppl6);
                                if (imageView3 != null) {
                                    i = R.id.prevtexterinfo;
                                    TextView textView = (TextView) view.findViewById(R.id.prevtexterinfo);
                                    if (textView != null) {
                                        i = R.id.secinfo;
                                        TextView textView2 = (TextView) view.findViewById(R.id.secinfo);
                                        if (textView2 != null) {
                                            i = R.id.selectfromgallery;
                                            ImageView imageView4 = (ImageView) view.findViewById(R.id.selectfromgallery);
                                            if (imageView4 != null) {
                                                i = R.id.textinfocontainer;
                                                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.textinfocontainer);
                                                if (linearLayout3 != null) {
                                                    // Reached only when all eleven looked-up views were
                                                    // found.
                                                    DemoBinding demoBinding = new DemoBinding(relativeLayout, linearLayout, linearLayout2, videoView, relativeLayout, relativeLayout2, imageView, imageView2, imageView3, textView, textView2, imageView4, linearLayout3);
                                                    this.binding = demoBinding;
                                                    // Starts with the still image visible and the video
                                                    // gone; the first tap on passdemo swaps them.
                                                    imageView3.setVisibility(0);
                                                    videoView.setVisibility(8);
                                                    imageView2.setOnClickListener(new DemoPlayClickListener(demoBinding, this));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if passdemo is missing, i still holds R.id.passdemo and the message names
        // that resource.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
