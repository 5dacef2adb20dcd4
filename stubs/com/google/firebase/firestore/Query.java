package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the in-memory Firestore stand-in: a collection's documents, in the order of one field.
 */
public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    CollectionReference collection;
    private final String field;
    private final Direction direction;

    Query(CollectionReference collection, String field, Direction direction) {
        this.collection = collection;
        this.field = field;
        this.direction = direction;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(collection, field, direction);
    }

    /** Tells the listener of every document now, as added, then of each later write. */
    public void addSnapshotListener(EventListener<QuerySnapshot> listener) {
        collection.queryListeners.put(listener, this);
        List<QueryDocumentSnapshot> documents = documents();
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot document : documents) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
        }
        listener.onEvent(new QuerySnapshot(documents, changes), null);
    }

    List<QueryDocumentSnapshot> documents() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : collection.documents.entrySet()) {
            documents.add(new QueryDocumentSnapshot(document.getKey(), document.getValue()));
        }
        if (field != null) {
            Comparator<DocumentSnapshot> order = (a, b) -> compare(a.data.get(field), b.data.get(field));
            documents.sort(direction == Direction.DESCENDING ? order.reversed() : order);
        }
        return documents;
    }

    /** Documents without the field come first, as in Firestore's order of values. */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
