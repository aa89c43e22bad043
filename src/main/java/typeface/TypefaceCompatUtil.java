/*
 * Low-level helpers for font loading: they map a content URI or a raw resource into a read-only
 * ByteBuffer, copy streams into files and create uniquely named temp files in the app cache
 * directory. A raw resource reaches a buffer by way of a temp file: createTempFile, then
 * copyResourceToFile, which delegates to copyStreamToFile, then mapFileToBuffer, with the file
 * deleted afterwards. Failures are reported as null or false rather than thrown, while runtime
 * exceptions pass through.
 */
package typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public abstract class TypefaceCompatUtil {

    /**
     * Accepts null and drops an IOException from close, so it can sit in finally blocks without
     * masking the original result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // Both the descriptor and the stream are closed on leaving. The mapped buffer stays valid,
        // because a FileChannel mapping does not depend on its channel staying open.
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", cancellationSignal)) {
            // A null descriptor from the resolver yields null, as does any IOException while
            // opening or mapping.
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The finally block deletes the temp file whether copying fails, mapping fails or a buffer is
     * returned.
     */
    public static ByteBuffer loadResourceBuffer(Context context, Resources resources, int resourceId) {
        File tempFile = createTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!copyResourceToFile(tempFile, resources, resourceId)) {
                return null;
            }
            return mapFileToBuffer(tempFile);
        } finally {
            tempFile.delete();
        }
    }

    private static ByteBuffer mapFileToBuffer(File file) {
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            FileChannel channel = fileInputStream.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int resourceId) {
        InputStream inputStream = null;
        try {
            // openRawResource sits inside the try, so the finally still runs if it throws, and
            // closeQuietly then receives null.
            inputStream = resources.openRawResource(resourceId);
            boolean copied = copyStreamToFile(file, inputStream);
            return copied;
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Opens the file with append set to false, so any earlier content is replaced. After an
     * IOException the partly written file is left for the caller to delete, and the input stream
     * is never closed here.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            // Copies in 1024-byte chunks until read returns -1, writing only the count each read
            // returns, so short reads are handled.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(fileOutputStream);
        }
    }

    public static File createTempFile(Context context) {
        // Names combine process id, thread id and an attempt number, so concurrent threads do not
        // compete for the same names. For example, pid 1234 and tid 1240 give .font1234-1240-0
        // first.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        // Tries up to 100 numbered names in the cache directory.
        for (int i = 0; i < 100; i++) {
            StringBuilder stringBuilder = new StringBuilder(prefix);
            stringBuilder.append(i);
            File file = new File(context.getCacheDir(), stringBuilder.toString());
            try {
                // createNewFile succeeds only if the name did not already exist, so an existing
                // file is never reused. An IOException just moves on to the next number.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }
}
