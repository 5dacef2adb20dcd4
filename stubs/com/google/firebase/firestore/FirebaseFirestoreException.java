package com.google.firebase.firestore;

/**
 * Part of the in-memory Firestore stand-in: the error a listener may be handed; this store has
 * none to report.
 */
public class FirebaseFirestoreException extends Exception {
}
