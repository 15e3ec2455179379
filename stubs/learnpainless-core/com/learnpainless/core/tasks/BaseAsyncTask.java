// Stand-in for the learnpainless core library's BaseAsyncTask: an AsyncTask whose doInBackground
// returns a Response, delivered on the main thread to the listener (onResponse or onErrorResponse).
// A null Response (e.g. cancelled) is not delivered. The context is held weakly.
package com.learnpainless.core.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

@SuppressWarnings("deprecation")
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Response<Result>> {
    private final Response.Listener<Result> listener;
    private final WeakReference<Context> context;

    public BaseAsyncTask(Response.Listener<Result> listener, Context context) {
        this.listener = listener;
        this.context = new WeakReference<>(context);
    }

    /** Null once the context is gone. */
    public Context getContext() {
        return context.get();
    }

    @Override
    protected void onPostExecute(Response<Result> response) {
        super.onPostExecute(response);
        if (response == null || listener == null) {
            return;
        }
        if (response.isSuccess()) {
            listener.onResponse(response.result);
        } else {
            listener.onErrorResponse(response.error);
        }
    }
}
