// Stand-in for Cloud Firestore's CollectionReference: the documents of one collection, by id.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CollectionReference extends Query {
    CollectionReference() {
        super(new LinkedHashMap<String, Map<String, Object>>());
    }

    /** Adds or replaces the document with this id. */
    public void put(String id, Map<String, Object> data) {
        documents.put(id, new LinkedHashMap<>(data));
    }
}
