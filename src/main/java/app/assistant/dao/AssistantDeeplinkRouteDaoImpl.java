/*
 * Stores and reads deeplink route rows in the assistant_deeplinks_redux table through the Room
 * database given to the constructor. The constructor compiles the SQL adapters once. The insert
 * methods reuse the replace-on-conflict insertion adapter, the update methods reuse the adapter
 * keyed on _id, and clearDeeplinks reuses one shared DELETE statement keyed by programId.
 * getLiveDeeplinks maps every row of the table back into AssistantDeeplinkRoute objects, column by
 * column, copying SQL NULL as Java null.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class AssistantDeeplinkRouteDaoImpl extends AssistantDeeplinkRepository {
    /**
     * Database that every adapter and statement below is built on; the constructor passes it to
     * each one, so all reads and writes go through this one instance.
     */
    public final RoomDatabase __db;

    /**
     * Insertion adapter used by insertAll, insertRow and the varargs, array and list inserts; its
     * SQL is INSERT OR REPLACE, so a row whose _id already exists is replaced rather than
     * rejected.
     */
    public final EntityInsertionAdapter<AssistantDeeplinkRoute> __insertionAdapterOfAssistantDeeplinkRoute;

    /**
     * Update adapter used by updateVarargs, updateAll and updateArraySuspend; it finds each row by
     * its _id.
     */
    public final EntityDeletionOrUpdateAdapter<AssistantDeeplinkRoute> __updateAdapterOfAssistantDeeplinkRoute;

    /**
     * One DELETE statement compiled once and shared between calls of clearDeeplinks; each call
     * borrows it with acquire() and hands it back with release().
     */
    public final SharedSQLiteStatement __preparedStmtOfClearDeeplinks;

    public AssistantDeeplinkRouteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAssistantDeeplinkRoute = new EntityInsertionAdapter<AssistantDeeplinkRoute>(__db) {
            @Override
            public String createQuery() {
                // The five placeholders take route, dataEndpoint, type, programId and the primary
                // key in that order, and bind below must fill indexes 1 to 5 to match. Example:
                // inserting a route with key k1 while a k1 row exists removes the old row and
                // writes the new one.
                return "INSERT OR REPLACE INTO `assistant_deeplinks_redux` (`route`,`endpoint`,`type`,`programId`,`_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AssistantDeeplinkRoute value) {
                // Each nullable field is bound as SQL NULL through bindNull and otherwise as text;
                // the field dataEndpoint goes to the column named endpoint.
                if (value.route == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.route);
                }
                if (value.dataEndpoint == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.dataEndpoint);
                }
                if (value.type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.type);
                }
                if (value.programId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.programId);
                }
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPrimaryKey());
                }
            }
        };
        new EntityInsertionAdapter<AssistantDeeplinkRoute>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `assistant_deeplinks_redux` (`route`,`endpoint`,`type`,`programId`,`_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AssistantDeeplinkRoute value) {
                if (value.route == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.route);
                }
                if (value.dataEndpoint == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.dataEndpoint);
                }
                if (value.type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.type);
                }
                if (value.programId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.programId);
                }
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPrimaryKey());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<AssistantDeeplinkRoute>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `assistant_deeplinks_redux` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AssistantDeeplinkRoute value) {
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPrimaryKey());
                }
            }
        };
        this.__updateAdapterOfAssistantDeeplinkRoute = new EntityDeletionOrUpdateAdapter<AssistantDeeplinkRoute>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 5 carry the new column values and 6 is the key for the WHERE
                // clause. The key is bound at both 5 and 6, so a row keeps its own _id and is
                // found by it. An entity whose key matches no row changes nothing, while OR ABORT
                // makes a constraint error throw instead of being skipped.
                return "UPDATE OR ABORT `assistant_deeplinks_redux` SET `route` = ?,`endpoint` = ?,`type` = ?,`programId` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AssistantDeeplinkRoute value) {
                if (value.route == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.route);
                }
                if (value.dataEndpoint == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.dataEndpoint);
                }
                if (value.type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.type);
                }
                if (value.programId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.programId);
                }
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPrimaryKey());
                }
                // Second binding of the same key, this time for WHERE; without it placeholder 6
                // would stay NULL, and _id = NULL matches no row.
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPrimaryKey());
                }
            }
        };
        this.__preparedStmtOfClearDeeplinks = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The test uses =, so a null programId matches no row and clearDeeplinks(null)
                // deletes nothing.
                final String _query = "DELETE FROM assistant_deeplinks_redux WHERE programId = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<? extends AssistantDeeplinkRoute> list) {
        this.__db.d();
        this.__db.e();
        try {
            // The adapter runs its INSERT OR REPLACE once per list element; an empty list writes
            // no rows.
            this.__insertionAdapterOfAssistantDeeplinkRoute.insert(list);
            this.__db.F();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void clearDeeplinks(final String programId) {
        this.__db.d();
        // acquire() hands out the shared statement, and release() in the finally block must return it even
        // when the delete throws; otherwise later calls cannot get it back.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearDeeplinks.acquire();
        // The shared statement has a single placeholder, so the program id always goes to index 1.
        int _argIndex = 1;
        if (programId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, programId);
        }
        this.__db.e();
        try {
            // The count of deleted rows is discarded; deleting zero rows is not treated as an
            // error.
            _stmt.executeUpdateDelete();
            this.__db.F();
        } finally {
            this.__db.j();
            this.__preparedStmtOfClearDeeplinks.release(_stmt);
        }
    }

    @Override
    public LiveData<List<AssistantDeeplinkRoute>> getLiveDeeplinks() {
        final String _sql = "SELECT * FROM assistant_deeplinks_redux";
        // The query has no placeholders, hence 0; it comes from Room's query pool and goes back
        // only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The array names the single table this query reads; the Callable rebuilds the whole list
        // from scratch each time it runs.
        return this.__db.n().e(new String[]{"assistant_deeplinks_redux"}, false, new Callable<List<AssistantDeeplinkRoute>>() {
            @Override
            public List<AssistantDeeplinkRoute> call() {
                final Cursor _cursor = DBUtil.query(AssistantDeeplinkRouteDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run rather than assumed from
                    // SELECT *; getColumnIndexOrThrow throws IllegalArgumentException if a column
                    // is missing.
                    final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
                    final int _cursorIndexOfDataEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // Sized to the row count; an empty table yields an empty list, never null.
                    final List<AssistantDeeplinkRoute> _result = new ArrayList<AssistantDeeplinkRoute>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AssistantDeeplinkRoute _item;
                        _item = new AssistantDeeplinkRoute();
                        if (_cursor.isNull(_cursorIndexOfRoute)) {
                            _item.route = null;
                        } else {
                            _item.route = _cursor.getString(_cursorIndexOfRoute);
                        }
                        if (_cursor.isNull(_cursorIndexOfDataEndpoint)) {
                            _item.dataEndpoint = null;
                        } else {
                            _item.dataEndpoint = _cursor.getString(_cursorIndexOfDataEndpoint);
                        }
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _item.type = null;
                        } else {
                            _item.type = _cursor.getString(_cursorIndexOfType);
                        }
                        if (_cursor.isNull(_cursorIndexOfProgramId)) {
                            _item.programId = null;
                        } else {
                            _item.programId = _cursor.getString(_cursorIndexOfProgramId);
                        }
                        // The key is set through setPrimaryKey while the other columns are
                        // assigned to fields directly, mirroring how bind reads it with
                        // getPrimaryKey.
                        final String _tmpPrimaryKey;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpPrimaryKey = null;
                        } else {
                            _tmpPrimaryKey = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setPrimaryKey(_tmpPrimaryKey);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this Callable is finalized, not at the end of
            // call(), because the same query object is reused on every run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Runs the base implementation inside a single transaction.
    @Override
    public void insertDeeplinks(final List<? extends AssistantDeeplinkRoute> list, final String programId) {
        this.__db.e();
        try {
            super.insertDeeplinks(list, programId);
            this.__db.F();
        } finally {
            this.__db.j();
        }
    }

    /**
     * Returns an immutable empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Repository's other writes, in the same form as the ones above.
    @Override
    public long insertRow(final AssistantDeeplinkRoute obj) {
        // Room's check that this blocking method is not called from inside a suspending
        // transaction; it throws in that case.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The long comes from the insert statement and is SQLite's row id, separate from the
            // string _id. setTransactionSuccessful is reached only after the insert returns, so an
            // exception here leaves the transaction unmarked, and endTransaction rolls it back.
            long _result = this.__insertionAdapterOfAssistantDeeplinkRoute.insertAndReturnId(obj);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertVarargs(final AssistantDeeplinkRoute... obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All elements are written in this one transaction; if any insert throws, none of them
            // is committed.
            this.__insertionAdapterOfAssistantDeeplinkRoute.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object insertArraySuspend(final AssistantDeeplinkRoute[] obj, final Continuation<? super Unit> $completion) {
        // Passing true makes CoroutinesRoom.execute run the Callable inside a transaction; the
        // Object returned is the coroutine result tied to $completion and carries no data.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __insertionAdapterOfAssistantDeeplinkRoute.insert(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public void updateVarargs(final AssistantDeeplinkRoute... obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple returns the number of rows changed, which is dropped here; an element
            // whose _id has no row changes nothing and does not throw.
            this.__updateAdapterOfAssistantDeeplinkRoute.handleMultiple(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object updateArraySuspend(final AssistantDeeplinkRoute[] obj, final Continuation<? super Unit> $completion) {
        // Suspending form of updateVarargs: the same update adapter, run inside a transaction by
        // CoroutinesRoom.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __updateAdapterOfAssistantDeeplinkRoute.handleMultiple(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object insertListSuspend(final List<? extends AssistantDeeplinkRoute> obj, final Continuation<? super Unit> $completion) {
        // List form of insertArraySuspend; an _id that already exists is replaced, as in
        // insertAll.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __insertionAdapterOfAssistantDeeplinkRoute.insert(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public void updateAll(final List<? extends AssistantDeeplinkRoute> obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same path as updateVarargs but for a List; an OR ABORT failure on any element
            // throws, and the whole batch rolls back.
            this.__updateAdapterOfAssistantDeeplinkRoute.handleMultiple(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
