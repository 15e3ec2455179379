// Stand-in for Android-FilePicker's FilePickerBuilder (droidninja.filepicker, not served here).
// pickPhoto / pickFile start FilePickerActivity for a result (request codes 233 / 234); the caller
// gets RESULT_OK with the picked files' paths in the string-array-list extra SELECTED_PHOTOS /
// SELECTED_DOCS. Reached both as FilePickerBuilder.instance and FilePickerBuilder.getInstance().
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class FilePickerBuilder {
    public static final int REQUEST_CODE_PHOTO = 233;
    public static final int REQUEST_CODE_DOC = 234;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";

    public static final FilePickerBuilder instance = new FilePickerBuilder();

    private int maxCount = Integer.MAX_VALUE;
    private ArrayList<String> selectedFiles = new ArrayList<>();
    private int theme;

    public static FilePickerBuilder getInstance() {
        return instance;
    }

    /** At most this many files are returned per pick. */
    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Paths already selected; they come back first in the result. */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles == null ? new ArrayList<String>() : selectedFiles;
        return this;
    }

    /** The picker's own screen is the system's, so the theme is only kept. */
    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public void pickPhoto(Activity activity) {
        start(activity, "image/*", KEY_SELECTED_PHOTOS, REQUEST_CODE_PHOTO);
    }

    public void pickFile(Activity activity) {
        start(activity, "*/*", KEY_SELECTED_DOCS, REQUEST_CODE_DOC);
    }

    private void start(Activity activity, String mimeType, String resultKey, int requestCode) {
        Intent intent = new Intent(activity, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MIME_TYPE, mimeType)
                .putExtra(FilePickerActivity.EXTRA_RESULT_KEY, resultKey)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putStringArrayListExtra(FilePickerActivity.EXTRA_SELECTED, new ArrayList<>(selectedFiles));
        activity.startActivityForResult(intent, requestCode);
    }
}
