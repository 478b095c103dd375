// Stand-in for Cloud Firestore's QueryDocumentSnapshot: b() the id, a() the data, a(field) one value.
package com.google.firebase.firestore;

import java.util.Map;

public final class QueryDocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String b() {
        return id;
    }

    public Map<String, Object> a() {
        return data;
    }

    public Object a(String field) {
        return data.get(field);
    }
}
