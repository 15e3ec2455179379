package com.google.android.gms.tasks;

/** Stand-in for Play services' OnSuccessListener (play-services-tasks): told the result of a task that succeeded. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
