/*
 * Caches assistant command buttons in the SQLite table assistant_commands_cache through Room. Each
 * CachedButton is bound as its id, its button text stored in the `_id` column, and its button
 * model serialised to JSON in cached_commands_data. Writes go through an INSERT OR REPLACE adapter
 * or an update adapter keyed on `id`, each inside a transaction that rolls back on failure. Reads
 * decode cached_commands_data back into ApiButtonModel objects, either as LiveData that is
 * requeried whenever the table changes or as a Single for one id. replaceItems and clearItems let
 * the whole set be replaced or emptied.
 */
package app.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.channels.converters.JsonConverters;

import com.weldatra.advodroid.api.model.ApiButtonModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AssistantCommandsCacheDao extends ButtonListBase {
    /**
     * Used by every bind and read: the button model becomes a JSON string for storage and is
     * parsed back from that string on read.
     */
    public final JsonConverters converter = new JsonConverters();
    public final RoomDatabase __db;
    /**
     * INSERT OR REPLACE keyed on `id`, so inserting a button whose id already exists overwrites
     * that row. All insert methods here use it.
     */
    public final EntityInsertionAdapter<CachedButton> __insertionAdapterOfCachedButton;
    /**
     * Updates the row whose `id` matches, rewriting all three columns.
     */
    public final EntityDeletionOrUpdateAdapter<CachedButton> __updateAdapterOfCachedButton;
    /**
     * Empties the whole table. The statement is acquired and released around each use in
     * clearItems.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public AssistantCommandsCacheDao(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCachedButton = new EntityInsertionAdapter<CachedButton>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, CachedButton value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getButtonText() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getButtonText());
                }
                String _tmp = converter.apiButtonToJson(value.getCachedData());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `assistant_commands_cache` (`id`,`_id`,`cached_commands_data`) VALUES (?,?,?)";
            }
        };
        new EntityInsertionAdapter<CachedButton>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, CachedButton value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getButtonText() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getButtonText());
                }
                String _tmp = converter.apiButtonToJson(value.getCachedData());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `assistant_commands_cache` (`id`,`_id`,`cached_commands_data`) VALUES (?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<CachedButton>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, CachedButton value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `assistant_commands_cache` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfCachedButton = new EntityDeletionOrUpdateAdapter<CachedButton>(roomDatabase) {
            // The fourth parameter repeats getId as the WHERE key, so `id` is rewritten with the
            // same value and the row keeps its key. Button text and data take the new values.
            @Override
            public void bind(SupportSQLiteStatement statement, CachedButton value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getButtonText() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getButtonText());
                }
                String _tmp = converter.apiButtonToJson(value.getCachedData());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (value.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getId());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT turns a constraint conflict into an exception. That exception skips
                // setTransactionSuccessful, so the surrounding transaction rolls back.
                return "UPDATE OR ABORT `assistant_commands_cache` SET `id` = ?,`_id` = ?,`cached_commands_data` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM assistant_commands_cache";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<? extends CachedButton> buttons) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failure on any button leaves
            // none of the list stored.
            this.__insertionAdapterOfCachedButton.insert(buttons);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<ApiButtonModel>> getButtonsLiveData() {
        final String _sql = "SELECT cached_commands_data FROM assistant_commands_cache";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"assistant_commands_cache"}, false, new Callable<List<ApiButtonModel>>() {
            @Override
            public List<ApiButtonModel> call() throws Exception {
                // Each run opens a new cursor with the same bound statement. The finally block
                // closes the cursor even if decoding throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<ApiButtonModel> _result = new ArrayList<ApiButtonModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ApiButtonModel _item;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _item = converter.apiButtonFromJson(_tmp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query object is returned to Room's pool only when this callable is garbage
                // collected, because every refresh of the LiveData reuses it until then.
                _statement.release();
            }
        });
    }

    @Override
    public Single<ApiButtonModel> getButton(String id) {
        final String _sql = "SELECT cached_commands_data FROM assistant_commands_cache  WHERE id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        return RxRoom.createSingle(new Callable<ApiButtonModel>() {
            @Override
            public ApiButtonModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final ApiButtonModel _result;
                    // Only the first matching row is read. Because `id` is the conflict key for
                    // inserts, at most one row should match a non-null id.
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = converter.apiButtonFromJson(_tmp);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void replaceItems(List<CachedButton> buttons, boolean clearOldSet) {
        __db.beginTransaction();
        try {
            super.replaceItems(buttons, clearOldSet);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearItems() {
        // Blocking delete. It is refused inside a coroutine transaction, as in the other
        // synchronous writes.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            // Deletes every row, which invalidates the table and makes any active
            // getButtonsLiveData observer receive an empty list.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(_stmt);
        }
    }

    // Repository's other writes, in the same form as the ones above.
    @Override
    public long insertRow(final CachedButton obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the rowid SQLite assigned to the written row. On a replace, this is the
            // rowid of the new row.
            long _result = this.__insertionAdapterOfCachedButton.insertAndReturnId(obj);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertVarargs(final CachedButton... obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCachedButton.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object insertArraySuspend(final CachedButton[] obj, final Continuation<? super Unit> $completion) {
        // Runs the insert in a Room transaction on its executor and suspends the caller until it
        // commits or fails.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __insertionAdapterOfCachedButton.insert(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public void updateVarargs(final CachedButton... obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Applies each button's update in turn. A button whose id matches no row changes
            // nothing, and a conflict on any button aborts all of them.
            this.__updateAdapterOfCachedButton.handleMultiple(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object updateArraySuspend(final CachedButton[] obj, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Suspending form of updateVarargs, where CoroutinesRoom owns the transaction.
                __updateAdapterOfCachedButton.handleMultiple(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object insertListSuspend(final List<? extends CachedButton> obj, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __insertionAdapterOfCachedButton.insert(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public void updateAll(final List<? extends CachedButton> obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // One transaction covers the whole list, so a partial failure leaves every row as it
            // was.
            this.__updateAdapterOfCachedButton.handleMultiple(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
