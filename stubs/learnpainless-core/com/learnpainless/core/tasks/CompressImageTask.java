// Stand-in for the learnpainless core library's CompressImageTask: in the background, decodes the
// image file (scaled down to at most MAX_SIDE pixels a side, turned upright from its EXIF
// orientation) and writes it as a JPEG into the app's cache dir; the listener gets a CompressedModel
// with the new file's path, or the error.
package com.learnpainless.core.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressImageTask extends BaseAsyncTask<Void, Void, CompressImageTask.CompressedModel> {
    static final int MAX_SIDE = 1280;
    static final int QUALITY = 80;

    private final String path;

    public CompressImageTask(Response.Listener<CompressedModel> listener, Context context, String path) {
        super(listener, context);
        this.path = path;
    }

    @Override
    protected Response<CompressedModel> doInBackground(Void... voids) {
        Context context = getContext();
        if (context == null) {
            return Response.error(new Exception("Context can't be null."));
        }
        try {
            return Response.success(new CompressedModel(path, compress(context, path)));
        } catch (IOException e) {
            return Response.error(e);
        }
    }

    /** Compresses the image at path into cache/compressed/ and returns the new file's path. */
    public static String compress(Context context, String path) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new IOException("No image file: " + path);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + path);
        }
        int rotation = new ExifInterface(path).getRotationDegrees();
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (rotation != 0 || scale < 1f) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(rotation);
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (turned != bitmap) {
                bitmap.recycle();
                bitmap = turned;
            }
        }
        File dir = new File(context.getCacheDir(), "compressed");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
        String name = new File(path).getName().replaceFirst("\\.[^.]*$", "");
        File out = new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /** One compressed image: the original path and the compressed JPEG's path. */
    public static class CompressedModel {
        private final String originalPath;
        private final String path;

        public CompressedModel(String originalPath, String path) {
            this.originalPath = originalPath;
            this.path = path;
        }

        public String getOriginalPath() {
            return originalPath;
        }

        public String getPath() {
            return path;
        }
    }
}
