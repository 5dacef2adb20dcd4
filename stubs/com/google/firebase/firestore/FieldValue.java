package com.google.firebase.firestore;

/**
 * Part of the in-memory Firestore stand-in: a value that a write fills in.
 */
public class FieldValue {

    private FieldValue() {
    }

    /** Becomes the time of the write that stores it. */
    public static FieldValue serverTimestamp() {
        return new FieldValue();
    }
}
