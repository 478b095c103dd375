/*
 * Handles the result of the anonymous sign-in task: on success it stores auth.b() in the static
 * MainActivity.currentUser, and on failure it only logs the task's exception.
 */
package com.selvator.functiondecortamil.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.selvator.functiondecortamil.MainActivity;

final class AnonymousSignInListener implements OnCompleteListener<AuthResult> {

    final FirebaseAuth auth;

    AnonymousSignInListener(FirebaseAuth auth ) {
        this.auth = auth;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // Sign in succeeded, remember the signed-in user
            Log.d("AppLog", "signInAnonymously:success");
            // Code reading MainActivity.currentUser sees no user from this sign-in until this
            // callback has run.
            MainActivity.currentUser = auth.b();
        }
        else {
            // Sign in failed, log the error
            Log.w("AppLog", "signInAnonymously:failure", task.getException());
        }
    }
}
