// Stand-in for Android-FilePicker's picker screen: opens the system picker (ACTION_GET_CONTENT),
// copies each picked file into the app's cache dir (the callers read and upload file paths) and
// returns their paths, after the preselected ones, under the requested extra key. It shows nothing
// itself; it needs a manifest entry, e.g. <activity android:name="droidninja.filepicker.FilePickerActivity"
// android:theme="@android:style/Theme.Translucent.NoTitleBar"/>.
package droidninja.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FilePickerActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "filepicker.mime_type";
    static final String EXTRA_RESULT_KEY = "filepicker.result_key";
    static final String EXTRA_MAX_COUNT = "filepicker.max_count";
    static final String EXTRA_SELECTED = "filepicker.selected";
    private static final int REQUEST_SYSTEM_PICKER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The library lists photos or documents in its own screens and limits the count while
            // the user picks. Here the system picker does the choosing, and the count limit is
            // applied only after it returns.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(getIntent().getStringExtra(EXTRA_MIME_TYPE))
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
            startActivityForResult(Intent.createChooser(pick, null), REQUEST_SYSTEM_PICKER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICKER) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        final ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (selected != null) {
            paths.addAll(selected);
        }
        final int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, Integer.MAX_VALUE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Uri uri : uris) {
                    if (paths.size() >= maxCount) {
                        break;
                    }
                    try {
                        // The library returns the paths of the picked files themselves. Here each
                        // content uri gives a new copy under the cache dir, and only a file: uri
                        // keeps its own path.
                        String path = copyToCache(uri);
                        if (!paths.contains(path)) {
                            paths.add(path);
                        }
                    } catch (IOException | SecurityException ignored) {
                        // a file that can't be read is left out
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK, new Intent()
                                .putStringArrayListExtra(getIntent().getStringExtra(EXTRA_RESULT_KEY), paths));
                        finish();
                    }
                });
            }
        }).start();
    }

    /** Copies the content to cache/filepicker/NAME and returns its path. */
    private String copyToCache(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "filepicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
        File file = new File(dir, displayName(uri));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Can't open " + uri);
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file.getAbsolutePath();
    }

    private String displayName(Uri uri) {
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no name from the provider: one is made below
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
        }
        return System.currentTimeMillis() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
