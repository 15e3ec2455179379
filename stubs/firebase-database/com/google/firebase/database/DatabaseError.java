package com.google.firebase.database;

/** Stand-in for Firebase's DatabaseError (firebase-database): why a listener was cancelled. The in-process tree never cancels one. */
public final class DatabaseError {
    /** Firebase's code for an error raised by the app's own code. */
    public static final int USER_CODE_EXCEPTION = -11;

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(USER_CODE_EXCEPTION, String.valueOf(e.getMessage()));
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
