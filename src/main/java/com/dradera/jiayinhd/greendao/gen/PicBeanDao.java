/*
 * Reads and writes PicBean objects in the five-column PIC_BEAN table for greenDAO's AbstractDao.
 * bindValues fills statements for inserts and updates, readEntity and readKey rebuild objects from
 * cursor rows, and updateKeyAfterInsert stores the new row id in the object. Each method uses the
 * same column order, ordinal n being cursor column offset+n and statement parameter n+1.
 * GreenDaoManager joins this table to AUDIO_BEAN on AUDIO_ID and sorts by LIST_ORDER within a
 * section.
 */
package com.dradera.jiayinhd.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dradera.jiayinhd.greendao.gen.bean.PicBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * greenDAO access for PicBean in table PIC_BEAN, keyed by the picture id. AUDIO_ID is the id of
 * the section (AUDIO_BEAN) the picture belongs to; pic_outline is not stored.
 */
public class PicBeanDao extends AbstractDao<PicBean, Long> {

    public static final String TABLENAME = "PIC_BEAN";

    /**
     * Properties of entity PicBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Nullable Long, so a picture may be stored without a section; such a row is left out by
         * the join on AUDIO_ID.
         */
        public final static Property AudioId = new Property(1, Long.class, "audioId", false, "AUDIO_ID");
        public final static Property Pic_url = new Property(2, String.class, "pic_url", false, "PIC_URL");
        /**
         * A primitive int, so it is NOT NULL in the table and always bound; it orders pictures
         * inside one section.
         */
        public final static Property List_order = new Property(3, int.class, "list_order", false, "LIST_ORDER");
        /**
         * Kept as TEXT, not a number, and stored as given.
         */
        public final static Property Duration = new Property(4, String.class, "duration", false, "DURATION");
    }

    public PicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUDIO_ID carries no foreign-key constraint, so pictures can point at a section id that
        // is not stored.
        db.execSQL("CREATE TABLE " + constraint + "\"PIC_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUDIO_ID\" INTEGER," + // 1: audioId
                "\"PIC_URL\" TEXT," + // 2: pic_url
                "\"LIST_ORDER\" INTEGER NOT NULL ," + // 3: list_order
                "\"DURATION\" TEXT);"); // 4: duration
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicBean entity) {
        // The reused statement is cleared first, so any field left unbound here, such as a null
        // pic_url, goes in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(2, audioId);
        }

        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(3, pic_url);
        }
        // Example: id null, audioId 12, pic_url "u", list_order 3 and duration null bind 2=12,
        // 3="u" and 4=3, and leave 1 and 5 NULL, so SQLite assigns the id.
        stmt.bindLong(4, entity.getList_order());

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(5, duration);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PicBean entity) {
        // Identical bindings for the platform SQLiteStatement; the two overloads must stay in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(2, audioId);
        }

        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(3, pic_url);
        }
        stmt.bindLong(4, entity.getList_order());

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(5, duration);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PicBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+4, so an entity starting at column 0 takes its duration
        // from column 4; only list_order is read without an isNull check.
        PicBean entity = new PicBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // audioId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pic_url
                cursor.getInt(offset + 3), // list_order
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // duration
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PicBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPic_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setList_order(cursor.getInt(offset + 3));
        entity.setDuration(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(PicBean entity, long rowId) {
        // Copies the row id of a new row into the object, since _id is an INTEGER PRIMARY KEY and
        // equals the row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PicBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PicBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
