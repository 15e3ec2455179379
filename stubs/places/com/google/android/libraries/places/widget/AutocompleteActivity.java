package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Places SDK's AutocompleteActivity (places). The place search host can't be reached, so
 * the screen finishes at once with RESULT_ERROR and a Status saying so. To be opened it must be declared
 * in the app's manifest.
 */
public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;
    /** Play services' NETWORK_ERROR status code. */
    private static final int NETWORK_ERROR = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS,
                new Status(NETWORK_ERROR, "The place search service is not available")));
        finish();
    }
}
