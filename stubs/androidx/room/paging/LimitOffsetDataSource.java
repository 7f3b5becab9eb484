// Stand-in for AndroidX Room's paging support (not served as a jar): only the members this project calls.
package androidx.room.paging;

import android.database.Cursor;

import androidx.paging.PositionalDataSource;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Pages a query's rows with LIMIT and OFFSET; a write to its tables invalidates it. */
public abstract class LimitOffsetDataSource<T> extends PositionalDataSource<T> {
    private final RoomDatabase db;
    private final RoomSQLiteQuery sourceQuery;
    private final boolean inTransaction;
    private final InvalidationTracker.Observer observer;
    private boolean registered;

    protected LimitOffsetDataSource(RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction,
                                    boolean registerObserverImmediately, String... tables) {
        this.db = db;
        this.sourceQuery = query;
        this.inTransaction = inTransaction;
        this.observer = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> tables) {
                invalidate();
            }
        };
        if (registerObserverImmediately) {
            registerObserverIfNeeded();
        }
    }

    private synchronized void registerObserverIfNeeded() {
        if (!registered) {
            registered = true;
            // Unlike Room, which registers this observer as a weak observer, the stub adds it as
            // an ordinary observer. The invalidation tracker therefore keeps the observer, and
            // through it this data source, reachable until something removes it.
            db.getInvalidationTracker().addObserver(observer);
        }
    }

    protected abstract List<T> convertRows(Cursor cursor);

    public int countItems() {
        registerObserverIfNeeded();
        RoomSQLiteQuery count = copyWith("SELECT COUNT(*) FROM ( " + sourceQuery.getSql() + " )", 0);
        try (Cursor cursor = db.query(count, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @Override
    public boolean isInvalid() {
        // Room also has the invalidation tracker refresh its table versions synchronously before
        // it reads the flag. This stub skips that step, so a write that the tracker has not yet
        // reported leaves this data source valid here.
        registerObserverIfNeeded();
        return super.isInvalid();
    }

    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback) {
        registerObserverIfNeeded();
        List<T> list = Collections.emptyList();
        int totalCount;
        int firstLoadPosition = 0;
        db.beginTransaction();
        try {
            totalCount = countItems();
            if (totalCount != 0) {
                firstLoadPosition = computeInitialLoadPosition(params, totalCount);
                list = loadRange(firstLoadPosition, computeInitialLoadSize(params, firstLoadPosition, totalCount));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        callback.onResult(list, firstLoadPosition, totalCount);
    }

    @Override
    public void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback) {
        callback.onResult(loadRange(params.startPosition, params.loadSize));
    }

    /** Rows startPosition .. startPosition + loadCount - 1 of the query. */
    public List<T> loadRange(int startPosition, int loadCount) {
        registerObserverIfNeeded();
        RoomSQLiteQuery page = copyWith("SELECT * FROM ( " + sourceQuery.getSql() + " ) LIMIT ? OFFSET ?", 2);
        int argCount = sourceQuery.getArgCount();
        page.bindLong(argCount + 1, loadCount);
        page.bindLong(argCount + 2, startPosition);
        if (inTransaction) {
            db.beginTransaction();
        }
        try (Cursor cursor = db.query(page, null)) {
            List<T> rows = convertRows(cursor);
            if (inTransaction) {
                db.setTransactionSuccessful();
            }
            return rows;
        } finally {
            if (inTransaction) {
                db.endTransaction();
            }
        }
    }

    private RoomSQLiteQuery copyWith(String sql, int extraArgs) {
        int argCount = sourceQuery.getArgCount();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount + extraArgs);
        for (int i = 0; i < argCount; i++) {
            Object arg = sourceQuery.getArg(i);
            if (arg == null) {
                query.bindNull(i + 1);
            } else if (arg instanceof Long) {
                query.bindLong(i + 1, (Long) arg);
            } else if (arg instanceof Double) {
                query.bindDouble(i + 1, (Double) arg);
            } else if (arg instanceof byte[]) {
                query.bindBlob(i + 1, (byte[]) arg);
            } else {
                query.bindString(i + 1, (String) arg);
            }
        }
        return query;
    }
}
