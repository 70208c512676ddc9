// Stand-in for SQLCipher's DatabaseErrorHandler (native library can't load on the JVM): told when the framework finds the file corrupt.
package net.sqlcipher;

import net.sqlcipher.database.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase dbObj);
}
