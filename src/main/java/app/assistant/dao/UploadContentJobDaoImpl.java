/*
 * Persists upload jobs in the jobs table through Room, storing four string fields as they are and
 * the SubmitContentModel as one string produced and parsed by the converter field. Inserts all go
 * through one INSERT OR REPLACE adapter and updates through one UPDATE OR ABORT adapter. They run
 * either in a blocking transaction on __db or through CoroutinesRoom for the suspend variants.
 * Deletions use two shared statements, one matched on tag and one for the whole table. Reads
 * return either a single job for a tag or LiveData that re-queries whenever jobs changes.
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

import com.weldatra.advodroid.model.UploadContentJobModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.submit.SubmitContentModel;
import submitcontent.SubmitContentModelConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadContentJobDaoImpl extends UploadContentJobDao {
  public final RoomDatabase __db;

  // Used in both directions: bind() turns each job's SubmitContentModel into the text stored in
  // column 5, and both read paths parse it back. Any change to its text format must stay readable
  // for rows already stored.
  public final SubmitContentModelConverter converter = new SubmitContentModelConverter();

  // Backs every insert method below. A row that conflicts on a unique or primary key is deleted
  // and replaced rather than raising an error.
  public final EntityInsertionAdapter<UploadContentJobModel> __insertionAdapterOfUploadContentJobModel;

  // Backs every update method below. Rows are matched on tag, and a constraint conflict aborts the
  // statement with an exception.
  public final EntityDeletionOrUpdateAdapter<UploadContentJobModel> __updateAdapterOfUploadContentJobModel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByTag;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UploadContentJobDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadContentJobModel = new EntityInsertionAdapter<UploadContentJobModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `jobs` (`tag`,`jobType`,`linkUri`,`contentUri`,`submitContentModel`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadContentJobModel value) {
        if (value.tag == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.tag);
        }
        if (value.jobType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.jobType);
        }
        if (value.linkUri == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.linkUri);
        }
        if (value.contentUri == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.contentUri);
        }

        // Conversion happens while binding, so if the converter throws, the exception leaves the
        // insert call and the enclosing transaction rolls back. A null result is stored as NULL.
        final String _tmp = converter.convertToString(value.submitContentModel);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    // The insert-or-ignore, delete and update adapters are created but never kept.
    new EntityInsertionAdapter<UploadContentJobModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `jobs` (`tag`,`jobType`,`linkUri`,`contentUri`,`submitContentModel`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadContentJobModel value) {
        if (value.tag == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.tag);
        }
        if (value.jobType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.jobType);
        }
        if (value.linkUri == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.linkUri);
        }
        if (value.contentUri == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.contentUri);
        }

        final String _tmp = converter.convertToString(value.submitContentModel);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<UploadContentJobModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `jobs` WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadContentJobModel value) {
        if (value.tag == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.tag);
        }
      }
    };
    this.__updateAdapterOfUploadContentJobModel = new EntityDeletionOrUpdateAdapter<UploadContentJobModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `jobs` SET `tag` = ?,`jobType` = ?,`linkUri` = ?,`contentUri` = ?,`submitContentModel` = ? WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadContentJobModel value) {
        if (value.tag == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.tag);
        }
        if (value.jobType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.jobType);
        }
        if (value.linkUri == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.linkUri);
        }
        if (value.contentUri == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.contentUri);
        }

        final String _tmp = converter.convertToString(value.submitContentModel);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Index 6 feeds the WHERE clause from the same field as index 1, so an update never
        // renames a job's tag. A job whose tag is not stored matches no row, and nothing changes.
        if (value.tag == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.tag);
        }
      }
    };
    // Shared statements are compiled once and lent out by acquire(). Each use must release() in
    // finally so the next caller can reuse the statement.
    this.__preparedStmtOfDeleteByTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM jobs WHERE tag=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM jobs";
        return _query;
      }
    };
  }

  // Empty because SubmitContentModel conversion is done by the converter field directly, not by a
  // converter registered with the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts all given jobs in one transaction; if any insert throws, endTransaction rolls back the
  // jobs already written in this call. An empty array commits an empty transaction.
  @Override
  public void insertVarargs(UploadContentJobModel... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadContentJobModel.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTag(String tag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTag.acquire();
    int _argIndex = 1;
    if (tag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tag);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTag.release(_stmt);
    }
  }

  // Follows the same acquire, execute and release order as deleteByTag. The statement has no
  // placeholder, so nothing is bound, and every row in jobs is removed.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // The query takes no arguments. The Callable re-runs it each time the invalidation tracker
  // reports a write to jobs, and the pooled statement is released only in finalize because every
  // re-run needs it.
  @Override
  public LiveData<List<UploadContentJobModel>> getAll() {
    final String _sql = "SELECT * FROM jobs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"jobs"}, false, new Callable<List<UploadContentJobModel>>() {
      @Override
      public List<UploadContentJobModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
          final int _cursorIndexOfLinkUri = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUri");
          final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUri");
          final int _cursorIndexOfSubmitContentModel = CursorUtil.getColumnIndexOrThrow(_cursor, "submitContentModel");
          final List<UploadContentJobModel> _result = new ArrayList<UploadContentJobModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UploadContentJobModel _item;
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpJobType;
            if (_cursor.isNull(_cursorIndexOfJobType)) {
              _tmpJobType = null;
            } else {
              _tmpJobType = _cursor.getString(_cursorIndexOfJobType);
            }
            final String _tmpLinkUri;
            if (_cursor.isNull(_cursorIndexOfLinkUri)) {
              _tmpLinkUri = null;
            } else {
              _tmpLinkUri = _cursor.getString(_cursorIndexOfLinkUri);
            }
            final String _tmpContentUri;
            if (_cursor.isNull(_cursorIndexOfContentUri)) {
              _tmpContentUri = null;
            } else {
              _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
            }
            // The serialized model is read as text, and a NULL column is passed to
            // convertFromString as null rather than skipped.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSubmitContentModel)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSubmitContentModel);
            }
            final SubmitContentModel _tmpSubmitContentModel;
            _tmpSubmitContentModel = converter.convertFromString(_tmp);
            // The constructor takes submitContentModel, linkUri, contentUri, tag and jobType in
            // that order, not the column order. The last four are all Strings, so swapping them
            // would still compile but would put values in the wrong fields.
            _item = new UploadContentJobModel(_tmpSubmitContentModel,_tmpLinkUri,_tmpContentUri,_tmpTag,_tmpJobType);
            _result.add(_item);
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

  // Blocking single-row lookup. LIMIT 1 stops after the first match, and a false moveToFirst
  // yields null, so a null or unknown tag returns null. Unlike the LiveData query, this one is not
  // reused, so both the cursor and the pooled statement are released in finally.
  @Override
  public UploadContentJobModel getByTag(String tag) {
    final String _sql = "SELECT * FROM jobs WHERE tag =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
      final int _cursorIndexOfLinkUri = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUri");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUri");
      final int _cursorIndexOfSubmitContentModel = CursorUtil.getColumnIndexOrThrow(_cursor, "submitContentModel");
      final UploadContentJobModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpJobType;
        if (_cursor.isNull(_cursorIndexOfJobType)) {
          _tmpJobType = null;
        } else {
          _tmpJobType = _cursor.getString(_cursorIndexOfJobType);
        }
        final String _tmpLinkUri;
        if (_cursor.isNull(_cursorIndexOfLinkUri)) {
          _tmpLinkUri = null;
        } else {
          _tmpLinkUri = _cursor.getString(_cursorIndexOfLinkUri);
        }
        final String _tmpContentUri;
        if (_cursor.isNull(_cursorIndexOfContentUri)) {
          _tmpContentUri = null;
        } else {
          _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSubmitContentModel)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubmitContentModel);
        }
        final SubmitContentModel _tmpSubmitContentModel;

        _tmpSubmitContentModel = converter.convertFromString(_tmp);
        _result = new UploadContentJobModel(_tmpSubmitContentModel,_tmpLinkUri,_tmpContentUri,_tmpTag,_tmpJobType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Repository's other writes, in the same form as the ones above.
  @Override
  public long insertRow(final UploadContentJobModel obj) {
    // insertAndReturnId gives the rowid of the written row. The value is captured before
    // setTransactionSuccessful and returned only after endTransaction runs in finally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUploadContentJobModel.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertArraySuspend(final UploadContentJobModel[] obj, final Continuation<? super Unit> $completion) {
    // The true argument tells CoroutinesRoom to wrap the Callable in a transaction, so the array
    // is inserted all-or-nothing as in insertVarargs, but the caller suspends instead of blocking.
    // The Unit result only signals completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __insertionAdapterOfUploadContentJobModel.insert(obj);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public void updateVarargs(final UploadContentJobModel... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows changed, and that count is discarded here, so a
      // job whose tag is not stored produces no change and no signal.
      __updateAdapterOfUploadContentJobModel.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateArraySuspend(final UploadContentJobModel[] obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Suspending counterpart of updateVarargs; the same UPDATE OR ABORT rules apply inside the
        // transaction CoroutinesRoom opens.
        __updateAdapterOfUploadContentJobModel.handleMultiple(obj);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object insertListSuspend(final List<? extends UploadContentJobModel> obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Same as insertArraySuspend but for a List; an empty list makes no writes.
        __insertionAdapterOfUploadContentJobModel.insert(obj);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public void insertAll(final List<? extends UploadContentJobModel> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking List form of insertVarargs, with the same rollback of earlier rows if a later one
      // throws.
      __insertionAdapterOfUploadContentJobModel.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends UploadContentJobModel> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of updateVarargs: all matched rows update in one transaction, and an abort on
      // any row undoes the others from this call.
      __updateAdapterOfUploadContentJobModel.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
