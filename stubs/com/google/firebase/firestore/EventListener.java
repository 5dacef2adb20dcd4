package com.google.firebase.firestore;

import javax.annotation.Nullable;

/**
 * Part of the in-memory Firestore stand-in: told of a query's or a document's state.
 */
public interface EventListener<T> {

    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
