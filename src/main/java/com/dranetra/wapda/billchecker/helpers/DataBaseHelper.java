/*
 * Keeps a history of reference numbers in a one-table SQLite database that SQLiteOpenHelper
 * creates on first use. Callers add a number, list every stored number, test whether one is
 * present, or delete it. Each method opens the database itself, so no setup call is needed first.
 * Inserts do not check for duplicates.
 */
package com.dranetra.wapda.billchecker.helpers;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    public final static String DATABASE_NAME = "referencehist.db";
    public static final String TABLE_NAME = "reference_items";
    public static final String ITEM_C_ID = "id";
    public static final String ITEM_C_REFERENCE = "reference_no";


    public DataBaseHelper(Context context) {
        // Version 1; raising this number runs onUpgrade.
        super(context, DATABASE_NAME, null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, reference_no TEXT)");
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Dropping and recreating the table discards every stored row on any version change.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public boolean insertRefHistDataInDb(String reference_no) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
contentValues.put(ITEM_C_REFERENCE, reference_no);
        long result = db.insert(TABLE_NAME, null, contentValues);

        // insert returns -1 on failure and otherwise the new row id.
        if (result == -1)
            return false;
        else
            return true;
    }


    public ArrayList<ReferenceDetail> listOfFavourites() {
        ArrayList<ReferenceDetail> FavItems = new ArrayList<>();
        // Here we select records according to query
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM " + TABLE_NAME ;
        Cursor res = db.rawQuery(selectQuery, null);


        while (res.moveToNext()) {
            // Index 1 is reference_no, because SELECT * returns columns in creation order with id
            // first.
            String refNo = res.getString(1);

            FavItems.add(new ReferenceDetail(refNo));
        }
        res.close();
        return  FavItems;
    }

    public Integer deleteFav(String FavDelRef) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Passing the Column name of table on based of which we are deleting //
        return db.delete(TABLE_NAME, ITEM_C_REFERENCE + " = ?", new String[]{FavDelRef});
    }

    @SuppressLint("SQLiteString")
    public boolean checkIfFavItemExist(String favItem) {
        SQLiteDatabase db = this.getReadableDatabase();


        Cursor cursor = db.rawQuery("Select * from " + TABLE_NAME + " where reference_no = ?", new String[]{String.valueOf(favItem)});

        // A count of zero means no row holds the value; a null argument is searched as the text
        // "null" via String.valueOf.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }
}
