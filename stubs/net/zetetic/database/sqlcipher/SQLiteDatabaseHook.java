// Stand-in for SQLCipher's net.zetetic.database.sqlcipher.SQLiteDatabaseHook (not served): called before and after the key is applied to a connection.
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}
