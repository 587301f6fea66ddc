/*
 * Entry point of the greenDAO schema for the single DbZone table. The constructor registers
 * DbZoneDao so its config lands in daoConfigMap, and each newSession hands that map and the open
 * database to a DaoSession. OpenHelper creates the table when the database file is first made.
 */
package com.renvivia.frame.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade, which here leaves the
     * existing tables as they are.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DbZoneDao.createTable(db, ifNotExists);
    }

    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // With true, greenDAO emits CREATE TABLE IF NOT EXISTS, so running it on a database
            // that already has the table does nothing.
            createAllTables(db, true);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Fills daoConfigMap; a DAO not registered here would be missing from every session made
        // below.
        registerDaoClass(DbZoneDao.class);
    }

    public DaoSession newSession() {
        // Session scope means loading the same row twice within one session returns the same
        // DbZone object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
