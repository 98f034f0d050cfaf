// Stand-in for Google Play services' Task: the result of an asynchronous call, here one
// that is already complete when it is handed out (see FirebaseRemoteConfig's stand-in).
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<T> {

    public abstract boolean isSuccessful();

    // The result of a successful task; a failed task throws with its exception as the cause.
    public abstract T getResult();

    // The exception of a failed task, or null.
    public abstract Exception getException();

    // Calls the listener later on the main thread (never inside this call), unless the
    // activity has been destroyed by then.
    public abstract Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener);
}
