// Stand-in for Firebase Realtime Database's FirebaseDatabase: a type only, the app
// declares a field of it and never calls it.
package com.google.firebase.database;

/**
 * Empty here; Firebase's has getInstance, getReference.
 */
public class FirebaseDatabase {
}
