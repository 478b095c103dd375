// Stand-in for Cloud Firestore's Query: a(field, value) keeps the documents whose field is greater than value,
// a() runs the query.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final Map<String, Map<String, Object>> documents;

    Query(Map<String, Map<String, Object>> documents) {
        this.documents = documents;
    }

    public Query a(String field, Object value) {
        Map<String, Map<String, Object>> greater = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            Object fieldValue = document.getValue().get(field);
            // Values of different types are compared as strings here, unlike Firestore, whose
            // range filters only match values of the same type.
            if (fieldValue instanceof Number && value instanceof Number
                    ? ((Number) fieldValue).doubleValue() > ((Number) value).doubleValue()
                    : fieldValue != null && String.valueOf(fieldValue).compareTo(String.valueOf(value)) > 0) {
                greater.put(document.getKey(), document.getValue());
            }
        }
        return new Query(greater);
    }

    public Task<QuerySnapshot> a() {
        List<QueryDocumentSnapshot> snapshots = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            snapshots.add(new QueryDocumentSnapshot(document.getKey(), new LinkedHashMap<>(document.getValue())));
        }
        return Tasks.forResult(new QuerySnapshot(snapshots));
    }
}
