package com.google.android.gms.tasks;

/** Stand-in for Play services' OnFailureListener (play-services-tasks): told the exception of a task that failed. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
