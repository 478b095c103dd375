// Stand-in for Cloud Firestore (a server that can't be had here): a small in-memory store of collections.
// e() the instance, a(name) a collection. Nothing seeds it: a test's own call adds documents.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private final Map<String, CollectionReference> collections = new HashMap<>();

    public static FirebaseFirestore e() {
        return instance;
    }

    public CollectionReference a(String name) {
        if (!collections.containsKey(name)) {
            collections.put(name, new CollectionReference());
        }
        return collections.get(name);
    }
}
