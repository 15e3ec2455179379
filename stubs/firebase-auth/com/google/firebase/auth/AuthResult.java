package com.google.firebase.auth;

/** Stand-in for Firebase's AuthResult (firebase-auth): the outcome of a sign-in. */
public final class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
