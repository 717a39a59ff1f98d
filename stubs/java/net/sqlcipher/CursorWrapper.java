// Stand-in for SQLCipher (net.zetetic android-database-sqlcipher), whose native library cannot load
// under Robolectric. It does NOT encrypt: the password is ignored and everything is handed on to
// Android's own android.database.sqlite classes. Only what greenDAO 3.3.0's encrypted helper calls.
package net.sqlcipher;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
