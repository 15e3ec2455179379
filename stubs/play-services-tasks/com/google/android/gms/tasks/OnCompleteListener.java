package com.google.android.gms.tasks;

/** Stand-in for Play services' OnCompleteListener (play-services-tasks): told when a task ends, whatever its outcome. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
