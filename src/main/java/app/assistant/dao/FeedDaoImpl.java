/*
 * Maps Feed objects to and from rows of the SQLite table feed through Room, so callers can insert,
 * update, delete, query, observe and page feed entries. The constructor builds the insert and
 * update adapters and the reusable delete statements once, each bound to the shared RoomDatabase.
 * Each data method binds its arguments into one of these, or into a pooled query, and runs writes
 * inside a transaction that is ended in a finally block. Every insert, update and read handles the
 * same eleven columns in the same order, with attributes and viewedImagesSet passed as strings
 * through one JsonConverters instance. Blocking methods check that they are off the main thread,
 * Continuation-taking methods run on Room's coroutine executor, and observed and paged queries
 * re-run when the feed table changes.
 */
package app.assistant.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.channels.converters.JsonConverters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * This class interface defines interactions with the ROOM db.
 */
public final class FeedDaoImpl extends FeedRepository {
  /**
   * Database that every adapter, shared statement and query here is tied to; each write begins and
   * ends its transaction on it, so all of them see the same connection state.
   */
  public final RoomDatabase __db;

  /**
   * Used by both suspend insert methods; INSERT OR REPLACE means a Feed whose _id already has a
   * row replaces that row instead of failing with a constraint error.
   */
  public final EntityInsertionAdapter<Feed> __insertionAdapterOfFeed;

  /**
   * One converter shared by all bind and read paths: attributes go through attributesToJson and
   * attributesFromJson, viewedImagesSet through integerSetToString and integerSetFromString, so
   * changing either format changes how rows already on disk are read back.
   */
  public final JsonConverters __converter = new JsonConverters();

  /**
   * Used by updateAll; UPDATE OR ABORT keyed by _id, so each Feed only changes the row that
   * already has its key and never inserts one.
   */
  public final EntityDeletionOrUpdateAdapter<Feed> __updateAdapterOfFeed;

  /**
   * Used by updateSection; its SQL matches filter type and program and also requires cached_feed =
   * 1, so rows with cached_feed 0 survive.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByFilterTypeAndProgramQuery;

  /**
   * Used by clearCache to drop every row flagged cached_feed = 1, across all programs and filter
   * types.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteCachedQuery;

  /**
   * Used by deleteChannelFeeds; takes a channel and a program id in that order.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByChannelQuery;

  /**
   * Used by fetchFeed; deletes by filter_type alone, with no program or cache condition.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByFilterTypeQuery_1;

  /**
   * Used by saveFeedPage; unlike the statement held in
   * __preparedStmtOfDeleteByFilterTypeAndProgramQuery it has no cached_feed condition, so it
   * removes cached and non-cached rows alike.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByFilterTypeAndProgramQuery_1;

  /**
   * Used by deleteFeed to remove all rows of one program.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByProgramIdQuery;

  /**
   * Used by removeFeeds to remove all rows with one feed_item_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByFeedItemIdQuery;

  /**
   * Builds all adapters and shared statements up front; none runs SQL here, the queries only run
   * when a data method uses them.
   */
  public FeedDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeed = new EntityInsertionAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders follow this column list, so bind must fill positions 1 to 11 in
        // exactly this order; adding a column means changing both together.
        return "INSERT OR REPLACE INTO `feed` (`_id`,`filter_type`,`featured`,`program_id`,`published_at`,`content_chanel`,`cached_feed`,`type`,`attributes`,`feed_item_id`,`viewedImagesSet`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        // Each nullable string binds SQL NULL when absent; a null primary key in _id is passed
        // through as NULL rather than rejected here.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        if (value.getFilterType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilterType());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the read paths turn any nonzero integer back into true.
        _tmp = value.isFeatured() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getProgramId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramId());
        }
        if (value.getPublishedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublishedAt());
        }
        if (value.getContentChanel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentChanel());
        }
        final int _tmp_1;
        _tmp_1 = value.isCachedFeed() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final String _tmp_2;
        // The converter decides the stored text; if it returns null the column becomes NULL, and
        // reads later pass that null into attributesFromJson.
        _tmp_2 = __converter.attributesToJson(value.getAttributes());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getFeedItemId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFeedItemId());
        }
        final String _tmp_3;
        // Same pattern for the viewed-images set: a null from integerSetToString is stored as NULL
        // and later handed to integerSetFromString.
        _tmp_3 = __converter.integerSetToString(value.getViewedImagesSet());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
      }
    };
    new EntityInsertionAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `feed` (`_id`,`filter_type`,`featured`,`program_id`,`published_at`,`content_chanel`,`cached_feed`,`type`,`attributes`,`feed_item_id`,`viewedImagesSet`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        if (value.getFilterType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilterType());
        }
        final int _tmp;
        _tmp = value.isFeatured() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getProgramId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramId());
        }
        if (value.getPublishedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublishedAt());
        }
        if (value.getContentChanel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentChanel());
        }
        final int _tmp_1;
        _tmp_1 = value.isCachedFeed() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final String _tmp_2;
        _tmp_2 = __converter.attributesToJson(value.getAttributes());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getFeedItemId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFeedItemId());
        }
        final String _tmp_3;
        _tmp_3 = __converter.integerSetToString(value.getViewedImagesSet());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feed` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
      }
    };
    // Adapter behind updateAll; binds twelve arguments, the eleven column values and then the key
    // for the WHERE clause.
    this.__updateAdapterOfFeed = new EntityDeletionOrUpdateAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        // SET also rewrites _id, but to the same value the WHERE clause matches, so the key never
        // changes; OR ABORT stops the statement on a constraint violation and the exception
        // reaches the caller.
        return "UPDATE OR ABORT `feed` SET `_id` = ?,`filter_type` = ?,`featured` = ?,`program_id` = ?,`published_at` = ?,`content_chanel` = ?,`cached_feed` = ?,`type` = ?,`attributes` = ?,`feed_item_id` = ?,`viewedImagesSet` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        if (value.getFilterType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilterType());
        }
        final int _tmp;
        _tmp = value.isFeatured() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getProgramId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramId());
        }
        if (value.getPublishedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublishedAt());
        }
        if (value.getContentChanel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentChanel());
        }
        final int _tmp_1;
        _tmp_1 = value.isCachedFeed() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final String _tmp_2;
        _tmp_2 = __converter.attributesToJson(value.getAttributes());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getFeedItemId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFeedItemId());
        }
        final String _tmp_3;
        _tmp_3 = __converter.integerSetToString(value.getViewedImagesSet());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // Position 12 is the WHERE key, taken again from getPrimaryKey; a Feed whose key has no
        // row matches nothing and changes no data, and a null key binds NULL, which no =
        // comparison matches.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrimaryKey());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `feed` SET `_id` = ?,`filter_type` = ?,`featured` = ?,`program_id` = ?,`published_at` = ?,`content_chanel` = ?,`cached_feed` = ?,`type` = ?,`attributes` = ?,`feed_item_id` = ?,`viewedImagesSet` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        if (value.getFilterType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilterType());
        }
        final int _tmp;
        _tmp = value.isFeatured() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getProgramId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramId());
        }
        if (value.getPublishedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublishedAt());
        }
        if (value.getContentChanel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentChanel());
        }
        final int _tmp_1;
        _tmp_1 = value.isCachedFeed() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final String _tmp_2;
        _tmp_2 = __converter.attributesToJson(value.getAttributes());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getFeedItemId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFeedItemId());
        }
        final String _tmp_3;
        _tmp_3 = __converter.integerSetToString(value.getViewedImagesSet());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrimaryKey());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE filter_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFilterTypeAndProgramQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: filterType "a", programId "p" deletes a row (a, p, cached 1) but keeps (a, p,
        // cached 0) and (a, q, cached 1).
        final String _query = "DELETE FROM feed WHERE filter_type = ? AND cached_feed = 1 AND program_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCachedQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE cached_feed = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByChannelQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: channel "news", programId "p1" deletes rows of p1 with channel news, plus every
        // cached row of p1 with any non-null channel; rows of other programs are never touched
        // because the program test applies to both branches.
        final String _query = "DELETE FROM feed WHERE (content_chanel = ? OR (cached_feed = 1 AND content_chanel IS NOT NULL)) AND program_id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFilterTypeQuery_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE filter_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFilterTypeAndProgramQuery_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: filterType "a", programId "p" deletes every (a, p) row whatever its cached_feed
        // value.
        final String _query = "DELETE FROM feed WHERE filter_type = ? AND program_id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByProgramIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE program_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFeedItemIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed WHERE feed_item_id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed SET attributes =? WHERE feed_item_id =?";
        return _query;
      }
    };
  }

  /**
   * Passing true runs the callable on Room's transaction executor; the whole array is written in
   * one transaction, so if any insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back every row of the batch.
   */
  @Override
  public Object insertArraySuspend(final Feed[] feeds,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // Each element goes through INSERT OR REPLACE, so duplicates of an existing _id,
          // including duplicates within the same array, leave the last one written.
          __insertionAdapterOfFeed.insert(feeds);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the coroutine's result; the caller only learns success or the thrown
          // exception.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Blocking update of a list by primary key; must be called off the main thread.
   */
  @Override
  public void updateAll(final List<? extends Feed> feeds) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element inside the one transaction; the count of
      // changed rows it returns is not used, so Feeds with no matching row are silently skipped.
      __updateAdapterOfFeed.handleMultiple(feeds);
      // Only reached if every update succeeded; an abort from any element skips it and the finally
      // rolls back all earlier updates of this call too.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the suspend insert: same REPLACE semantics and same all-or-nothing transaction as
   * insertArraySuspend.
   */
  @Override
  public Object insertListSuspend(final List<? extends Feed> feeds,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeed.insert(feeds);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Deletes every row whose filter_type equals the string passed in, since that string is bound to
   * the filter_type placeholder of the statement held in
   * __preparedStmtOfDeleteByFilterTypeQuery_1.
   */
  @Override
  public Object fetchFeed(final String feedItemId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is acquired before the transaction and released in the finally
        // after endTransaction, so it returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFilterTypeQuery_1.acquire();
        int _argIndex = 1;
        // A null argument binds NULL; filter_type = NULL is never true in SQL, so nothing is
        // deleted.
        if (feedItemId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, feedItemId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByFilterTypeQuery_1.release(_stmt);
        }
      }
    }, arg1);
  }

  /**
   * Blocking delete of all cached rows; throws if called on the main thread.
   */
  @Override
  public void clearCache() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCachedQuery.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCachedQuery.release(_stmt);
    }
  }

  /**
   * Suspend delete of every row for one filter type and program, cached or not; contrast
   * updateSection, which keeps non-cached rows.
   */
  @Override
  public Object saveFeedPage(final String filterType, final String programId,
      Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFilterTypeAndProgramQuery_1.acquire();
        int _argIndex = 1;
        if (filterType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, filterType);
        }
        // Program id is the second placeholder; a null for either argument matches no rows, so
        // nothing is deleted.
        _argIndex = 2;
        if (programId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, programId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByFilterTypeAndProgramQuery_1.release(_stmt);
        }
      }
    }, arg2);
  }

  /**
   * Blocking delete restricted to cached rows of one filter type and program, via the statement
   * whose SQL adds cached_feed = 1.
   */
  @Override
  public void updateSection(final String filterType, final String programId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFilterTypeAndProgramQuery.acquire();
    int _argIndex = 1;
    if (filterType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filterType);
    }
    _argIndex = 2;
    if (programId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programId);
    }
    __db.beginTransaction();
    try {
      // Runs inside the transaction begun just above; the acquired statement must not be used
      // after the release in the finally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFilterTypeAndProgramQuery.release(_stmt);
    }
  }

  /**
   * Blocking delete of every row whose program_id equals the argument; a null argument deletes
   * nothing because program_id = NULL is never true.
   */
  @Override
  public void deleteFeed(final String programId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProgramIdQuery.acquire();
    int _argIndex = 1;
    if (programId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByProgramIdQuery.release(_stmt);
    }
  }

  /**
   * Suspend delete of one channel's rows, plus cached rows of any channel, within one program.
   */
  @Override
  public Object deleteChannelFeeds(final String channel, final String programId,
      Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChannelQuery.acquire();
        int _argIndex = 1;
        // A null channel makes the first OR branch never true, but cached rows with a non-null
        // channel in the program are still deleted; a null programId deletes nothing.
        if (channel == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, channel);
        }
        _argIndex = 2;
        if (programId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, programId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByChannelQuery.release(_stmt);
        }
      }
    }, arg2);
  }

  /**
   * Blocking delete of all rows sharing one feed_item_id; null deletes nothing.
   */
  @Override
  public void removeFeeds(final String feedItemId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFeedItemIdQuery.acquire();
    int _argIndex = 1;
    if (feedItemId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, feedItemId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFeedItemIdQuery.release(_stmt);
    }
  }

  /**
   * Keeps only rows whose program_id is in the list and deletes all others, compiling a fresh
   * statement each call because the placeholder count depends on the list size.
   */
  @Override
  public void deleteFeeds(final List<String> programIds) {
    __db.assertNotMainThread();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM feed WHERE program_id NOT IN (");
    final int _inputSize = programIds.size();
    // One placeholder per id: three ids give NOT IN (?,?,?). With an empty list SQLite accepts NOT
    // IN (), which is true for every row, so the whole table is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in list order starting at 1. If any element is null, program_id NOT IN (...,
    // NULL) is never true, so nothing is deleted.
    for (String _item : programIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking read of all rows with the given feed_item_id; a null argument binds NULL and returns
   * an empty list, since feed_item_id = NULL matches nothing.
   */
  @Override
  public List<Feed> getFeeds(final String feedItemId) {
    final String _sql = "SELECT * FROM feed WHERE feed_item_id =?";
    // RoomSQLiteQuery comes from a shared pool sized by argument count; it must be released
    // exactly once, which the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (feedItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feedItemId);
    }
    __db.assertNotMainThread();
    // Runs without a cancellation signal and without copying the cursor; the cursor must be closed
    // before the statement is released.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so a schema mismatch fails loudly instead of reading the wrong
      // column.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
      final int _cursorIndexOfContentChanel = CursorUtil.getColumnIndexOrThrow(_cursor, "content_chanel");
      final int _cursorIndexOfCachedFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_feed");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
      final int _cursorIndexOfFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_item_id");
      final int _cursorIndexOfViewedImagesSet = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedImagesSet");
      // Presized to the row count so adding rows never resizes the list.
      final List<Feed> _result = new ArrayList<Feed>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Feed _item;
        _item = new Feed();
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        _item.setPrimaryKey(_tmpPrimaryKey);
        final String _tmpFilterType;
        if (_cursor.isNull(_cursorIndexOfFilterType)) {
          _tmpFilterType = null;
        } else {
          _tmpFilterType = _cursor.getString(_cursorIndexOfFilterType);
        }
        _item.setFilterType(_tmpFilterType);
        final boolean _tmpFeatured;
        final int _tmp;
        // featured and cached_feed are read as integers and any nonzero value becomes true, the
        // inverse of the 1 or 0 written by the adapters.
        _tmp = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp != 0;
        _item.setFeatured(_tmpFeatured);
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        _item.setProgramId(_tmpProgramId);
        final String _tmpPublishedAt;
        if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
          _tmpPublishedAt = null;
        } else {
          _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
        }
        _item.setPublishedAt(_tmpPublishedAt);
        final String _tmpContentChanel;
        if (_cursor.isNull(_cursorIndexOfContentChanel)) {
          _tmpContentChanel = null;
        } else {
          _tmpContentChanel = _cursor.getString(_cursorIndexOfContentChanel);
        }
        _item.setContentChanel(_tmpContentChanel);
        final boolean _tmpIsCachedFeed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCachedFeed);
        _tmpIsCachedFeed = _tmp_1 != 0;
        _item.setCachedFeed(_tmpIsCachedFeed);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAttributes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAttributes);
        }
        // The stored text, possibly null, is turned back into attributes by the same converter
        // that wrote it.
        _item.setAttributes(__converter.attributesFromJson(_tmp_2));
        final String _tmpFeedItemId;
        if (_cursor.isNull(_cursorIndexOfFeedItemId)) {
          _tmpFeedItemId = null;
        } else {
          _tmpFeedItemId = _cursor.getString(_cursorIndexOfFeedItemId);
        }
        _item.setFeedItemId(_tmpFeedItemId);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfViewedImagesSet)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfViewedImagesSet);
        }
        _item.setViewedImagesSet(__converter.integerSetFromString(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the pooled statement ensures the statement is not
      // reused while its cursor is open; both run even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspend form of getFeeds with the same query and mapping, returning the list through the
   * continuation.
   */
  @Override
  public Object loadFeeds(final String feedItemId, Continuation<? super List<? extends Feed>> arg1) {
    final String _sql = "SELECT * FROM feed WHERE feed_item_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (feedItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feedItemId);
    }
    // The signal lets cancelling the coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read outside a transaction on the query executor; the statement was
    // bound on the caller's thread and is released in the callable's finally.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Feed>>() {
      @Override
      public List<? extends Feed> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
          final int _cursorIndexOfContentChanel = CursorUtil.getColumnIndexOrThrow(_cursor, "content_chanel");
          final int _cursorIndexOfCachedFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_feed");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_item_id");
          final int _cursorIndexOfViewedImagesSet = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedImagesSet");
          final List<Feed> _result = new ArrayList<Feed>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Feed _item;
            _item = new Feed();
            final String _tmpPrimaryKey;
            if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
              _tmpPrimaryKey = null;
            } else {
              _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            }
            _item.setPrimaryKey(_tmpPrimaryKey);
            final String _tmpFilterType;
            if (_cursor.isNull(_cursorIndexOfFilterType)) {
              _tmpFilterType = null;
            } else {
              _tmpFilterType = _cursor.getString(_cursorIndexOfFilterType);
            }
            _item.setFilterType(_tmpFilterType);
            final boolean _tmpFeatured;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFeatured);
            _tmpFeatured = _tmp != 0;
            _item.setFeatured(_tmpFeatured);
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            _item.setProgramId(_tmpProgramId);
            final String _tmpPublishedAt;
            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
              _tmpPublishedAt = null;
            } else {
              _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
            }
            _item.setPublishedAt(_tmpPublishedAt);
            final String _tmpContentChanel;
            if (_cursor.isNull(_cursorIndexOfContentChanel)) {
              _tmpContentChanel = null;
            } else {
              _tmpContentChanel = _cursor.getString(_cursorIndexOfContentChanel);
            }
            _item.setContentChanel(_tmpContentChanel);
            final boolean _tmpIsCachedFeed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCachedFeed);
            _tmpIsCachedFeed = _tmp_1 != 0;
            _item.setCachedFeed(_tmpIsCachedFeed);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttributes)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttributes);
            }
            _item.setAttributes(__converter.attributesFromJson(_tmp_2));
            final String _tmpFeedItemId;
            if (_cursor.isNull(_cursorIndexOfFeedItemId)) {
              _tmpFeedItemId = null;
            } else {
              _tmpFeedItemId = _cursor.getString(_cursorIndexOfFeedItemId);
            }
            _item.setFeedItemId(_tmpFeedItemId);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfViewedImagesSet)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfViewedImagesSet);
            }
            _item.setViewedImagesSet(__converter.integerSetFromString(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Observes one Feed matched either by _id or by feed_item_id; the same id is bound to both
   * placeholders, and LIMIT 1 keeps at most one row even if several match.
   */
  @Override
  public LiveData<Feed> getFeedLiveData(final String id) {
    final String _sql = "SELECT * FROM feed WHERE _id = ? OR feed_item_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    // A null id binds NULL twice, which neither comparison matches, so observers receive null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The LiveData re-runs the callable whenever the feed table is invalidated while it is active;
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"feed"}, false, new Callable<Feed>() {
      @Override
      public Feed call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
          final int _cursorIndexOfContentChanel = CursorUtil.getColumnIndexOrThrow(_cursor, "content_chanel");
          final int _cursorIndexOfCachedFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_feed");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_item_id");
          final int _cursorIndexOfViewedImagesSet = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedImagesSet");
          final Feed _result;
          // Only the first row is read; an empty result posts null to observers instead of
          // throwing.
          if(_cursor.moveToFirst()) {
            _result = new Feed();
            final String _tmpPrimaryKey;
            if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
              _tmpPrimaryKey = null;
            } else {
              _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            }
            _result.setPrimaryKey(_tmpPrimaryKey);
            final String _tmpFilterType;
            if (_cursor.isNull(_cursorIndexOfFilterType)) {
              _tmpFilterType = null;
            } else {
              _tmpFilterType = _cursor.getString(_cursorIndexOfFilterType);
            }
            _result.setFilterType(_tmpFilterType);
            final boolean _tmpFeatured;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFeatured);
            _tmpFeatured = _tmp != 0;
            _result.setFeatured(_tmpFeatured);
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            _result.setProgramId(_tmpProgramId);
            final String _tmpPublishedAt;
            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
              _tmpPublishedAt = null;
            } else {
              _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
            }
            _result.setPublishedAt(_tmpPublishedAt);
            final String _tmpContentChanel;
            if (_cursor.isNull(_cursorIndexOfContentChanel)) {
              _tmpContentChanel = null;
            } else {
              _tmpContentChanel = _cursor.getString(_cursorIndexOfContentChanel);
            }
            _result.setContentChanel(_tmpContentChanel);
            final boolean _tmpIsCachedFeed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCachedFeed);
            _tmpIsCachedFeed = _tmp_1 != 0;
            _result.setCachedFeed(_tmpIsCachedFeed);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttributes)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttributes);
            }
            _result.setAttributes(__converter.attributesFromJson(_tmp_2));
            final String _tmpFeedItemId;
            if (_cursor.isNull(_cursorIndexOfFeedItemId)) {
              _tmpFeedItemId = null;
            } else {
              _tmpFeedItemId = _cursor.getString(_cursorIndexOfFeedItemId);
            }
            _result.setFeedItemId(_tmpFeedItemId);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfViewedImagesSet)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfViewedImagesSet);
            }
            _result.setViewedImagesSet(__converter.integerSetFromString(_tmp_3));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here because the same bound statement is run again on every
          // later invalidation.
          _cursor.close();
        }
      }

      // The statement is released only when the callable is finalized; releasing it after the
      // first run would return it to the pool, where another query could rebind it under the
      // observer.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Pages rows of one channel and program; LimitOffsetPagingSource adds LIMIT and OFFSET for each
   * page and invalidates itself when the feed table changes, so the pager reloads.
   */
  @Override
  public PagingSource<Integer, Feed> createSearchPager(final String channel, final String programId) {
    final String _sql = "SELECT * FROM feed WHERE content_chanel = ? AND program_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Null for either argument binds NULL, so the pager yields no rows.
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    _argIndex = 2;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    return new LimitOffsetPagingSource<Feed>(_statement, __db, "feed") {
      @Override
      public List<Feed> convertRows(Cursor cursor) {
        final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(cursor, "filter_type");
        final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
        final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(cursor, "program_id");
        final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(cursor, "published_at");
        final int _cursorIndexOfContentChanel = CursorUtil.getColumnIndexOrThrow(cursor, "content_chanel");
        final int _cursorIndexOfCachedFeed = CursorUtil.getColumnIndexOrThrow(cursor, "cached_feed");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "attributes");
        final int _cursorIndexOfFeedItemId = CursorUtil.getColumnIndexOrThrow(cursor, "feed_item_id");
        final int _cursorIndexOfViewedImagesSet = CursorUtil.getColumnIndexOrThrow(cursor, "viewedImagesSet");
        // Presized to the page's row count, not the full result.
        final List<Feed> _result = new ArrayList<Feed>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Feed _item;
          _item = new Feed();
          final String _tmpPrimaryKey;
          if (cursor.isNull(_cursorIndexOfPrimaryKey)) {
            _tmpPrimaryKey = null;
          } else {
            _tmpPrimaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
          }
          _item.setPrimaryKey(_tmpPrimaryKey);
          final String _tmpFilterType;
          if (cursor.isNull(_cursorIndexOfFilterType)) {
            _tmpFilterType = null;
          } else {
            _tmpFilterType = cursor.getString(_cursorIndexOfFilterType);
          }
          _item.setFilterType(_tmpFilterType);
          final boolean _tmpFeatured;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfFeatured);
          _tmpFeatured = _tmp != 0;
          _item.setFeatured(_tmpFeatured);
          final String _tmpProgramId;
          if (cursor.isNull(_cursorIndexOfProgramId)) {
            _tmpProgramId = null;
          } else {
            _tmpProgramId = cursor.getString(_cursorIndexOfProgramId);
          }
          _item.setProgramId(_tmpProgramId);
          final String _tmpPublishedAt;
          if (cursor.isNull(_cursorIndexOfPublishedAt)) {
            _tmpPublishedAt = null;
          } else {
            _tmpPublishedAt = cursor.getString(_cursorIndexOfPublishedAt);
          }
          _item.setPublishedAt(_tmpPublishedAt);
          final String _tmpContentChanel;
          if (cursor.isNull(_cursorIndexOfContentChanel)) {
            _tmpContentChanel = null;
          } else {
            _tmpContentChanel = cursor.getString(_cursorIndexOfContentChanel);
          }
          _item.setContentChanel(_tmpContentChanel);
          final boolean _tmpIsCachedFeed;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfCachedFeed);
          _tmpIsCachedFeed = _tmp_1 != 0;
          _item.setCachedFeed(_tmpIsCachedFeed);
          final String _tmpType;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = cursor.getString(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfAttributes)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfAttributes);
          }
          // Same converter round trip as the write path; a NULL column reaches attributesFromJson
          // as null.
          _item.setAttributes(__converter.attributesFromJson(_tmp_2));
          final String _tmpFeedItemId;
          if (cursor.isNull(_cursorIndexOfFeedItemId)) {
            _tmpFeedItemId = null;
          } else {
            _tmpFeedItemId = cursor.getString(_cursorIndexOfFeedItemId);
          }
          _item.setFeedItemId(_tmpFeedItemId);
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfViewedImagesSet)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfViewedImagesSet);
          }
          _item.setViewedImagesSet(__converter.integerSetFromString(_tmp_3));
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Pages rows of one filter type and program, with the same invalidation behaviour as
   * createSearchPager; rows written by the suspend inserts or removed by the deletes trigger a
   * reload.
   */
  @Override
  public PagingSource<Integer, Feed> createFeedPager(final String filterType, final String programId) {
    final String _sql = "SELECT * FROM feed WHERE filter_type = ? AND program_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filterType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterType);
    }
    _argIndex = 2;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    return new LimitOffsetPagingSource<Feed>(_statement, __db, "feed") {
      @Override
      public List<Feed> convertRows(Cursor cursor) {
        final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(cursor, "filter_type");
        final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
        final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(cursor, "program_id");
        final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(cursor, "published_at");
        final int _cursorIndexOfContentChanel = CursorUtil.getColumnIndexOrThrow(cursor, "content_chanel");
        final int _cursorIndexOfCachedFeed = CursorUtil.getColumnIndexOrThrow(cursor, "cached_feed");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "attributes");
        final int _cursorIndexOfFeedItemId = CursorUtil.getColumnIndexOrThrow(cursor, "feed_item_id");
        final int _cursorIndexOfViewedImagesSet = CursorUtil.getColumnIndexOrThrow(cursor, "viewedImagesSet");
        final List<Feed> _result = new ArrayList<Feed>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Feed _item;
          _item = new Feed();
          final String _tmpPrimaryKey;
          if (cursor.isNull(_cursorIndexOfPrimaryKey)) {
            _tmpPrimaryKey = null;
          } else {
            _tmpPrimaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
          }
          _item.setPrimaryKey(_tmpPrimaryKey);
          final String _tmpFilterType;
          if (cursor.isNull(_cursorIndexOfFilterType)) {
            _tmpFilterType = null;
          } else {
            _tmpFilterType = cursor.getString(_cursorIndexOfFilterType);
          }
          _item.setFilterType(_tmpFilterType);
          final boolean _tmpFeatured;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfFeatured);
          _tmpFeatured = _tmp != 0;
          _item.setFeatured(_tmpFeatured);
          final String _tmpProgramId;
          if (cursor.isNull(_cursorIndexOfProgramId)) {
            _tmpProgramId = null;
          } else {
            _tmpProgramId = cursor.getString(_cursorIndexOfProgramId);
          }
          _item.setProgramId(_tmpProgramId);
          final String _tmpPublishedAt;
          if (cursor.isNull(_cursorIndexOfPublishedAt)) {
            _tmpPublishedAt = null;
          } else {
            _tmpPublishedAt = cursor.getString(_cursorIndexOfPublishedAt);
          }
          _item.setPublishedAt(_tmpPublishedAt);
          final String _tmpContentChanel;
          if (cursor.isNull(_cursorIndexOfContentChanel)) {
            _tmpContentChanel = null;
          } else {
            _tmpContentChanel = cursor.getString(_cursorIndexOfContentChanel);
          }
          _item.setContentChanel(_tmpContentChanel);
          final boolean _tmpIsCachedFeed;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfCachedFeed);
          _tmpIsCachedFeed = _tmp_1 != 0;
          _item.setCachedFeed(_tmpIsCachedFeed);
          final String _tmpType;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = cursor.getString(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfAttributes)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfAttributes);
          }
          _item.setAttributes(__converter.attributesFromJson(_tmp_2));
          final String _tmpFeedItemId;
          if (cursor.isNull(_cursorIndexOfFeedItemId)) {
            _tmpFeedItemId = null;
          } else {
            _tmpFeedItemId = cursor.getString(_cursorIndexOfFeedItemId);
          }
          _item.setFeedItemId(_tmpFeedItemId);
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfViewedImagesSet)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfViewedImagesSet);
          }
          _item.setViewedImagesSet(__converter.integerSetFromString(_tmp_3));
          _result.add(_item);
        }
        // Returns the mapped page; an empty cursor gives an empty list, which the paging source
        // treats as no more data.
        return _result;
      }
    };
  }

  // Runs the base implementation inside a database transaction.
  @Override
  public Object refreshFeeds(final List<? extends Feed> feeds, final String filterType,
      final String programId, Continuation<? super Unit> arg3) {
    // Room's withTransaction runs the base implementation in one transaction, so DAO calls it
    // makes on this database join that transaction and commit or roll back together; an exception
    // from the base rolls everything back.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // FeedDaoImpl.super reaches the inherited refreshFeeds rather than this override, avoiding
        // infinite recursion.
        return FeedDaoImpl.super.refreshFeeds(feeds, filterType, programId, __cont);
      }
    }, arg3);
  }

  /**
   * Returns an empty list, so no type converters need to be supplied to the database for this
   * class; JsonConverters is created directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
