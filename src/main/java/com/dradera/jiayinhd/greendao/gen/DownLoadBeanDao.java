/*
 * Maps DownLoadBean objects to rows of the four-column DOWN_LOAD_BEAN table for greenDAO's
 * AbstractDao, which drives these methods: bindValues writes an entity into an insert or update
 * statement, readEntity and readKey rebuild it from a cursor, and updateKeyAfterInsert copies the
 * new row id back. Every method uses the same column order: property ordinal n is cursor column
 * offset+n and statement parameter n+1. Adding a column therefore means changing every method
 * together.
 */
package com.dradera.jiayinhd.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dradera.jiayinhd.greendao.gen.bean.DownLoadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access for DownLoadBean in table DOWN_LOAD_BEAN, keyed by the book id.
 */
public class DownLoadBeanDao extends AbstractDao<DownLoadBean, Long> {

    public static final String TABLENAME = "DOWN_LOAD_BEAN";

    /**
     * Properties of entity DownLoadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The book id is the primary key stored in _id, so insertOrReplace with the same id
         * overwrites the earlier row.
         */
        public final static Property BookId = new Property(0, Long.class, "bookId", true, "_id");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property BookImg = new Property(2, String.class, "bookImg", false, "BOOK_IMG");
        public final static Property BookType = new Property(3, int.class, "bookType", false, "BOOK_TYPE");
    }

    public DownLoadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // BOOK_TYPE is NOT NULL because bookType is a primitive int and is always bound; the text
        // columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bookId
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"BOOK_IMG\" TEXT," + // 2: bookImg
                "\"BOOK_TYPE\" INTEGER NOT NULL );"); // 3: bookType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadBean entity) {
        // The statement is reused between entities, so old parameters are cleared first. A null
        // field is then simply not bound and is written as NULL, and a null bookId lets SQLite
        // pick the _id.
        stmt.clearBindings();

        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(1, bookId);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String bookImg = entity.getBookImg();
        if (bookImg != null) {
            stmt.bindString(3, bookImg);
        }
        // Example: bookId 7, bookName "A", bookImg null and bookType 2 bind parameters 1=7, 2="A"
        // and 4=2, and leave 3 as NULL.
        stmt.bindLong(4, entity.getBookType());
    }

    /**
     * Same bindings for the platform statement type; keep both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadBean entity) {
        stmt.clearBindings();

        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(1, bookId);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String bookImg = entity.getBookImg();
        if (bookImg != null) {
            stmt.bindString(3, bookImg);
        }
        stmt.bindLong(4, entity.getBookType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownLoadBean readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so with offset 4 the
        // fields come from columns 4 to 7.
        DownLoadBean entity = new DownLoadBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bookId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookImg
                cursor.getInt(offset + 3) // bookType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownLoadBean entity, int offset) {
        // Fills an existing object from the same columns instead of allocating a new one.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookType(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownLoadBean entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the insert's row id is the key value and is stored
        // back as the book id.
        entity.setBookId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownLoadBean entity) {
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownLoadBean entity) {
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
