/*
 * Persists AssistantEmptyInboxAction rows in the assistant_empty_inbox table through the Room
 * database given to the constructor, and reads them back for one program id as an RxJava Single.
 * Each row's action object passes through the converter field: every binder calls actionToJson
 * before writing, and the reader calls actionFromJson on the stored string. The constructor
 * compiles the adapters once. Inserts go through the INSERT OR REPLACE adapter, updates through
 * the adapter keyed on _id, and clearEmptyInbox through one shared DELETE by programId.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.channels.converters.JsonConverters;

import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class AssistantEmptyInboxDaoImpl extends AssistantEmptyInboxRepository {
    /**
     * Room database passed to every adapter and statement here; all queries and transactions run
     * on it.
     */
    public final RoomDatabase __db;

    /**
     * INSERT OR REPLACE adapter used by insertAll, insertRow and the varargs, array and list
     * inserts; an existing _id is overwritten, not rejected.
     */
    public final EntityInsertionAdapter<AssistantEmptyInboxAction> __insertionAdapterOfAssistantEmptyInboxAction;

    /**
     * UPDATE adapter that finds rows by _id, used by updateVarargs, updateAll and
     * updateArraySuspend.
     */
    public final EntityDeletionOrUpdateAdapter<AssistantEmptyInboxAction> __updateAdapterOfAssistantEmptyInboxAction;

    /**
     * Compiled DELETE by programId, borrowed with acquire() and returned with release() inside
     * clearEmptyInbox.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearEmptyInbox;

    /**
     * One converter instance shared by every binder and by the reader; writes go through
     * actionToJson and reads through actionFromJson, so a stored action only reads back as written
     * if the two stay inverse.
     */
    public final JsonConverters converter = new JsonConverters();

    public AssistantEmptyInboxDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAssistantEmptyInboxAction = new EntityInsertionAdapter<AssistantEmptyInboxAction>(__db) {
            @Override
            public String createQuery() {
                // Six placeholders in column order title, description, icon, action, programId,
                // _id, and bind must fill 1 to 6 in that same order. Example: inserting key k1
                // when a k1 row exists replaces that row with the new values.
                return "INSERT OR REPLACE INTO `assistant_empty_inbox` (`title`,`description`,`icon`,`action`,`programId`,`_id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AssistantEmptyInboxAction value) {
                // Nullable strings from the getters are bound as SQL NULL, and otherwise as text.
                if (value.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTitle());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDescription());
                }
                if (value.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getIcon());
                }
                // The action is turned into a string before binding. If the converter returns
                // null, the column is stored as NULL and reads back through actionFromJson(null).
                final String _tmp = converter.actionToJson(value.getAction());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (value.getProgramId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getProgramId());
                }
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPrimaryKey());
                }
            }
        };
        new EntityInsertionAdapter<AssistantEmptyInboxAction>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `assistant_empty_inbox` (`title`,`description`,`icon`,`action`,`programId`,`_id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AssistantEmptyInboxAction value) {
                if (value.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTitle());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDescription());
                }
                if (value.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getIcon());
                }
                final String _tmp = converter.actionToJson(value.getAction());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (value.getProgramId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getProgramId());
                }
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPrimaryKey());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<AssistantEmptyInboxAction>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `assistant_empty_inbox` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AssistantEmptyInboxAction value) {
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPrimaryKey());
                }
            }
        };
        this.__updateAdapterOfAssistantEmptyInboxAction = new EntityDeletionOrUpdateAdapter<AssistantEmptyInboxAction>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 6 carry the new values and 7 is the key for WHERE _id = ?.
                // Binding the key at both 6 and 7 means the row keeps its own _id and is located
                // by it. OR ABORT makes a constraint error throw instead of being ignored.
                return "UPDATE OR ABORT `assistant_empty_inbox` SET `title` = ?,`description` = ?,`icon` = ?,`action` = ?,`programId` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AssistantEmptyInboxAction value) {
                if (value.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTitle());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDescription());
                }
                if (value.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getIcon());
                }
                final String _tmp = converter.actionToJson(value.getAction());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (value.getProgramId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getProgramId());
                }
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPrimaryKey());
                }
                // The repeated key fills the WHERE placeholder; if it were left unbound,
                // placeholder 7 would be NULL, and _id = NULL matches no row.
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getPrimaryKey());
                }
            }
        };
        this.__preparedStmtOfClearEmptyInbox = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Because the test is =, a null programId matches no row, so clearEmptyInbox(null)
                // removes nothing.
                final String _query = "DELETE FROM assistant_empty_inbox WHERE programId = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<? extends AssistantEmptyInboxAction> list) {
        this.__db.d();
        this.__db.e();
        try {
            // One INSERT OR REPLACE runs per element; an empty list writes no rows.
            this.__insertionAdapterOfAssistantEmptyInboxAction.insert(list);
            this.__db.F();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void clearEmptyInbox(final String programId) {
        this.__db.d();
        // The statement taken with acquire() must be returned with release() in the finally block, even when
        // the delete fails, or the shared statement cannot be reused.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearEmptyInbox.acquire();
        // The statement has only one placeholder, so programId is always bound at index 1.
        int _argIndex = 1;
        if (programId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, programId);
        }
        this.__db.e();
        try {
            // The count of deleted rows is ignored; deleting nothing is not treated as a failure.
            _stmt.executeUpdateDelete();
            this.__db.F();
        } finally {
            this.__db.j();
            this.__preparedStmtOfClearEmptyInbox.release(_stmt);
        }
    }

    @Override
    public Single<List<AssistantEmptyInboxAction>> getEmptyInboxSingle(final String programId) {
        // A null programId is bound as NULL, and programId = NULL is never true, so in that case
        // the Single emits an empty list.
        final String _sql = "SELECT * FROM assistant_empty_inbox WHERE programId = ?";
        // One argument is declared to match the single placeholder; it is bound once, here, before
        // the Single exists, and stays bound for every run of the Callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (programId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programId);
        }
        // RxRoom.createSingle runs the Callable when the Single is subscribed; the list it builds
        // is never null, so an empty result still arrives as an empty list.
        return RxRoom.createSingle(new Callable<List<AssistantEmptyInboxAction>>() {
            @Override
            public List<AssistantEmptyInboxAction> call() {
                final Cursor _cursor = DBUtil.query(AssistantEmptyInboxDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column positions are read from the cursor by name; a missing column makes
                    // getColumnIndexOrThrow throw before any row is read.
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final List<AssistantEmptyInboxAction> _result = new ArrayList<AssistantEmptyInboxAction>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AssistantEmptyInboxAction _item;
                        _item = new AssistantEmptyInboxAction();
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.setDescription(_tmpDescription);
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        _item.setIcon(_tmpIcon);
                        // A NULL action column is still passed to actionFromJson, as null, rather
                        // than skipped, so what the item holds in that case depends on the
                        // converter.
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfAction);
                        }
                        _item.setAction(converter.actionFromJson(_tmp));
                        final String _tmpProgramId;
                        if (_cursor.isNull(_cursorIndexOfProgramId)) {
                            _tmpProgramId = null;
                        } else {
                            _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                        }
                        _item.setProgramId(_tmpProgramId);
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

            // The pooled query, with its programId still bound, returns to Room's pool only when
            // this Callable is finalized, because each new subscription runs call() again with the
            // same query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Runs the base implementation inside a single transaction.
    @Override
    public void insertEmptyInbox(final List<AssistantEmptyInboxAction> list, final String programId) {
        this.__db.e();
        try {
            super.insertEmptyInbox(list, programId);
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
    public long insertRow(final AssistantEmptyInboxAction obj) {
        // Room's guard against calling this blocking method from within a suspending transaction;
        // it throws in that case.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Yields SQLite's row id for the written row, not the string _id; an exception here
            // skips setTransactionSuccessful, so endTransaction rolls the insert back.
            long _result = this.__insertionAdapterOfAssistantEmptyInboxAction.insertAndReturnId(obj);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertVarargs(final AssistantEmptyInboxAction... obj) {
        this.__db.assertNotSuspendingTransaction();
        // Every element shares this transaction, so if one insert throws, none of them is
        // committed.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAssistantEmptyInboxAction.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object insertArraySuspend(final AssistantEmptyInboxAction[] obj, final Continuation<? super Unit> $completion) {
        // With true, CoroutinesRoom.execute runs the Callable inside a transaction; the Object
        // returned serves the coroutine and $completion and carries no data.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __insertionAdapterOfAssistantEmptyInboxAction.insert(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public void updateVarargs(final AssistantEmptyInboxAction... obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple returns the number of rows changed, which is discarded. An element
            // whose _id is absent changes nothing and does not throw, while an OR ABORT constraint
            // failure throws and rolls back the whole batch.
            this.__updateAdapterOfAssistantEmptyInboxAction.handleMultiple(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object updateArraySuspend(final AssistantEmptyInboxAction[] obj, final Continuation<? super Unit> $completion) {
        // Suspending counterpart of updateVarargs: the same update adapter, run by CoroutinesRoom
        // inside a transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __updateAdapterOfAssistantEmptyInboxAction.handleMultiple(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object insertListSuspend(final List<? extends AssistantEmptyInboxAction> obj, final Continuation<? super Unit> $completion) {
        // List form of insertArraySuspend; a conflict on _id replaces the existing row, as in
        // insertAll.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __insertionAdapterOfAssistantEmptyInboxAction.insert(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public void updateAll(final List<? extends AssistantEmptyInboxAction> obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same path as updateVarargs but for a List; all updates commit together or none do.
            this.__updateAdapterOfAssistantEmptyInboxAction.handleMultiple(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
