// Stand-in for Tiny (com.zxy.tiny, not served by Maven Central): only the members this app calls.
package com.zxy.tiny;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Tiny.getInstance().source(path).asFile().withOptions(options).compress(callback): decodes the
 * image, scales it so its longer side is at most the options' max size, writes a JPEG into
 * cacheDir/tiny and posts callback(true, outfile, null) to the main thread (or
 * callback(false, null, error)). The work itself runs on the calling thread.
 */
public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Context context;

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /** Optional: gives the cache dir. Without it the running Application is looked up. */
    public void init(Application application) {
        context = application;
    }

    public FileSource source(String path) {
        return new FileSource(path);
    }

    /** Options for file output. */
    public static class FileCompressOptions {
        /**
         * These defaults are fixed in the stub, since its FileCompressOptions has no public
         * fields. Tiny's options expose public fields for size and quality that the app can set.
         */
        int maxSide = 1280;
        int quality = 76;
    }

    public class FileSource {
        private final String path;

        FileSource(String path) {
            this.path = path;
        }

        public FileCompressRequest asFile() {
            return new FileCompressRequest(path);
        }
    }

    public class FileCompressRequest {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressRequest(String path) {
            this.path = path;
        }

        public FileCompressRequest withOptions(FileCompressOptions options) {
            if (options != null) this.options = options;
            return this;
        }

        /**
         * The stub decodes, scales and writes the file on the calling thread and only posts the
         * callback to the main thread. Tiny runs this work on its own background threads. Calling
         * compress from the main thread here blocks the UI until the JPEG is written.
         */
        public void compress(final FileCallback callback) {
            String outfile = null;
            Throwable error = null;
            try {
                outfile = compressFile(path, options);
            } catch (Throwable t) {
                error = t;
            }
            final String result = outfile;
            final Throwable cause = error;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.callback(result != null, result, cause);
                }
            });
        }
    }

    private String compressFile(String path, FileCompressOptions options) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        while (longer / (decode.inSampleSize * 2) >= options.maxSide) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + path);
        }
        longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > options.maxSide) {
            float scale = options.maxSide / (float) longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(appContext().getCacheDir(), "tiny");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, "tiny_" + System.nanoTime() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, os)) {
                throw new IOException("JPEG encoding failed");
            }
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    private Context appContext() throws IOException {
        if (context != null) return context;
        Context app = null;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException ignored) {
            // handled below
        }
        if (app == null) {
            throw new IOException("Tiny has no context; call Tiny.getInstance().init(app)");
        }
        return app;
    }
}
