package app.network;

import app.model.PostCard;
import i.l.d;

import n.g0.o;
import n.g0.q;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Retrofit service that uploads one image as a multipart form for the predict endpoint.
 */
public interface PredictService {

    /**
     * The fixed query string is sent with every call; the result arrives through the suspend
     * continuation.
     */
    @o("predict?square_selfi")
    Object predict(@q MultipartBody.Part image, @q("input_video") RequestBody type, d<? super PostCard> continuation);
}
