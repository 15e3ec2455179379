package com.google.firebase.database;

/** Stand-in for Firebase's ValueEventListener (firebase-database): told the value at a location, at once and on each change. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
