/*
 * Writes a 5000-byte file through ProgressRequestBody into an okio Buffer and checks the sent
 * bytes, content length and content type. It also checks the progress percentages that are posted
 * to the main looper before each chunk.
 */
package app.notify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class ProgressRequestBodyTest {

    @Test
    public void writesTheFileAndPostsProgressBeforeEachChunk() throws Exception {
        byte[] content = new byte[5000];
        // Casting i to byte makes the values cycle, so a reordered or repeated chunk would change
        // the bytes the test compares.
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        File file = File.createTempFile("face", ".jpg");
        Files.write(file.toPath(), content);
        // Progress values are whole percentages that are truncated: 2048 * 100 / 5000 = 40.96
        // gives 40, and 4096 * 100 / 5000 = 81.92 gives 81.
        List<Integer> progress = new ArrayList<>();
        ProgressRequestBody body = new ProgressRequestBody(file, "img", progress::add);

        Buffer sink = new Buffer();
        body.writeTo(sink);
        // The progress callbacks are posted to the main thread, so they only reach the list once
        // the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(content, sink.readByteArray());
        assertEquals(5000, body.contentLength());
        assertEquals("img/*", body.contentType().toString());
        // chunks of 2048 bytes: progress is posted at 0, 2048 and 4096 of 5000 bytes
        assertEquals(Arrays.asList(0, 40, 81), progress);
    }
}
