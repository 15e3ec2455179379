package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Stand-in for Play services' Task (play-services-tasks): the outcome of an operation. Every task the
 * stand-ins hand out is already complete (see {@link Tasks}); listeners run on the main thread.
 */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** The result of a task that succeeded; throws the failure (wrapped) otherwise. */
    public abstract TResult getResult();

    /** The failure of a task that failed, else null. */
    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    /** As {@link #addOnSuccessListener(OnSuccessListener)}; the activity only scopes the listener. */
    public abstract Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
