package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Part of the in-memory Firestore stand-in: a document as it stood when read, or a missing one.
 */
public class DocumentSnapshot {

    private final String id;
    final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    public String getString(String field) {
        return (String) data.get(field);
    }

    /** A new valueType with each field handed to its setter: "name" to setName, "UsreId" to setUsreId. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        try {
            T object = valueType.getConstructor().newInstance();
            for (Map.Entry<String, Object> field : data.entrySet()) {
                String setter = "set" + Character.toUpperCase(field.getKey().charAt(0)) + field.getKey().substring(1);
                for (Method method : valueType.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(field.getValue())) {
                        method.invoke(object, field.getValue());
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map the document to " + valueType.getName(), e);
        }
    }
}
