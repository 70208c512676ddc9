// Stand-in for SQLCipher's Cursor (native library can't load on the JVM): the framework Cursor under SQLCipher's name.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
