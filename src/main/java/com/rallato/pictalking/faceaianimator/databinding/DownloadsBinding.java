package com.rallato.pictalking.faceaianimator.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.rallato.pictalking.faceaianimator.R;

/**
 * View binding for fragment_download, as the Android build would generate it. adPlaceholder and
 * nativeAdTemplate are the layout's dailogadspace and maintemplate.
 */
public final class DownloadsBinding {
    public final TextView nodownloads;
    public final RelativeLayout relout;
    public final TextView adPlaceholder;
    public final TemplateView nativeAdTemplate;

    private DownloadsBinding(View root) {
        this.nodownloads = root.findViewById(R.id.nodownloads);
        this.relout = root.findViewById(R.id.relout);
        // The field names differ from the layout ids. DownloadsNativeAdLoadedListener hides this
        // view and shows nativeAdTemplate.
        this.adPlaceholder = root.findViewById(R.id.dailogadspace);
        this.nativeAdTemplate = root.findViewById(R.id.maintemplate);
    }

    /**
     * Binds a root that is already inflated.
     */
    public static DownloadsBinding bind(View root) {
        return new DownloadsBinding(root);
    }
}
