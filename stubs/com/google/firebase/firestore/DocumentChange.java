package com.google.firebase.firestore;

/**
 * Part of the in-memory Firestore stand-in: one document that a write added or modified.
 */
public class DocumentChange {

    public enum Type {
        ADDED, MODIFIED
    }

    private final Type type;
    private final QueryDocumentSnapshot document;

    DocumentChange(Type type, QueryDocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}
