// Stand-in for the learnpainless core library's tasks.Response: the outcome of a background task
// (a result or an error) and the listener that receives it.
package com.learnpainless.core.tasks;

public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);

        void onErrorResponse(Exception error);
    }

    public final T result;
    public final Exception error;

    private Response(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Response<T> success(T result) {
        return new Response<>(result, null);
    }

    public static <T> Response<T> error(Exception error) {
        return new Response<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
