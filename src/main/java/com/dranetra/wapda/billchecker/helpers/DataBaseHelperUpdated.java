/*
 * Stores reference numbers, each tagged with a category and a company name, in its own SQLite
 * database separate from the single-column history. Rows are added with all three values and read
 * back per company. An existence check matches on the reference alone, and a delete matches on the
 * reference together with the row id. Each method gets the database from SQLiteOpenHelper, which
 * builds the table on first access.
 */
package com.dranetra.wapda.billchecker.helpers;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import java.util.ArrayList;

public class DataBaseHelperUpdated extends SQLiteOpenHelper {

    public final static String DATABASE_NAME = "referencehist2.db";


    public static final String TABLE_NAME = "reference_items";
    public static final String ITEM_C_ID = "id";
    public static final String ITEM_CAT = "category";
    public static final String ITEM_C_REFERENCE_IESCO = "reference_no_iesco";
    public static final String ITEM_C_REFERENCE_FESCO = "reference_no_fesco";
    public static final String ITEM_C_REFERENCE_GEPCO = "reference_no_gepco";
    public static final String ITEM_C_REFERENCE_HESCO = "reference_no_hesco";
    public static final String ITEM_C_REFERENCE_MEPCO = "reference_no_mepco";
    public static final String ITEM_C_REFERENCE_PESCO = "reference_no_pesco";
    public static final String ITEM_C_REFERENCE_QESCO = "reference_no_qesco";
    public static final String ITEM_C_REFERENCE_TESCO = "reference_no_tesco";
    public static final String ITEM_C_REFERENCE_SEPCO = "reference_no_sepco";
    public static final String ITEM_C_COMPANY = "company_name";
    public static final String ITEM_C_REFERENCE = "reference_no";


    public DataBaseHelperUpdated(Context context) {
        // Version 1; any change runs onUpgrade, which drops and rebuilds the table and loses the
        // stored rows.
        super(context, DATABASE_NAME, null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, category INTEGER, reference_no TEXT,company_name TEXT)");
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public boolean insertRefHistDataInDb(String category, String storeItem, String selectedCompany) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // category is declared INTEGER, so SQLite stores numeric text such as "3" as the integer
        // 3; non-numeric text stays text.
        contentValues.put(ITEM_CAT, category);
        contentValues.put(ITEM_C_REFERENCE, storeItem);
        contentValues.put(ITEM_C_COMPANY, selectedCompany);
        long result = db.insert(TABLE_NAME, null, contentValues);

        // -1 signals a failed insert; any other value is the new row id.
        if (result == -1)
            return false;
        else
            return true;
    }


    public ArrayList<ReferenceDetailUpdated> listOfReferencesStored2(String comp) {
        ArrayList<ReferenceDetailUpdated> returnRefList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder queryBuilderHist = new SQLiteQueryBuilder();
        //Define fields name
        String[] columns = new String[]{ITEM_C_ID,ITEM_CAT,ITEM_C_REFERENCE,ITEM_C_COMPANY};

        queryBuilderHist.setTables(TABLE_NAME);


        //Execute Query on db
        String selection = ITEM_C_COMPANY + " LIKE ?";

        String[] selectionArgs = new String[]{"" + comp};
        Cursor cursor = queryBuilderHist.query(db, columns, selection, selectionArgs, null, null, null);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop adds
        // nothing and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Values are read by position in the columns array (id, category, reference, company),
            // each as text.
            returnRefList.add(new ReferenceDetailUpdated(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            cursor.moveToNext();
        }

        cursor.close();
        Log.i("listchh", "listOfReferencesStored In DB: " + returnRefList);
        return returnRefList;
    }

    public Integer deleteFav(String FavDelRef,String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Passing the Column name of table on based of which we are deleting //
        Integer deletedCount= db.delete(TABLE_NAME, ITEM_C_REFERENCE + " = ? and "+ITEM_C_ID+"=?", new String[]{FavDelRef,id});
        Log.i("dabbo", "deleteFav: "+deletedCount);
        return deletedCount;
    }

    @SuppressLint("SQLiteString")
    public boolean checkIfFavItemExist(String favItem) {
        SQLiteDatabase db = this.getReadableDatabase();


        Cursor cursor = db.rawQuery("Select * from " + TABLE_NAME + " where reference_no = ?", new String[]{String.valueOf(favItem)});

        // Matches on the reference alone across all companies, so a number saved under any company
        // counts as present.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }
}
