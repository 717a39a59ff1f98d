/*
 * Maps AudioBean entities to the AUDIO_BEAN SQLite table for greenDAO. Properties lists the ten
 * columns with their ordinal, Java type and column name, and createTable and dropTable issue the
 * table statements. Writes go through bindValues, which fills statement slots 1 to 10 in column
 * order. Reads go through readEntity, which uses the same order counted from a cursor offset.
 * section_id is the row key: it is null until insert and then set from the new row id.
 */
package com.dradera.jiayinhd.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dradera.jiayinhd.greendao.gen.bean.AudioBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AudioBeanDao extends AbstractDao<AudioBean, Long> {

    public static final String TABLENAME = "AUDIO_BEAN";

    /**
     * Properties of entity AudioBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the _id column. Statement slots are ordinal + 1,
         * so the order here must match the binding and reading indexes below.
         */
        public final static Property Section_id = new Property(0, Long.class, "section_id", true, "_id");
        public final static Property BookId = new Property(1, int.class, "bookId", false, "BOOK_ID");
        public final static Property IsChecked = new Property(2, boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property IsPlaying = new Property(3, boolean.class, "isPlaying", false, "IS_PLAYING");
        public final static Property Section_index = new Property(4, int.class, "section_index", false, "SECTION_INDEX");
        public final static Property Section_title = new Property(5, String.class, "section_title", false, "SECTION_TITLE");
        public final static Property Audio = new Property(6, String.class, "audio", false, "AUDIO");
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
        public final static Property Pay_status = new Property(8, String.class, "pay_status", false, "PAY_STATUS");
        public final static Property Playtime = new Property(9, int.class, "playtime", false, "PLAYTIME");
    }

    private DaoSession daoSession;


    public AudioBeanDao(DaoConfig config) {
        super(config);
    }

    public AudioBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing. With false, SQLite raises an error if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: section_id
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 1: bookId
                "\"IS_CHECKED\" INTEGER NOT NULL ," + // 2: isChecked
                "\"IS_PLAYING\" INTEGER NOT NULL ," + // 3: isPlaying
                "\"SECTION_INDEX\" INTEGER NOT NULL ," + // 4: section_index
                "\"SECTION_TITLE\" TEXT," + // 5: section_title
                "\"AUDIO\" TEXT," + // 6: audio
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"PAY_STATUS\" TEXT," + // 8: pay_status
                "\"PLAYTIME\" INTEGER NOT NULL );"); // 9: playtime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioBean entity) {
        // Clears earlier bindings first, because null values below are skipped rather than bound.
        // A skipped slot is stored as NULL, which is how a null id lets SQLite assign a new row
        // id.
        stmt.clearBindings();

        Long section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindLong(1, section_id);
        }
        stmt.bindLong(2, entity.getBookId());
        // Booleans are stored as 1 or 0 in INTEGER columns and read back as true when nonzero.
        stmt.bindLong(3, entity.getIsChecked() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsPlaying() ? 1L: 0L);
        stmt.bindLong(5, entity.getSection_index());

        String section_title = entity.getSection_title();
        if (section_title != null) {
            stmt.bindString(6, section_title);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(7, audio);
        }
        stmt.bindLong(8, entity.getDuration());

        String pay_status = entity.getPay_status();
        if (pay_status != null) {
            stmt.bindString(9, pay_status);
        }
        stmt.bindLong(10, entity.getPlaytime());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioBean entity) {
        // Same binding as the DatabaseStatement version, but for the platform SQLiteStatement; the
        // two must change together.
        stmt.clearBindings();

        Long section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindLong(1, section_id);
        }
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getIsChecked() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsPlaying() ? 1L: 0L);
        stmt.bindLong(5, entity.getSection_index());

        String section_title = entity.getSection_title();
        if (section_title != null) {
            stmt.bindString(6, section_title);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(7, audio);
        }
        stmt.bindLong(8, entity.getDuration());

        String pay_status = entity.getPay_status();
        if (pay_status != null) {
            stmt.bindString(9, pay_status);
        }
        stmt.bindLong(10, entity.getPlaytime());
    }

    @Override
    protected final void attachEntity(AudioBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start. For example, offset 3
        // reads the key from column 3 and, in readEntity, playtime from column 12.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AudioBean readEntity(Cursor cursor, int offset) {
        // The nullable columns (the id and the three text fields) are checked with isNull. The int
        // and boolean columns are NOT NULL in the schema and are read directly.
        AudioBean entity = new AudioBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // section_id
                cursor.getInt(offset + 1), // bookId
                cursor.getShort(offset + 2) != 0, // isChecked
                cursor.getShort(offset + 3) != 0, // isPlaying
                cursor.getInt(offset + 4), // section_index
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // section_title
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // audio
                cursor.getInt(offset + 7), // duration
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pay_status
                cursor.getInt(offset + 9) // playtime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AudioBean entity, int offset) {
        // Refills an existing instance in place, using the same column layout as the constructor
        // version.
        entity.setSection_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.getInt(offset + 1));
        entity.setIsChecked(cursor.getShort(offset + 2) != 0);
        entity.setIsPlaying(cursor.getShort(offset + 3) != 0);
        entity.setSection_index(cursor.getInt(offset + 4));
        entity.setSection_title(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAudio(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.getInt(offset + 7));
        entity.setPay_status(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlaytime(cursor.getInt(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(AudioBean entity, long rowId) {
        // Copies the SQLite row id into the entity, so after an insert with a null id the entity
        // carries its new key.
        entity.setSection_id(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AudioBean entity) {
        if (entity != null) {
            return entity.getSection_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(AudioBean entity) {
        // An entity whose section_id is null has no key yet.
        return entity.getSection_id() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls to rewrite rows of this table.
        return true;
    }

}
