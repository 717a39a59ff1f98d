/*
 * Holds schema version 1 and the four DAOs for this database. It creates or drops their tables
 * together, registers each DAO class so its config is built, and creates DaoSession objects from
 * those configs. OpenHelper builds every table when the database file is first created.
 * DevOpenHelper handles a version change by dropping and recreating all tables, which discards
 * stored rows.
 */
package com.dradera.jiayinhd.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it sends an existing database through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MusicDao.createTable(db, ifNotExists);
        AudioBeanDao.createTable(db, ifNotExists);
        DownLoadBeanDao.createTable(db, ifNotExists);
        PicBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MusicDao.dropTable(db, ifExists);
        AudioBeanDao.dropTable(db, ifExists);
        DownLoadBeanDao.dropTable(db, ifExists);
        PicBeanDao.dropTable(db, ifExists);
    }

    /**
     * Opens or creates the named database with DevOpenHelper, so a schema version change wipes its
     * data. Returns a session with Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreates the now empty tables right after dropping them, so the DAOs still find
            // their schema.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registered DAO class gets a DaoConfig in daoConfigMap. DaoSession looks these up by
     * class, so a DAO left out here would give it a null config.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MusicDao.class);
        registerDaoClass(AudioBeanDao.class);
        registerDaoClass(DownLoadBeanDao.class);
        registerDaoClass(PicBeanDao.class);
    }
    
    public DaoSession newSession() {
        // Defaults to Session scope: within one session, loading the same key again returns the
        // cached entity instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
