package com.google.firebase.firestore;

import java.util.Map;

/**
 * Part of the in-memory Firestore stand-in: a document that a query holds, so one that exists.
 */
public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        super(id, data);
    }
}
