// Stand-in for AndroidX Room's runtime (not served as a jar): only the members this project calls;
// it runs the DAOs' SQL on Android's SQLite. The one-letter methods are the short names some DAOs use.
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Opens the platform's SQLiteDatabase directly and runs the DAOs' statements, queries and
 * transactions on it, reporting each write to the invalidation tracker; unlike Room it has no open
 * helper, so the schema version, migrations and table creation all happen in attach.
 */
public abstract class RoomDatabase {
    private SQLiteDatabase database;
    private boolean allowMainThreadQueries;
    private final InvalidationTracker invalidationTracker = new InvalidationTracker(this);
    private final Executor queryExecutor = Executors.newCachedThreadPool();

    /**
     * Opens the database on the given connection: an older schema is first moved up by the
     * migrations (or dropped when there is no path and that is allowed), then onOpen creates what is
     * missing.
     */
    void attach(SQLiteDatabase database, boolean allowMainThreadQueries, List<Migration> migrations,
                boolean destructive) {
        this.database = database;
        this.allowMainThreadQueries = allowMainThreadQueries;
        int target = getSchemaVersion();
        for (Migration migration : migrations) {
            target = Math.max(target, migration.endVersion);
        }
        int current = database.getVersion();
        database.beginTransaction();
        try {
            // When no chain of migrations reaches the target and destructive fallback is off, or
            // the stored version is above the target, this stub keeps the existing tables and
            // still sets the new version, whereas Room throws IllegalStateException for the
            // missing migration.
            if (current != 0 && current < target && !migrate(current, target, migrations) && destructive) {
                dropAllTables();
            }
            onOpen(database);
            database.setVersion(target);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The schema version the subclass's tables are at; the highest migration's end when larger. */
    protected int getSchemaVersion() {
        return 1;
    }

    private boolean migrate(int from, int to, List<Migration> migrations) {
        SupportSQLiteDatabase view = new MigrationDatabase();
        int version = from;
        while (version < to) {
            Migration step = null;
            for (Migration migration : migrations) {
                if (migration.startVersion == version && migration.endVersion <= to
                        && (step == null || migration.endVersion > step.endVersion)) {
                    step = migration;
                }
            }
            if (step == null) {
                return false;
            }
            step.migrate(view);
            version = step.endVersion;
        }
        return true;
    }

    private void dropAllTables() {
        for (String table : tableNames()) {
            database.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    private List<String> tableNames() {
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'",
                null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        return tables;
    }

    /** Called once the connection is open: the place to create the tables. */
    protected void onOpen(SQLiteDatabase database) {
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public Executor getQueryExecutor() {
        return queryExecutor;
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    public InvalidationTracker n() {
        return getInvalidationTracker();
    }

    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper() != null
                && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    public void d() {
        assertNotMainThread();
    }

    /** This stand-in has no suspending transactions, so there is nothing to check. */
    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        assertNotMainThread();
        database.beginTransaction();
    }

    public void e() {
        beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void F() {
        setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
        if (!database.inTransaction()) {
            invalidationTracker.dispatchPending();
        }
    }

    public void j() {
        endTransaction();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public <V> V runInTransaction(Callable<V> body) {
        beginTransaction();
        try {
            V result = body.call();
            setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            endTransaction();
        }
    }

    public void runInTransaction(Runnable body) {
        runInTransaction(() -> {
            body.run();
            return null;
        });
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        return new Statement(sql);
    }

    /** Runs a query with its typed arguments bound; the cursor is the platform's own. */
    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        assertNotMainThread();
        SQLiteDatabase.CursorFactory factory = (db, driver, editTable, sqliteQuery) -> {
            for (int i = 0; i < query.getArgCount(); i++) {
                Object arg = query.getArg(i);
                if (arg == null) {
                    sqliteQuery.bindNull(i + 1);
                } else if (arg instanceof Long) {
                    sqliteQuery.bindLong(i + 1, (Long) arg);
                } else if (arg instanceof Double) {
                    sqliteQuery.bindDouble(i + 1, (Double) arg);
                } else if (arg instanceof byte[]) {
                    sqliteQuery.bindBlob(i + 1, (byte[]) arg);
                } else {
                    sqliteQuery.bindString(i + 1, arg.toString());
                }
            }
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        };
        return database.rawQueryWithFactory(factory, query.getSql(), null, null, signal);
    }

    /** Deletes every row of every table of the database. */
    public void clearAllTables() {
        // Every user table listed in sqlite_master is emptied here, while Room's generated
        // clearAllTables empties only the entity tables.
        List<String> tables = tableNames();
        beginTransaction();
        try {
            for (String table : tables) {
                database.execSQL("DELETE FROM `" + table + "`");
                invalidationTracker.onWrite("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void f() {
        clearAllTables();
    }

    public void close() {
        database.close();
    }

    /** The open database as migrations see it. */
    private final class MigrationDatabase implements x5.g_2 {
        @Override
        public void execSQL(String sql) {
            database.execSQL(sql);
        }

        @Override
        public int getVersion() {
            return database.getVersion();
        }
    }

    /** A statement compiled on the platform's SQLite; each write tells the invalidation tracker. */
    private final class Statement implements SupportSQLiteStatement {
        private final String sql;
        private final android.database.sqlite.SQLiteStatement statement;

        Statement(String sql) {
            this.sql = sql;
            this.statement = database.compileStatement(sql);
        }

        @Override
        public void bindNull(int index) {
            statement.bindNull(index);
        }

        @Override
        public void bindLong(int index, long value) {
            statement.bindLong(index, value);
        }

        @Override
        public void bindDouble(int index, double value) {
            statement.bindDouble(index, value);
        }

        @Override
        public void bindString(int index, String value) {
            statement.bindString(index, value);
        }

        @Override
        public void bindBlob(int index, byte[] value) {
            statement.bindBlob(index, value);
        }

        @Override
        public void clearBindings() {
            statement.clearBindings();
        }

        @Override
        public void execute() {
            statement.execute();
            invalidationTracker.onWrite(sql);
        }

        @Override
        public int executeUpdateDelete() {
            int count = statement.executeUpdateDelete();
            invalidationTracker.onWrite(sql);
            return count;
        }

        @Override
        public long executeInsert() {
            long rowId = statement.executeInsert();
            invalidationTracker.onWrite(sql);
            return rowId;
        }
    }

    /** Builds a database over a file in the app's database folder, or in memory when the name is null. */
    public static class Builder<T extends RoomDatabase> {
        private final android.content.Context context;
        private final Class<T> klass;
        private final String name;
        private boolean allowMainThreadQueries;
        private boolean destructive;
        private final List<Migration> migrations = new ArrayList<>();

        Builder(android.content.Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> allowMainThreadQueries() {
            allowMainThreadQueries = true;
            return this;
        }

        public Builder<T> addMigrations(Migration... migrations) {
            this.migrations.addAll(java.util.Arrays.asList(migrations));
            return this;
        }

        /** With no migration path from the stored schema, its tables are dropped and made again. */
        public Builder<T> fallbackToDestructiveMigration() {
            destructive = true;
            return this;
        }

        public Builder<T> e() {
            return fallbackToDestructiveMigration();
        }

        /** The helper factory is taken; the database still opens on Android's own SQLite. */
        public Builder<T> openHelperFactory(androidx.sqlite.db.SupportSQLiteOpenHelper.Factory factory) {
            return this;
        }

        @SuppressWarnings("unchecked")
        public T build() {
            T db;
            try {
                Class<?> impl = klass;
                if (java.lang.reflect.Modifier.isAbstract(klass.getModifiers())) {
                    impl = Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader());
                }
                java.lang.reflect.Constructor<?> constructor = impl.getDeclaredConstructor();
                constructor.setAccessible(true);
                db = (T) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + klass.getName(), e);
            }
            SQLiteDatabase sqlite = name == null
                    ? SQLiteDatabase.create(null)
                    : context.openOrCreateDatabase(name, android.content.Context.MODE_PRIVATE, null);
            db.attach(sqlite, allowMainThreadQueries, migrations, destructive);
            return db;
        }
    }
}
