/*
 * Stores and reads feature flags in the featureFlags table through Room, flattening each flag's
 * optional attribute object into three extra columns (key, value, programId) beside its own four.
 * insertAll writes through an INSERT OR REPLACE adapter, and clearFeatureFlags uses a shared
 * DELETE statement matched on programIdentifier, each inside its own transaction on the database
 * held in __db. getLiveFeatureFlags returns LiveData that re-queries whenever the featureFlags
 * table changes. insertFeatureFlags wraps the superclass's logic in one transaction, so its writes
 * are committed or rolled back together.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldatra.advodroid.model.FeatureFlag;
import com.weldatra.advodroid.model.FeatureFlagAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeatureFlagDaoImpl extends FeatureFlagRepository {
  // Every adapter and statement in this class is bound to this one database, and every transaction
  // below begins and ends on it.
  public final RoomDatabase __db;
  
  // The only insertion adapter kept, so every insert from this class uses REPLACE: a row that
  // conflicts on a unique or primary key is deleted and the new one is written in its place,
  // rather than an error being raised.
  public final EntityInsertionAdapter<FeatureFlag> __insertionAdapterOfFeatureFlag;
  
  // Compiled once and reused across calls to clearFeatureFlags; its single placeholder is the
  // programIdentifier to match.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByProgramIdentifier;
  
  public FeatureFlagDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeatureFlag = new EntityInsertionAdapter<FeatureFlag>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indices in bind(): 1 primaryKey through 7 programId;
        // reordering columns here without renumbering binds silently stores values in the wrong
        // columns.
        return "INSERT OR REPLACE INTO `featureFlags` (`primaryKey`,`id`,`type`,`programIdentifier`,`key`,`value`,`programId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeatureFlag value) {
        // Each top-level field binds NULL when its getter returns null, because bindString does
        // not accept a null value.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getProgramIdentifier() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramIdentifier());
        }
        // The attribute object is embedded, so its three fields become columns 5 to 7. When the
        // whole object is null, all three bind NULL, which getLiveFeatureFlags later reads back as
        // a null attribute object.
        final FeatureFlagAttribute _tmpAttributes = value.getAttributes();
        if (_tmpAttributes != null) {
          if (_tmpAttributes.getKey() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpAttributes.getKey());
          }
          if (_tmpAttributes.getValue() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpAttributes.getValue());
          }
          if (_tmpAttributes.getProgramId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpAttributes.getProgramId());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    // The insert-or-ignore, delete and update adapters are created but never kept.
    new EntityInsertionAdapter<FeatureFlag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `featureFlags` (`primaryKey`,`id`,`type`,`programIdentifier`,`key`,`value`,`programId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeatureFlag value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getProgramIdentifier() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramIdentifier());
        }
        final FeatureFlagAttribute _tmpAttributes = value.getAttributes();
        if (_tmpAttributes != null) {
          if (_tmpAttributes.getKey() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpAttributes.getKey());
          }
          if (_tmpAttributes.getValue() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpAttributes.getValue());
          }
          if (_tmpAttributes.getProgramId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpAttributes.getProgramId());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<FeatureFlag>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `featureFlags` WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeatureFlag value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<FeatureFlag>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `featureFlags` SET `primaryKey` = ?,`id` = ?,`type` = ?,`programIdentifier` = ?,`key` = ?,`value` = ?,`programId` = ? WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeatureFlag value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getProgramIdentifier() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramIdentifier());
        }
        final FeatureFlagAttribute _tmpAttributes = value.getAttributes();
        if (_tmpAttributes != null) {
          if (_tmpAttributes.getKey() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpAttributes.getKey());
          }
          if (_tmpAttributes.getValue() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpAttributes.getValue());
          }
          if (_tmpAttributes.getProgramId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpAttributes.getProgramId());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        // Index 8 feeds the WHERE clause from the same getter as index 1, so the row matched is
        // the one whose primaryKey equals the new value, and primaryKey itself is never changed by
        // this statement.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrimaryKey());
        }
      }
    };
    // Shared statement; callers take it with acquire() and must hand it back with release() so it can be
    // reused.
    this.__preparedStmtOfDeleteByProgramIdentifier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featureFlags WHERE programIdentifier = ?";
        return _query;
      }
    };
  }

  // Empty because every column in this table is bound and read as a plain string, so no
  // database-level type converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // All items are inserted in one transaction. setTransactionSuccessful is reached only if insert
  // returns normally, so if the third of three flags throws, endTransaction also rolls back the
  // first two. assertNotSuspendingTransaction guards against calling this blocking method from
  // inside a coroutine transaction's context.
  @Override
  public void insertAll(List<? extends FeatureFlag> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeatureFlag.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every flag row whose programIdentifier equals the argument. A null argument binds
  // NULL, and SQL's = is never true against NULL, so that call deletes nothing. The statement is
  // released in finally after endTransaction, so it returns to the shared slot even when the
  // delete throws.
  @Override
  public void clearFeatureFlags(String programIdentifier) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProgramIdentifier.acquire();
    int _argIndex = 1;
    if (programIdentifier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programIdentifier);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByProgramIdentifier.release(_stmt);
    }
  }

  // The query is bound once and handed, inside a Callable, to Room's invalidation tracker, which
  // re-runs it whenever featureFlags is written. Observers therefore get a fresh list after
  // insertAll or clearFeatureFlags commits. A null programIdentifier matches no rows and yields an
  // empty list.
  @Override
  public LiveData<List<FeatureFlag>> getLiveFeatureFlags(String programIdentifier) {
    final String _sql = "SELECT * FROM featureFlags WHERE programIdentifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (programIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programIdentifier);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"featureFlags"}, false, new Callable<List<FeatureFlag>>() {
      @Override
      public List<FeatureFlag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name on each run, and getColumnIndexOrThrow fails at
          // once if any of the seven columns is absent from the result.
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "programIdentifier");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          // Sized from the cursor's row count so the list does not need to grow while it is
          // filled.
          final List<FeatureFlag> _result = new ArrayList<FeatureFlag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeatureFlag _item;
            final FeatureFlagAttribute _tmpAttributes;
            // The attribute object is rebuilt only if at least one of its three columns is
            // non-null. A row with key, value and programId all NULL yields null attributes, so a
            // flag saved with an attribute object whose three fields are all null reads back with
            // no attribute object at all.
            if (! (_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfProgramId))) {
              _tmpAttributes = new FeatureFlagAttribute();
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
              }
              _tmpAttributes.setKey(_tmpKey);
              final String _tmpValue;
              if (_cursor.isNull(_cursorIndexOfValue)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
              }
              _tmpAttributes.setValue(_tmpValue);
              final String _tmpProgramId;
              if (_cursor.isNull(_cursorIndexOfProgramId)) {
                _tmpProgramId = null;
              } else {
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
              }
              _tmpAttributes.setProgramId(_tmpProgramId);
            }  else  {
              _tmpAttributes = null;
            }
            _item = new FeatureFlag();
            final String _tmpPrimaryKey;
            if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
              _tmpPrimaryKey = null;
            } else {
              _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            }
            _item.setPrimaryKey(_tmpPrimaryKey);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpProgramIdentifier;
            if (_cursor.isNull(_cursorIndexOfProgramIdentifier)) {
              _tmpProgramIdentifier = null;
            } else {
              _tmpProgramIdentifier = _cursor.getString(_cursorIndexOfProgramIdentifier);
            }
            _item.setProgramIdentifier(_tmpProgramIdentifier);
            _item.setAttributes(_tmpAttributes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the bound statement stays open for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The pooled query goes back to RoomSQLiteQuery's pool only when this Callable is finalized,
      // because every re-run needs it still bound.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the superclass's insertFeatureFlags inside one transaction, so its writes commit together
  // or, if it throws, none of them do. If it calls insertAll or clearFeatureFlags, their begin/end
  // pairs nest inside this one, and nothing commits until this endTransaction.
  @Override
  public void insertFeatureFlags(List<FeatureFlag> featureFlags) {
    __db.beginTransaction();
    try {
      super.insertFeatureFlags(featureFlags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
