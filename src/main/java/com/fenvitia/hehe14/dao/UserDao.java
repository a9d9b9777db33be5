/*
 * SQLite helper for a local database with one user table keyed by uid and a column for each UserDo
 * field. The table is created on the first open, and updateUser upserts a whole UserDo as one row.
 */
package com.fenvitia.hehe14.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvitia.hehe14.dao.domain.user.UserDo;

/**
 * 本地用户表：每个 uid 一行
 */
public class UserDao extends SQLiteOpenHelper {

    private static UserDao instance;
    private final Context context;

    private UserDao(Context context) {
        super(context, "hehe14.db", null, 1);
        this.context = context;
    }

    /**
     * One instance for the application that the context belongs to.
     */
    public static synchronized UserDao getInstance(Context context) {
        // The helper keeps the application context rather than an activity; when a different
        // application context arrives, a new helper replaces the old one.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UserDao(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names match UserDo's getters one to one; isMe is stored as INTEGER, which
        // ContentValues fills with 1 or 0 for a boolean.
        db.execSQL("CREATE TABLE user (uid INTEGER PRIMARY KEY, isMe INTEGER, face TEXT, nick TEXT, point INTEGER,"
                + " ecoin INTEGER, birth INTEGER, sex INTEGER, exp INTEGER, postCount INTEGER, vipEndTime INTEGER,"
                + " did INTEGER, pid INTEGER, proCode INTEGER, cityCode INTEGER, areaCode INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Writes the user's row, replacing the one with the same uid.
     */
    public void updateUser(UserDo user) {
        ContentValues values = new ContentValues();
        values.put("uid", user.getUid());
        values.put("isMe", user.getIsMe());
        values.put("face", user.getFace());
        values.put("nick", user.getNick());
        values.put("point", user.getPoint());
        values.put("ecoin", user.getEcoin());
        values.put("birth", user.getBirth());
        values.put("sex", user.getSex());
        values.put("exp", user.getExp());
        values.put("postCount", user.getPostCount());
        values.put("vipEndTime", user.getVipEndTime());
        values.put("did", user.getDid());
        values.put("pid", user.getPid());
        values.put("proCode", user.getProCode());
        values.put("cityCode", user.getCityCode());
        values.put("areaCode", user.getAreaCode());
        // CONFLICT_REPLACE deletes the old row with the same uid and inserts this one, so every
        // column is overwritten, including with zeros or nulls from fields the UserDo never
        // received.
        getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
