/*
 * Persists Music objects in the ten-column MUSIC table through greenDAO's AbstractDao. AbstractDao
 * calls bindValues to fill insert and update statements, readEntity or readKey to turn cursor rows
 * back into objects, and updateKeyAfterInsert to give a new object its row id. The Properties
 * list, the CREATE TABLE text, both bindValues overloads and both readEntity methods must list the
 * columns in the same order, because ordinal n means cursor column offset+n and parameter n+1.
 */
package com.dradera.jiayinhd.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dradera.jiayinhd.entity.Music;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access for Music in table MUSIC, keyed by id in the _id column.
 */
public class MusicDao extends AbstractDao<Music, Long> {

    public static final String TABLENAME = "MUSIC";

    /**
     * Properties of entity Music.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only nullable numeric property and the only key; a null id on insert lets
         * SQLite assign one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property SongId = new Property(2, long.class, "songId", false, "SONG_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Album = new Property(4, String.class, "album", false, "ALBUM");
        public final static Property AlbumId = new Property(5, long.class, "albumId", false, "ALBUM_ID");
        public final static Property CoverPath = new Property(6, String.class, "coverPath", false, "COVER_PATH");
        public final static Property Duration = new Property(7, long.class, "duration", false, "DURATION");
        public final static Property Path = new Property(8, String.class, "path", false, "PATH");
        /**
         * Stored as INTEGER 1 or 0, since SQLite has no boolean column type.
         */
        public final static Property IsPlayingAudio = new Property(9, boolean.class, "isPlayingAudio", false, "IS_PLAYING_AUDIO");
    }

    public MusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns for primitive properties are NOT NULL and always bound; only TITLE, ALBUM,
        // COVER_PATH and PATH accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"SONG_ID\" INTEGER NOT NULL ," + // 2: songId
                "\"TITLE\" TEXT," + // 3: title
                "\"ALBUM\" TEXT," + // 4: album
                "\"ALBUM_ID\" INTEGER NOT NULL ," + // 5: albumId
                "\"COVER_PATH\" TEXT," + // 6: coverPath
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"PATH\" TEXT," + // 8: path
                "\"IS_PLAYING_AUDIO\" INTEGER NOT NULL );"); // 9: isPlayingAudio
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Music entity) {
        // Clearing drops the previous entity's values from the reused statement. An unbound
        // parameter, such as a null title, is therefore written as NULL rather than as the last
        // title.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        // Parameters are 1-based, one above the property ordinal: SongId has ordinal 2 and binds
        // at 3.
        stmt.bindLong(3, entity.getSongId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(5, album);
        }
        stmt.bindLong(6, entity.getAlbumId());

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(7, coverPath);
        }
        stmt.bindLong(8, entity.getDuration());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(9, path);
        }
        // A playing item binds 1 and any other binds 0.
        stmt.bindLong(10, entity.getIsPlayingAudio() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Music entity) {
        // Mirror of the DatabaseStatement overload for the platform SQLiteStatement; a change to
        // one must be made in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getSongId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(5, album);
        }
        stmt.bindLong(6, entity.getAlbumId());

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(7, coverPath);
        }
        stmt.bindLong(8, entity.getDuration());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(9, path);
        }
        stmt.bindLong(10, entity.getIsPlayingAudio() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's slice of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Music readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+9; with offset 0 the title is column 3 and
        // isPlayingAudio column 9. Text columns are checked with isNull first and become null,
        // while primitive columns are read directly.
        Music entity = new Music( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.getLong(offset + 2), // songId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // album
                cursor.getLong(offset + 5), // albumId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // coverPath
                cursor.getLong(offset + 7), // duration
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // path
                cursor.getShort(offset + 9) != 0 // isPlayingAudio
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Music entity, int offset) {
        // Same columns as the constructor-based readEntity, written in the same order through
        // setters into an existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setSongId(cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlbum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlbumId(cursor.getLong(offset + 5));
        entity.setCoverPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.getLong(offset + 7));
        entity.setPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any non-zero value reads as true, matching the 1 or 0 that bindValues writes.
        entity.setIsPlayingAudio(cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Music entity, long rowId) {
        // After an insert the row id is the _id value, since _id is an INTEGER PRIMARY KEY, and it
        // is copied into the object.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Music entity) {
        // A null entity yields a null key instead of an exception; hasKey, by contrast, needs a
        // non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Music entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
