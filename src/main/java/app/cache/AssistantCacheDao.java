/*
 * Keeps assistant messages in the SQLite table assistant_cache through Room. Each row holds an
 * _id, a list_type and the message model stored as JSON text in cached_data, and the shared
 * JsonConverters instance converts between the two forms in both directions. Every write runs
 * inside a database transaction, so a failure part way through a batch rolls the whole batch back.
 * Inserts use the INSERT OR REPLACE adapter, updates use the adapter keyed on _id, and deletes by
 * id or by list type reuse shared prepared statements. Reads hand back a paged data source that
 * decodes each row of one list type into a model.
 */
package app.cache;

import android.database.Cursor;

import androidx.paging.PositionalDataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

import app.channels.converters.JsonConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AssistantCacheDao extends AssistantMessageListBase {

    /**
     * Shared by every bind and read in this class: the model goes to a JSON string before storage
     * and comes back from that string when rows are read.
     */
    public final JsonConverters converter = new JsonConverters();
    /**
     * The adapters and statements all run against this database, and the transactions begun here
     * enclose them.
     */
    public final RoomDatabase __db;
    /**
     * Writes with INSERT OR REPLACE, so an entry whose _id already exists replaces the old row
     * instead of failing. insertAll, insertRow, insertVarargs and the suspend inserts all use it.
     */
    public final EntityInsertionAdapter<AssistantMessageEntry> __insertionAdapterOfAssistantMessageEntry;
    /**
     * Rewrites all three columns of the row whose _id matches the entry.
     */
    public final EntityDeletionOrUpdateAdapter<AssistantMessageEntry> __updateAdapterOfAssistantMessageEntry;
    /**
     * Deletes one row by _id. The statement is acquired and released around each use, so repeated
     * calls can reuse the compiled statement.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;
    /**
     * Deletes all rows of one list_type, acquired and released the same way as the single-row
     * delete.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearCachedList;

    public AssistantCacheDao(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Parameter positions follow the column list in createQuery: 1 is _id, 2 is list_type, 3
        // is cached_data. Absent values are bound with bindNull instead of bindString.
        this.__insertionAdapterOfAssistantMessageEntry = new EntityInsertionAdapter<AssistantMessageEntry>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AssistantMessageEntry value) {
                if (value.getObjectIdentifier() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getObjectIdentifier());
                }
                if (value.getListType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getListType());
                }
                // The model is serialised before binding. If the converter returns null, the
                // cached_data column is stored as NULL.
                String _tmp = converter.assistantMessageToJson(value.getModel());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `assistant_cache` (`_id`,`list_type`,`cached_data`) VALUES (?,?,?)";
            }
        };
        new EntityInsertionAdapter<AssistantMessageEntry>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AssistantMessageEntry value) {
                if (value.getObjectIdentifier() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getObjectIdentifier());
                }
                if (value.getListType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getListType());
                }
                String _tmp = converter.assistantMessageToJson(value.getModel());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `assistant_cache` (`_id`,`list_type`,`cached_data`) VALUES (?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<AssistantMessageEntry>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AssistantMessageEntry value) {
                if (value.getObjectIdentifier() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getObjectIdentifier());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `assistant_cache` WHERE `_id` = ?";
            }
        };
        // Binds four parameters. The first three are the SET values and the fourth is the WHERE
        // key, and both _id and the key come from getObjectIdentifier. For an entry with id "a",
        // the statement becomes SET _id='a', … WHERE _id='a', so the key never changes and only
        // list_type and cached_data change.
        this.__updateAdapterOfAssistantMessageEntry = new EntityDeletionOrUpdateAdapter<AssistantMessageEntry>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AssistantMessageEntry value) {
                if (value.getObjectIdentifier() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getObjectIdentifier());
                }
                if (value.getListType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getListType());
                }
                String _tmp = converter.assistantMessageToJson(value.getModel());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (value.getObjectIdentifier() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getObjectIdentifier());
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict raises an exception. The exception skips
                // setTransactionSuccessful, so the caller's endTransaction rolls back the whole
                // batch.
                return "UPDATE OR ABORT `assistant_cache` SET `_id` = ?,`list_type` = ?,`cached_data` = ? WHERE `_id` = ?";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM assistant_cache WHERE _id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearCachedList = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM assistant_cache WHERE list_type = ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM assistant_cache";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void updateVarargs(AssistantMessageEntry... entries) {
        // Room raises an error if this blocking call is made from inside a coroutine transaction,
        // which would otherwise deadlock waiting on its own transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the update once per entry. An entry whose _id matches no row changes nothing
            // and does not raise an error.
            this.__updateAdapterOfAssistantMessageEntry.handleMultiple(entries);
            // Reached only when every statement succeeded. endTransaction in the finally block
            // then commits, and on any exception it rolls back instead.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends AssistantMessageEntry> entries) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list goes in under one transaction. If one row fails, none of the list is
            // kept, and an empty list writes nothing.
            this.__insertionAdapterOfAssistantMessageEntry.insert(entries);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void onFetchError(String objectIdentifier) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (objectIdentifier == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, objectIdentifier);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released only after the transaction has ended, which returns it to
            // the shared slot for the next caller.
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public PositionalDataSource<AssistantMessageApiModel> fetchMessages(String listType) {
        final String _sql = "SELECT cached_data FROM assistant_cache WHERE list_type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (listType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, listType);
        }
        return new LimitOffsetDataSource<AssistantMessageApiModel>(__db, _statement, false, true, "assistant_cache") {
            @Override
            public List<AssistantMessageApiModel> convertRows(Cursor cursor) {
                // Column 0 is cached_data, the only selected column. A NULL cell is passed to the
                // converter as null, and whatever the converter returns for it is added as that
                // row's item.
                final List<AssistantMessageApiModel> _result = new ArrayList<AssistantMessageApiModel>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final AssistantMessageApiModel _item;
                    final String _tmp;
                    if (cursor.isNull(0)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(0);
                    }
                    _item = converter.assistantMessageFromJson(_tmp);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    @Override
    public void updateList(List<AssistantMessageEntry> items, boolean clearList, String listType) {
        __db.beginTransaction();
        try {
            super.updateList(items, clearList, listType);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


    @Override
    public void clearCachedList(String listType) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearCachedList.acquire();
        int _argIndex = 1;
        if (listType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, listType);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearCachedList.release(_stmt);
        }
    }

    // Repository's other writes, in the same form as the ones above.
    @Override
    public long insertRow(final AssistantMessageEntry obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the SQLite rowid of the row just written, or of the row that replaced an
            // existing one on an _id conflict.
            long _result = this.__insertionAdapterOfAssistantMessageEntry.insertAndReturnId(obj);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertVarargs(final AssistantMessageEntry... obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAssistantMessageEntry.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object insertArraySuspend(final AssistantMessageEntry[] obj, final Continuation<? super Unit> $completion) {
        // Passing true runs the callable inside a transaction on Room's executor and suspends the
        // caller until it finishes. The returned Object is either the result or the coroutine
        // suspension marker.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __insertionAdapterOfAssistantMessageEntry.insert(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object updateArraySuspend(final AssistantMessageEntry[] obj, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Same per-entry update as updateVarargs, but run from the suspending path, so the
                // transaction is handled by CoroutinesRoom and not by begin/end calls here.
                __updateAdapterOfAssistantMessageEntry.handleMultiple(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object insertListSuspend(final List<? extends AssistantMessageEntry> obj, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __insertionAdapterOfAssistantMessageEntry.insert(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public void updateAll(final List<? extends AssistantMessageEntry> obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is applied in one transaction, so an OR ABORT conflict on any entry
            // undoes the updates made before it.
            this.__updateAdapterOfAssistantMessageEntry.handleMultiple(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
