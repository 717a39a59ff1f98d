// Stand-in for SQLCipher (net.zetetic android-database-sqlcipher), whose native library cannot load
// under Robolectric. It does NOT encrypt: the password is ignored and everything is handed on to
// Android's own android.database.sqlite classes. Only what greenDAO 3.3.0's encrypted helper calls.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
