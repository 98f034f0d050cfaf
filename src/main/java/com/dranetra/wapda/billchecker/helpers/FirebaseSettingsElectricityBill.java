/*
 * Keeps the given context and builds a SharedPrefHelper from it when constructed; the constructor
 * does no other setup.
 */
package com.dranetra.wapda.billchecker.helpers;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseSettingsElectricityBill {

    private FirebaseDatabase firebaseDatabase;
    private DatabaseReference databaseReference;
    private Context context;
    private SharedPrefHelper mSharedPrefHelper;


    public FirebaseSettingsElectricityBill(Context cxt) {
        this.context = cxt;
        mSharedPrefHelper = new SharedPrefHelper(cxt);

    }
}
