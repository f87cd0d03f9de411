/*
 * Retrofit interface for a multipart POST to the predict endpoint. It sends an image part and an
 * input_video part, and the caller's coroutine resumes with the response parsed as a PostCard.
 */
package app.network;

import app.model.PostCard;
import kotlin.coroutines.Continuation;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface PredictService {

    @Multipart
    @POST("predict?square_selfi")
    Object predict(@Part MultipartBody.Part image, @Part("input_video") RequestBody type, Continuation<? super PostCard> continuation);
}
