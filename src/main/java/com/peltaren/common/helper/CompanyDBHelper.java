/*
 * Wraps one SQLite table behind a lazily created singleton. getInstance returns the shared helper,
 * and both getSingleData and saveCompanyDB first call openHelper, which builds the
 * SQLiteOpenHelper from the application held by ActivityStackManager. Reads map one row into a
 * CompanyInfoDB, and writes map a CompanyInfoDB back into ContentValues, both using the same
 * column constants. The two therefore stay in step only while those constants agree with the
 * CREATE TABLE in OpenHelper.
 */
package com.peltaren.common.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltaren.common.db.CompanyInfoDB;
import com.peltaren.common.manager.ActivityStackManager;

/**
 * Local SQLite store of the companies met in chat, keyed by their IM id, so names and avatars can
 * be shown without asking the server again. The database is opened on first use with the
 * application.
 */
public final class CompanyDBHelper {

    private static final String DATABASE_NAME = "company_info.db";
    /**
     * onUpgrade is empty, so raising this number leaves the existing table exactly as it is.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "company_info";
    private static final String COLUMN_COMPANY_ID = "company_id";
    private static final String COLUMN_USER_ID = "user_id";
    private static final String COLUMN_COMPANY_NAME = "company_name";
    private static final String COLUMN_HEAD_PORTRAIT = "head_portrait";
    private static final String COLUMN_REMARK = "remark";

    /**
     * volatile, so that the double-checked locking in getInstance hands other threads a fully
     * built object.
     */
    private static volatile CompanyDBHelper sInstance;

    private OpenHelper mOpenHelper;

    private CompanyDBHelper() {
    }

    public static CompanyDBHelper getInstance() {
        // The first check, outside the lock, keeps the common path cheap. The second check, inside
        // it, stops two threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (CompanyDBHelper.class) {
                if (sInstance == null) {
                    sInstance = new CompanyDBHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * The company saved under this IM id, or null when there is none.
     */
    public CompanyInfoDB getSingleData(String companyId) {
        OpenHelper helper = openHelper();
        if (companyId == null) {
            return null;
        }
        // The id goes in as a bind argument rather than into the SQL text. The limit "1" returns
        // at most one row, and try-with-resources closes the cursor on every return path.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, COLUMN_COMPANY_ID + " = ?",
                new String[]{companyId}, null, null, null, "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            CompanyInfoDB company = new CompanyInfoDB();
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
            // table that differs from these constants fails at once instead of reading the wrong
            // column.
            company.setCompanyId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_COMPANY_ID)));
            company.setUserId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USER_ID)));
            company.setCompanyName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_COMPANY_NAME)));
            company.setHeadPortrait(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_HEAD_PORTRAIT)));
            company.setRemark(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_REMARK)));
            return company;
        }
    }

    /**
     * Saves the company, replacing any row with the same IM id. A company without an IM id is not
     * saved.
     */
    public void saveCompanyDB(CompanyInfoDB company) {
        OpenHelper helper = openHelper();
        if (company == null || company.getCompanyId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_COMPANY_ID, company.getCompanyId());
        values.put(COLUMN_USER_ID, company.getUserId());
        values.put(COLUMN_COMPANY_NAME, company.getCompanyName());
        values.put(COLUMN_HEAD_PORTRAIT, company.getHeadPortrait());
        values.put(COLUMN_REMARK, company.getRemark());
        // CONFLICT_REPLACE deletes any row with the same company_id before inserting, so saving
        // twice keeps one row with the latest values. Null fields overwrite the values stored
        // before.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * synchronized, so two threads opening the store at once share one OpenHelper. It is built
     * from the application, so it holds no activity.
     */
    private synchronized OpenHelper openHelper() {
        if (mOpenHelper == null) {
            mOpenHelper = new OpenHelper(ActivityStackManager.getInstance().getApplication());
        }
        return mOpenHelper;
    }

    private static final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // company_id is the primary key, which is what makes the REPLACE in saveCompanyDB work
            // per company.
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + COLUMN_COMPANY_ID + " TEXT PRIMARY KEY NOT NULL, "
                    + COLUMN_USER_ID + " TEXT, "
                    + COLUMN_COMPANY_NAME + " TEXT, "
                    + COLUMN_HEAD_PORTRAIT + " TEXT, "
                    + COLUMN_REMARK + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
