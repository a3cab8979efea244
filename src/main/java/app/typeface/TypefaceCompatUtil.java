/*
 * Static helpers that get font bytes into a form a Typeface can load from. createTempFontFile
 * reserves a fresh file in the cache directory, copyToFile and copyRawResourceToFile fill it, and
 * mapFontFile maps a content uri read-only into memory instead. The copy helpers report success as
 * a boolean and close the streams they open.
 */
package app.typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class TypefaceCompatUtil {

    public static boolean copyRawResourceToFile(File file, Resources resources, int resourceId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resourceId);
            return TypefaceCompatUtil.copyToFile(file, inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // empty catch block
                }
            }
        }
    }

    public static boolean copyToFile(File file, InputStream inputStream) {
        int read;
        boolean success;
        // StrictMode is set to allow disk writes on this thread during the copy, and the old
        // policy is put back in finally, even when the copy fails.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            try {
                fileOutputStream = new FileOutputStream(file, false);
                byte[] buffer = new byte[1024];
                // The copy runs in 1024-byte chunks until read returns -1, and each write uses
                // only the count actually read.
                while ((read = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, read);
                }
                success = true;
            } catch (IOException e) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
                success = false;
            }
            return success;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    // empty catch block
                }
            }
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The name joins the process id and the thread id, for example .font1234-5678-0, then
        // .font1234-5678-1, so threads in one process do not compete for the same name.
        String prefix = new StringBuilder(".font").append(Process.myPid()).append("-").append(Process.myTid()).append("-").toString();
        for (int index = 0; index < 100; ++index) {
            File file = new File(cacheDir, prefix + index);
            try {
                boolean created = file.createNewFile();
                // createNewFile returns false when the name already exists, so the loop tries the
                // next index; an IOException also moves on, and after 100 tries the method returns
                // null.
                if (!created) continue;
                return file;
            } catch (IOException e) {
            }
        }
        return null;
    }

    public static ByteBuffer mapFontFile(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", cancellationSignal)) {
            if (parcelFileDescriptor == null) {
                return null;
            }
            FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            MappedByteBuffer mappedByteBuffer;
            try {
                FileChannel fileChannel = fileInputStream.getChannel();
                long size = fileChannel.size();
                mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            } catch (Throwable throwable) {
                try {
                    fileInputStream.close();
                } catch (Throwable suppressed) {
                    throwable.addSuppressed(suppressed);
                }
                throw throwable;
            }
            // The mapping stays valid after the stream and descriptor close, because a mapped
            // buffer does not depend on its channel staying open.
            fileInputStream.close();
            return mappedByteBuffer;
        } catch (IOException e) {
            return null;
        }
    }
}
