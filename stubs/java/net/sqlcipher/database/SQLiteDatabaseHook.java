// Stand-in for SQLCipher's SQLiteDatabaseHook (native library can't load on the JVM): both steps run when the connection is configured, as there is no key step.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
