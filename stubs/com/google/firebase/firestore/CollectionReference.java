package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the in-memory Firestore stand-in: one collection's documents, by id in the order they
 * were first written, and the listeners on its queries and documents.
 */
public class CollectionReference extends Query {

    final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    final Map<EventListener<QuerySnapshot>, Query> queryListeners = new LinkedHashMap<>();
    final Map<EventListener<DocumentSnapshot>, String> documentListeners = new LinkedHashMap<>();

    CollectionReference() {
        super(null, null, null);
        collection = this;
    }

    /** Writes a new document under a new id. */
    public Task<DocumentReference> add(Map<String, Object> data) {
        DocumentReference document = document(UUID.randomUUID().toString());
        document.set(data);
        return Tasks.forResult(document);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, documentPath);
    }
}
