// Stand-in for Firebase Realtime Database's DatabaseReference: a type only, the app
// declares a field of it and never calls it.
package com.google.firebase.database;

/**
 * Empty here; Firebase's has child, setValue.
 */
public class DatabaseReference {
}
