package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/**
 * Stand-in for Play services' ResolvableApiException (play-services-base): a failure the user can fix on a
 * screen; startResolutionForResult opens that screen for a result.
 */
public class ResolvableApiException extends Exception {
    private final Status status;
    private final Intent resolution;

    public ResolvableApiException(Status status, Intent resolution) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
        this.resolution = resolution;
    }

    public Status getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(resolution, requestCode);
    }
}
