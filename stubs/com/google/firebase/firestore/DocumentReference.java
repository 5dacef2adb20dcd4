package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the in-memory Firestore stand-in: one document of a collection.
 */
public class DocumentReference {

    private final CollectionReference collection;
    private final String id;

    DocumentReference(CollectionReference collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    /**
     * Replaces the document, each server timestamp by this write's time, then tells the listeners
     * on the document and on the collection's queries.
     */
    public Task<Void> set(Map<String, Object> data) {
        Map<String, Object> stored = new HashMap<>(data);
        for (Map.Entry<String, Object> field : stored.entrySet()) {
            if (field.getValue() instanceof FieldValue) {
                field.setValue(new Date());
            }
        }
        DocumentChange.Type type = collection.documents.containsKey(id)
                ? DocumentChange.Type.MODIFIED : DocumentChange.Type.ADDED;
        collection.documents.put(id, stored);

        QueryDocumentSnapshot snapshot = new QueryDocumentSnapshot(id, stored);
        for (Map.Entry<EventListener<DocumentSnapshot>, String> listener : new ArrayList<>(collection.documentListeners.entrySet())) {
            if (listener.getValue().equals(id)) {
                listener.getKey().onEvent(snapshot, null);
            }
        }
        for (Map.Entry<EventListener<QuerySnapshot>, Query> listener : new ArrayList<>(collection.queryListeners.entrySet())) {
            listener.getKey().onEvent(new QuerySnapshot(listener.getValue().documents(),
                    Collections.singletonList(new DocumentChange(type, snapshot))), null);
        }
        return Tasks.forResult(null);
    }

    /** Tells the listener of the document now, then after each write to it. */
    public void addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        collection.documentListeners.put(listener, id);
        listener.onEvent(new DocumentSnapshot(id, collection.documents.get(id)), null);
    }
}
