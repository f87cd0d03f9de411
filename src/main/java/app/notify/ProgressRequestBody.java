/*
 * Streams a file as an OkHttp request body and reports upload progress as a percentage to a
 * listener on the main thread. writeTo reads the file in 2048-byte chunks, posting a
 * ProgressUpdater to the main looper before writing each chunk to the sink. contentLength and the
 * posted totals both come from the file's length at the time of the call.
 */
package app.notify;

import android.os.Handler;
import android.os.Looper;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okio.BufferedSink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ProgressRequestBody extends RequestBody {
    public final ProgressRequestBody.ProgressListener callback;
    public final String contentType;
    public final File file;

    @Override
    public long contentLength() {
        return this.file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(this.contentType + "/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        long fileLength = this.file.length();
        byte[] buffer = new byte[2048];
        FileInputStream in = new FileInputStream(this.file);
        Throwable failure = null;

        try {
            long uploaded = 0L;
            Handler handler = new Handler(Looper.getMainLooper());

            // For a 5000-byte file the chunks are 2048, 2048 and 904 bytes, so the posted values
            // are 0, 2048 and 4096, giving 0%, 40% and 81%.
            for (int read; (read = in.read(buffer)) != -1; ) {
                // progress is reported on the main thread before each chunk is written
                handler.post(new ProgressUpdater(uploaded, fileLength));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            // Closes the stream; if the loop threw, a failure from close is attached to that
            // exception rather than replacing it.
            CloseableKt.closeFinally(in, failure);
        }
    }


    public ProgressRequestBody(File file, String contentType, ProgressListener callback) {
        this.file = file;
        this.contentType = contentType;
        this.callback = callback;
    }

    public interface ProgressListener {
        void onProgressUpdate(int percentage);
    }

    public final class ProgressUpdater implements Runnable {
        public final long bytesWritten;
        public final long totalBytes;

        @Override
        public void run() {

            // Multiplies in long arithmetic before the int cast, e.g. 4096 of 5000 gives 409600 /
            // 5000 = 81.
            callback.onProgressUpdate((int) (100 * bytesWritten / totalBytes));

        }

        public ProgressUpdater(long bytesWritten, long totalBytes) {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
        }
    }

}
