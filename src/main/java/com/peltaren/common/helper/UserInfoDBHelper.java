/*
 * Stores chat contacts in a local SQLite table and can clear it. The shared instance builds its
 * SQLiteOpenHelper lazily in openHelper from the Application held by ActivityStackManager, so that
 * manager's init must have run before the first save or removal. The table is created on first
 * open with the IM id as primary key, which lets saveUserInfoDB overwrite an existing row instead
 * of adding a second one.
 */
package com.peltaren.common.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltaren.common.db.UserInfoDB;
import com.peltaren.common.manager.ActivityStackManager;

/**
 * Local SQLite store of the people met in chat, keyed by their IM id (uuid). The database is
 * opened on first use with the application.
 */
public final class UserInfoDBHelper {

    private static final String DATABASE_NAME = "user_info.db";
    /**
     * A higher value makes SQLiteOpenHelper call onUpgrade, which is empty here, so the existing
     * table would stay as it is.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "user_info";
    private static final String COLUMN_UUID = "uuid";
    private static final String COLUMN_USER_ID = "user_id";
    private static final String COLUMN_REAL_NAME = "real_name";
    private static final String COLUMN_HEAD_PORTRAIT = "head_portrait";

    private static volatile UserInfoDBHelper sInstance;

    /**
     * Created on first use by openHelper, then reused for every call.
     */
    private OpenHelper mOpenHelper;

    private UserInfoDBHelper() {
    }

    public static UserInfoDBHelper getInstance() {
        if (sInstance == null) {
            synchronized (UserInfoDBHelper.class) {
                if (sInstance == null) {
                    sInstance = new UserInfoDBHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Saves the user, replacing any row with the same IM id. A user without an IM id is not saved.
     */
    public void saveUserInfoDB(UserInfoDB user) {
        OpenHelper helper = openHelper();
        if (user == null || user.getUuid() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_UUID, user.getUuid());
        values.put(COLUMN_USER_ID, user.getUserId());
        values.put(COLUMN_REAL_NAME, user.getRealName());
        values.put(COLUMN_HEAD_PORTRAIT, user.getHeadPortrait());
        // CONFLICT_REPLACE removes the row with the same uuid and inserts the new one, so a field
        // that is null in user is stored as null, not kept from the old row.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes every saved user.
     */
    public void removeAll() {
        // A null where clause deletes every row; the table itself stays.
        openHelper().getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * synchronized so two threads arriving on first use can't each create an OpenHelper.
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
            // The uuid primary key is what CONFLICT_REPLACE matches on; the other columns allow
            // null.
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + COLUMN_UUID + " TEXT PRIMARY KEY NOT NULL, "
                    + COLUMN_USER_ID + " TEXT, "
                    + COLUMN_REAL_NAME + " TEXT, "
                    + COLUMN_HEAD_PORTRAIT + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
