/*
 * Maps ProgramData objects to rows of the programs table and back, finding rows by idSlug, storing
 * each Program as JSON text through one shared JsonConverters and the logged and currentProgram
 * flags as 1 or 0. The constructor builds three adapter fields (replace-insert, ignore-insert,
 * update by idSlug) and six shared statements, and each write acquires, binds, runs and releases
 * one of them. Nine writes run their work after e(), reach F() only when that work returns, and
 * call j() in finally; insertVarargs, updateVarargs and updateAll use Room's named transaction
 * calls, and the three suspend writes use CoroutinesRoom. Reads map cursor rows to ProgramData
 * either at once or inside a Callable handed to database.n().e(...) or RxRoom.createSingle.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramData;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract ProgramRepository; every read and write here is overridden, and
 * syncPrograms reuses the superclass logic, only wrapping it between e() and j().
 */
public final class ProgramDaoImpl extends ProgramRepository {

    /**
     * Every adapter, shared statement and query in this class is bound to this one database, and
     * DBUtil.query runs each read against it.
     */
    public final RoomDatabase database;

    /**
     * Rewrites only the program JSON column of the row whose idSlug matches, leaving id, slug and
     * both flags alone; insertProgram is its only user.
     */
    public final SharedSQLiteStatement updateProgramStatement;

    /**
     * Matches on the id column rather than idSlug, so a single call removes every row that shares
     * that id.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Has no WHERE clause, so running it empties the whole table; clearCache is its only user.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Rewrites currentProgram on every row in one pass: 1 where idSlug equals the bound value and
     * 0 everywhere else, so the previously flagged row is cleared by the same statement.
     */
    public final SharedSQLiteStatement setCurrentStatement;

    /**
     * Sets currentProgram to 0 on the row whose idSlug matches and leaves every other row
     * untouched; deleteBySlug is its only user.
     */
    public final SharedSQLiteStatement clearCurrentStatement;

    /**
     * Takes the flag first (bound as 1 or 0) and the idSlug second, in the order the SET and WHERE
     * placeholders appear.
     */
    public final SharedSQLiteStatement updateLoggedStatement;

    /**
     * INSERT OR REPLACE: a new row that clashes with a stored one on a unique constraint replaces
     * it. Used by insertAll, insertVarargs, insertArraySuspend and insertListSuspend.
     */
    public final EntityInsertionAdapter<ProgramData> insertionAdapter;

    /**
     * INSERT OR IGNORE: on a clash the stored row is kept and the new one is dropped without an
     * error. Only insertRow uses it.
     */
    public final EntityInsertionAdapter<ProgramData> insertIgnoreAdapter;

    /**
     * Used by updateVarargs, updateArraySuspend and updateAll, which call handleMultiple so the
     * UPDATE runs once per entity.
     */
    public final EntityDeletionOrUpdateAdapter<ProgramData> updateAdapter;

    /**
     * One instance serves every bind and every read, so a Program is written with programToJson
     * and read back with programFromJson of the same converter.
     */
    public final JsonConverters converter = new JsonConverters();

    /**
     * Builds every adapter and shared statement once, so each later call reuses the same SQL text
     * and bind logic instead of building its own.
     */
    public ProgramDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ProgramData>(database) {

            @Override
            public String createQuery() {
                // The column list fixes placeholder positions 1 to 6, which bind() below fills in
                // the same order: idSlug, id, slug, program, logged, currentProgram.
                return "INSERT OR REPLACE INTO `programs` (`idSlug`,`id`,`slug`,`program`,`logged`,`currentProgram`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramData entity) {
                // bindString does not accept null, so each nullable text value is checked and a
                // null becomes bindNull at the same position.
                if (entity.getIdSlug() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getIdSlug());
                }
                if (entity.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getId());
                }
                if (entity.getSlug() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getSlug());
                }
                // The Program is stored as JSON text from the shared converter; if the converter
                // returns null, the column gets SQL NULL.
                String _tmp = converter.programToJson(entity.getProgram());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                // Booleans go in as 1 or 0; the reads turn any non-zero stored value back into
                // true.
                final int _tmp_1 = entity.getLogged() ? 1 : 0;
                stmt.bindLong(5, (long)_tmp_1);
                final int _tmp_2 = entity.getCurrentProgram() ? 1 : 0;
                stmt.bindLong(6, (long)_tmp_2);
            }

        };
        this.insertIgnoreAdapter = new EntityInsertionAdapter<ProgramData>(database) {

            @Override
            public String createQuery() {
                // Same columns and the same six bindings as insertionAdapter; only the conflict
                // clause differs.
                return "INSERT OR IGNORE INTO `programs` (`idSlug`,`id`,`slug`,`program`,`logged`,`currentProgram`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramData entity) {
                if (entity.getIdSlug() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getIdSlug());
                }
                if (entity.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getId());
                }
                if (entity.getSlug() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getSlug());
                }
                String _tmp = converter.programToJson(entity.getProgram());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                final int _tmp_1 = entity.getLogged() ? 1 : 0;
                stmt.bindLong(5, (long)_tmp_1);
                final int _tmp_2 = entity.getCurrentProgram() ? 1 : 0;
                stmt.bindLong(6, (long)_tmp_2);
            }

        };
        new EntityDeletionOrUpdateAdapter<ProgramData>(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM `programs` WHERE `idSlug` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramData entity) {
                if (entity.getIdSlug() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getIdSlug());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ProgramData>(database) {

            @Override
            public String createQuery() {
                // Positions 1 to 6 are the new values and position 7 is the WHERE key; the
                // statement aborts instead of replacing when the new values break a constraint.
                return "UPDATE OR ABORT `programs` SET `idSlug` = ?,`id` = ?,`slug` = ?,`program` = ?,`logged` = ?,`currentProgram` = ? WHERE `idSlug` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramData entity) {
                if (entity.getIdSlug() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getIdSlug());
                }
                if (entity.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getId());
                }
                if (entity.getSlug() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getSlug());
                }
                String _tmp = converter.programToJson(entity.getProgram());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                final int _tmp_1 = entity.getLogged() ? 1 : 0;
                stmt.bindLong(5, (long)_tmp_1);
                final int _tmp_2 = entity.getCurrentProgram() ? 1 : 0;
                stmt.bindLong(6, (long)_tmp_2);
                // Position 7 is bound from the same getter as position 1, so an update rewrites
                // the other columns but never moves a row to a different idSlug; a null idSlug
                // matches no row, because idSlug = NULL is never true.
                if (entity.getIdSlug() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getIdSlug());
                }
            }

        };
        this.updateProgramStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "UPDATE programs SET program =? WHERE idSlug = ?";
            }

        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM programs WHERE id = ?";
            }

        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM programs";
            }

        };
        this.setCurrentStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // CASE idSlug WHEN ? compares with =, so the single bound value decides each row's
                // flag; for example rows a (1) and b (0) with "b" bound end as a 0, b 1.
                return "UPDATE programs SET currentProgram = CASE idSlug WHEN ? THEN 1 ELSE 0 END";
            }

        };
        this.clearCurrentStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "UPDATE programs SET currentProgram = 0 WHERE idSlug = ?";
            }

        };
        this.updateLoggedStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "UPDATE programs SET logged = ? WHERE idSlug = ?";
            }

        };
    }

    // This DAO needs no extra type converter classes
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts one row through the IGNORE adapter and returns its rowid; executeInsert reports -1
     * when no row was written, which is what happens when the row is ignored on a clash.
     */
    @Override
    public long insertRow(final ProgramData program) {
        this.database.d();
        this.database.e();
        try {
            // The id is taken inside the e()/j() span, before F(), so an insert that throws skips
            // both F() and the return and goes straight to j() in finally.
            long rowId = this.insertIgnoreAdapter.insertAndReturnId(program);
            this.database.F();
            return rowId;
        } finally {
            this.database.j();
        }
    }

    /**
     * Writes the whole list through the REPLACE adapter inside one e()/j() span; F() follows only
     * when every row has gone in, and an empty list writes nothing.
     */
    @Override
    public void insertAll(final List<? extends ProgramData> programs) {
        this.database.d();
        this.database.e();
        try {
            this.insertionAdapter.insert(programs);
            this.database.F();
        } finally {
            this.database.j();
        }
    }

    /**
     * Removes every row, including any flagged currentProgram, so a later getByIdSlug returns null
     * and a later current-program read finds no row.
     */
    @Override
    public void clearCache() {
        this.database.d();
        // The statement is taken before e() and handed back with release() after j(), even when the
        // delete throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.e();
        try {
            _stmt.executeUpdateDelete();
            this.database.F();
        } finally {
            this.database.j();
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Reads every row on the caller's thread; with no ORDER BY, the rows come in whatever order
     * SQLite returns them.
     */
    @Override
    public List<ProgramData> getAllData() {
        final String _sql = "SELECT * FROM programs";
        // The second argument is the number of placeholders: 0 here, 1 in the queries filtered by
        // logged or idSlug.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.d();
        // The cursor is closed and the pooled query released in finally, so both are returned even
        // when mapping a row throws.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter; a missing column throws here, before any row is read.
            final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
            final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
            final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
            // The list capacity comes from getCount(); an empty table gives an empty list, never
            // null.
            final List<ProgramData> _result = new ArrayList<ProgramData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProgramData _item;
                final String _tmpIdSlug;
                // Each nullable text column is tested with isNull first, so a SQL NULL becomes a
                // Java null for the ProgramData constructor.
                if (_cursor.isNull(_cursorIndexOfIdSlug)) {
                    _tmpIdSlug = null;
                } else {
                    _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
                }
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpSlug;
                if (_cursor.isNull(_cursorIndexOfSlug)) {
                    _tmpSlug = null;
                } else {
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfProgram)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfProgram);
                }
                // The raw JSON, which may be null, goes back through the same converter that wrote
                // it in the adapters' bind().
                final Program _tmpProgram = this.converter.programFromJson(_tmp);
                final boolean _tmpLogged;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
                // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
                _tmpLogged = _tmp_1 != 0;
                final boolean _tmpCurrentProgram;
                final int _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentProgram);
                _tmpCurrentProgram = _tmp_2 != 0;
                // The constructor arguments follow the column order used by the INSERT statements:
                // idSlug, id, slug, program, logged, currentProgram.
                _item = new ProgramData(_tmpIdSlug, _tmpId, _tmpSlug, _tmpProgram, _tmpLogged, _tmpCurrentProgram);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds the query here but does not run it: the Callable passed to database.n().e(...) with
     * the table name "programs" runs it inside call(), and each run opens and closes its own
     * cursor.
     */
    @Override
    public LiveData<List<ProgramData>> getLiveData() {
        final String _sql = "SELECT * FROM programs";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.n().e(new String[]{"programs"}, false, new Callable<List<ProgramData>>() {

            // call() never releases the statement, so the same bound query stays usable for every
            // run of call(); it goes back to the pool only when the Callable itself is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<ProgramData> call() {
                final Cursor _cursor = DBUtil.query(ProgramDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
                    final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
                    final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
                    final List<ProgramData> _result = new ArrayList<ProgramData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ProgramData _item;
                        final String _tmpIdSlug;
                        if (_cursor.isNull(_cursorIndexOfIdSlug)) {
                            _tmpIdSlug = null;
                        } else {
                            _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
                        }
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpSlug;
                        if (_cursor.isNull(_cursorIndexOfSlug)) {
                            _tmpSlug = null;
                        } else {
                            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfProgram)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfProgram);
                        }
                        final Program _tmpProgram = ProgramDaoImpl.this.converter.programFromJson(_tmp);
                        final boolean _tmpLogged;
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
                        _tmpLogged = _tmp_1 != 0;
                        final boolean _tmpCurrentProgram;
                        final int _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentProgram);
                        _tmpCurrentProgram = _tmp_2 != 0;
                        _item = new ProgramData(_tmpIdSlug, _tmpId, _tmpSlug, _tmpProgram, _tmpLogged, _tmpCurrentProgram);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<ProgramData> getLiveProgramData() {
        // Filters on currentProgram = 1 with LIMIT 1, so call() yields at most one row; setCurrent
        // is the write that moves this flag between rows.
        final String _sql = "SELECT * FROM programs WHERE currentProgram = 1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.n().e(new String[]{"programs"}, false, new Callable<ProgramData>() {

            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public ProgramData call() {
                final Cursor _cursor = DBUtil.query(ProgramDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
                    final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
                    final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
                    final ProgramData _result;
                    // moveToFirst() is false on an empty result, which takes the null branch, so
                    // call() returns null when no row is flagged.
                    if (_cursor.moveToFirst()) {
                        final String _tmpIdSlug;
                        if (_cursor.isNull(_cursorIndexOfIdSlug)) {
                            _tmpIdSlug = null;
                        } else {
                            _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
                        }
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpSlug;
                        if (_cursor.isNull(_cursorIndexOfSlug)) {
                            _tmpSlug = null;
                        } else {
                            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfProgram)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfProgram);
                        }
                        final Program _tmpProgram = ProgramDaoImpl.this.converter.programFromJson(_tmp);
                        final boolean _tmpLogged;
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
                        _tmpLogged = _tmp_1 != 0;
                        final boolean _tmpCurrentProgram;
                        final int _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentProgram);
                        _tmpCurrentProgram = _tmp_2 != 0;
                        _result = new ProgramData(_tmpIdSlug, _tmpId, _tmpSlug, _tmpProgram, _tmpLogged, _tmpCurrentProgram);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Same mapping as getAllData, restricted by the logged flag and returned as a Single instead
     * of a list.
     */
    @Override
    public Single<List<ProgramData>> fetchAll(boolean isLogged) {
        final String _sql = "SELECT * FROM programs WHERE logged = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp = isLogged ? 1 : 0;
        // The flag is bound once, as 1 or 0, before the Single is built, so every run of call()
        // reuses that binding; true matches only rows stored with logged = 1.
        _statement.bindLong(_argIndex, (long)_tmp);
        // RxRoom.createSingle runs call() when the Single is subscribed, not when fetchAll
        // returns, and the list it yields is never null.
        return RxRoom.createSingle(new Callable<List<ProgramData>>() {

            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<ProgramData> call() {
                final Cursor _cursor = DBUtil.query(ProgramDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
                    final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
                    final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
                    final List<ProgramData> _result = new ArrayList<ProgramData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ProgramData _item;
                        final String _tmpIdSlug;
                        if (_cursor.isNull(_cursorIndexOfIdSlug)) {
                            _tmpIdSlug = null;
                        } else {
                            _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
                        }
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpSlug;
                        if (_cursor.isNull(_cursorIndexOfSlug)) {
                            _tmpSlug = null;
                        } else {
                            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfProgram)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfProgram);
                        }
                        final Program _tmpProgram = ProgramDaoImpl.this.converter.programFromJson(_tmp);
                        final boolean _tmpLogged;
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
                        _tmpLogged = _tmp_1 != 0;
                        final boolean _tmpCurrentProgram;
                        final int _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentProgram);
                        _tmpCurrentProgram = _tmp_2 != 0;
                        _item = new ProgramData(_tmpIdSlug, _tmpId, _tmpSlug, _tmpProgram, _tmpLogged, _tmpCurrentProgram);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Same query and binding as fetchAll, but it runs right away on the caller's thread and
     * releases the statement in finally instead of in finalize().
     */
    @Override
    public List<ProgramData> getAllCached(boolean isLogged) {
        final String _sql = "SELECT * FROM programs WHERE logged = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp = isLogged ? 1 : 0;
        _statement.bindLong(_argIndex, (long)_tmp);
        this.database.d();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
            final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
            final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
            final List<ProgramData> _result = new ArrayList<ProgramData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProgramData _item;
                final String _tmpIdSlug;
                if (_cursor.isNull(_cursorIndexOfIdSlug)) {
                    _tmpIdSlug = null;
                } else {
                    _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
                }
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpSlug;
                if (_cursor.isNull(_cursorIndexOfSlug)) {
                    _tmpSlug = null;
                } else {
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfProgram)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfProgram);
                }
                final Program _tmpProgram = this.converter.programFromJson(_tmp_1);
                final boolean _tmpLogged;
                final int _tmp_2 = _cursor.getInt(_cursorIndexOfLogged);
                _tmpLogged = _tmp_2 != 0;
                final boolean _tmpCurrentProgram;
                final int _tmp_3 = _cursor.getInt(_cursorIndexOfCurrentProgram);
                _tmpCurrentProgram = _tmp_3 != 0;
                _item = new ProgramData(_tmpIdSlug, _tmpId, _tmpSlug, _tmpProgram, _tmpLogged, _tmpCurrentProgram);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose idSlug matches, or null when none does; a null programId binds
     * NULL, and idSlug = NULL never matches, so that case also gives null.
     */
    @Override
    public ProgramData getByIdSlug(final String programId) {
        final String _sql = "SELECT * FROM programs WHERE idSlug = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (programId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programId);
        }
        this.database.d();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
            final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
            final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
            final ProgramData _result;
            // Only the first row is read; if several rows shared this idSlug, the later ones would
            // be ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpIdSlug;
                if (_cursor.isNull(_cursorIndexOfIdSlug)) {
                    _tmpIdSlug = null;
                } else {
                    _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
                }
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpSlug;
                if (_cursor.isNull(_cursorIndexOfSlug)) {
                    _tmpSlug = null;
                } else {
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfProgram)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfProgram);
                }
                final Program _tmpProgram = this.converter.programFromJson(_tmp);
                final boolean _tmpLogged;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
                _tmpLogged = _tmp_1 != 0;
                final boolean _tmpCurrentProgram;
                final int _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentProgram);
                _tmpCurrentProgram = _tmp_2 != 0;
                _result = new ProgramData(_tmpIdSlug, _tmpId, _tmpSlug, _tmpProgram, _tmpLogged, _tmpCurrentProgram);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Like fetchAll without the logged filter: the query has no placeholders, so nothing is bound
     * before RxRoom.createSingle wraps it.
     */
    @Override
    public Single<List<ProgramData>> fetchAllSingle() {
        final String _sql = "SELECT * FROM programs";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<ProgramData>>() {

            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<ProgramData> call() {
                final Cursor _cursor = DBUtil.query(ProgramDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfIdSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "idSlug");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
                    final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
                    final int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgram");
                    final List<ProgramData> _result = new ArrayList<ProgramData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ProgramData _item;
                        final String _tmpIdSlug;
                        if (_cursor.isNull(_cursorIndexOfIdSlug)) {
                            _tmpIdSlug = null;
                        } else {
                            _tmpIdSlug = _cursor.getString(_cursorIndexOfIdSlug);
                        }
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpSlug;
                        if (_cursor.isNull(_cursorIndexOfSlug)) {
                            _tmpSlug = null;
                        } else {
                            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfProgram)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfProgram);
                        }
                        final Program _tmpProgram = ProgramDaoImpl.this.converter.programFromJson(_tmp);
                        final boolean _tmpLogged;
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
                        _tmpLogged = _tmp_1 != 0;
                        final boolean _tmpCurrentProgram;
                        final int _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentProgram);
                        _tmpCurrentProgram = _tmp_2 != 0;
                        _item = new ProgramData(_tmpIdSlug, _tmpId, _tmpSlug, _tmpProgram, _tmpLogged, _tmpCurrentProgram);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Runs the inherited ProgramRepository.syncPrograms between e() and j(); F() is reached only
     * when that call returns without throwing, and j() runs in either case.
     */
    @Override
    public void syncPrograms(List<? extends Program> programs) {
        this.database.e();
        try {
            super.syncPrograms(programs);
            this.database.F();
        } finally {
            this.database.j();
        }
    }

    /**
     * Deletes by the id column, which can match several rows; a null programId binds NULL and
     * deletes nothing, since id = NULL is never true.
     */
    @Override
    public void deleteById(final String programId) {
        this.database.d();
        SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        int _argIndex = 1;
        if (programId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, programId);
        }
        this.database.e();
        try {
            _stmt.executeUpdateDelete();
            this.database.F();
        } finally {
            this.database.j();
            this.deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Runs clearCurrentStatement: the row whose idSlug equals slug gets currentProgram set to 0,
     * the row stays in the table, and every other row keeps its flag.
     */
    @Override
    public void deleteBySlug(final String slug) {
        this.database.d();
        SupportSQLiteStatement _stmt = this.clearCurrentStatement.acquire();
        int _argIndex = 1;
        if (slug == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, slug);
        }
        this.database.e();
        try {
            _stmt.executeUpdateDelete();
            this.database.F();
        } finally {
            this.database.j();
            this.clearCurrentStatement.release(_stmt);
        }
    }

    /**
     * Rewrites only the program column of an existing row found by idSlug; when no row has that
     * idSlug, executeUpdateDelete changes nothing and no row is created.
     */
    @Override
    public void insertProgram(Program program, final String programId) {
        this.database.d();
        SupportSQLiteStatement _stmt = this.updateProgramStatement.acquire();
        int _argIndex = 1;
        // Serialized with the same converter the adapters use, so a later read through
        // programFromJson gets back this Program; a null JSON result is bound as SQL NULL.
        final String _tmp = converter.programToJson(program);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        // Placeholders are bound in the order they appear in the SQL: 1 is the new JSON value and
        // 2 is the idSlug in WHERE.
        _argIndex = 2;
        if (programId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, programId);
        }
        this.database.e();
        try {
            _stmt.executeUpdateDelete();
            this.database.F();
        } finally {
            this.database.j();
            this.updateProgramStatement.release(_stmt);
        }
    }

    /**
     * Sets the logged flag as 1 or 0 on the row whose idSlug matches; a null programId binds NULL
     * and changes no row.
     */
    @Override
    public void setLogged(final String programId, final boolean isLogged) {
        this.database.d();
        SupportSQLiteStatement _stmt = this.updateLoggedStatement.acquire();
        int _argIndex = 1;
        final int _tmp = isLogged ? 1 : 0;
        _stmt.bindLong(_argIndex, (long)_tmp);
        _argIndex = 2;
        if (programId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, programId);
        }
        this.database.e();
        try {
            _stmt.executeUpdateDelete();
            this.database.F();
        } finally {
            this.database.j();
            this.updateLoggedStatement.release(_stmt);
        }
    }

    /**
     * Marks the one row with this id as the current program and clears the others.
     */
    @Override
    public void setCurrent(final String programId) {
        this.database.d();
        SupportSQLiteStatement _stmt = this.setCurrentStatement.acquire();
        // A null programId binds NULL; CASE idSlug WHEN NULL never matches, so every row ends up
        // with currentProgram 0 and getLiveProgramData then finds no row.
        if (programId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, programId);
        }
        this.database.e();
        try {
            _stmt.executeUpdateDelete();
            this.database.F();
        } finally {
            this.database.j();
            this.setCurrentStatement.release(_stmt);
        }
    }

    // Repository's other writes, in the same form as the ones above.
    @Override
    public void insertVarargs(final ProgramData... obj) {
        // assertNotSuspendingTransaction rejects a call made from inside a suspending Room
        // transaction; setTransactionSuccessful is reached only after every row is inserted, so
        // endTransaction commits them all together or rolls all of them back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object insertArraySuspend(final ProgramData[] obj, final Continuation<? super Unit> $completion) {
        // CoroutinesRoom.execute with inTransaction set to true runs the REPLACE insert inside a
        // transaction as a suspend call; Unit.INSTANCE is the Kotlin result for a call with no
        // value.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                insertionAdapter.insert(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public void updateVarargs(final ProgramData... obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per entity, each matched by its own idSlug; an
            // entity with no matching row changes nothing, and a constraint clash aborts, throws
            // and skips setTransactionSuccessful, so the whole batch is rolled back.
            this.updateAdapter.handleMultiple(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object updateArraySuspend(final ProgramData[] obj, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Same per-entity UPDATE as updateVarargs, run as a suspend call inside the
                // transaction CoroutinesRoom opens.
                updateAdapter.handleMultiple(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object insertListSuspend(final List<? extends ProgramData> obj, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Same REPLACE insert as insertArraySuspend, taking a List instead of an array.
                insertionAdapter.insert(obj);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public void updateAll(final List<? extends ProgramData> obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same batch update as updateVarargs for a List: all rows commit together, and any
            // exception rolls back the whole list.
            this.updateAdapter.handleMultiple(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
