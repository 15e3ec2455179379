package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

/** Stand-in for Facebook's AppEventsLogger (facebook-core): app events go to the device log, never to a host. */
public final class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.d(TAG, "event: " + eventName);
    }
}
