// Stand-in for Firebase Auth's FirebaseUser: a signed-in user and its id.
package com.google.firebase.auth;

public final class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }
}
