/*
 * Stores and reads Feed records in the SQLite table feed through one RoomDatabase. The constructor
 * pairs SQL text with binders that put eleven Feed properties into placeholders in a fixed column
 * order, turning attributes and viewedImagesSet into text through one shared JsonConverters; every
 * reader walks a Cursor and rebuilds each Feed with the reverse conversions. Most deletes run
 * fixed statements kept in fields, bound with nullable string arguments and executed between
 * database.e() and a database.j() held in a finally block. Methods that take a continuation wrap
 * their work in a Callable or function object handed, with the database, to o_2 or k0_2. The other
 * writes and getFeeds run on the calling thread, while the LiveData and pager methods only bind a
 * statement and leave the query for later.
 */
package app.assistant.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.channels.converters.JsonConverters;

import gn.l_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import o5.z0_2;

import r5.k0_2;
import r5.m0_2;
import r5.o_2;
import r5.p0_2;
import r5.s_2;
import r5.t_2;

import u5.b_2;
import u5.c_2;
import u5.f_2;

import um.w_2;

import x5.k_2;

import ym.d_2;

/**
 * Every overriding method fills a FeedRepository method with direct database work, except
 * replaceFeeds, which reuses the FeedRepository body through super. All fields are final and set
 * once in the constructor, so one instance serves every call with the same statement holders.
 */
public final class FeedDao extends FeedRepository {
    /**
     * Shared by every binder and reader: writes call attributesToJson and integerSetToString,
     * reads call attributesFromJson and integerSetFromString, so a change to one direction of a
     * pair must be matched in the other or stored rows will not read back to the same values.
     */
    public final JsonConverters __converters;
    /**
     * The one database passed to the constructor; every statement holder, cursor, Callable and
     * pager in this class works against it, and the e, F and j calls around each write go to it as
     * well.
     */
    public final RoomDatabase database;
    /**
     * Holds the INSERT OR REPLACE text and its binder; insertFeeds passes arrays to it and
     * insertListSuspend passes lists.
     */
    public final t_2<Feed> insertionAdapter;
    /**
     * Holds the UPDATE OR ABORT text keyed on _id; only updateAll uses it.
     */
    public final s_2<Feed> updateAdapter;
    /**
     * DELETE restricted to cached rows of one filter_type and one program_id; updateSection binds
     * filterType first and programId second, matching the placeholder order.
     */
    public final p0_2 deleteByFilterAndCachedProgram;
    /**
     * Parameterless DELETE of every row flagged cached_feed = 1, run by clearCache.
     */
    public final p0_2 deleteCachedFeeds;
    /**
     * DELETE run by deleteChannelFeeds, with contentChannel as the first argument and programId as
     * the second.
     */
    public final p0_2 deleteByChannelOrCached;
    /**
     * DELETE by filter_type alone, run by fetchFeed.
     */
    public final p0_2 deleteByFilterType;
    /**
     * DELETE by filter_type and program_id, run by saveFeedPage; unlike
     * deleteByFilterAndCachedProgram it ignores cached_feed.
     */
    public final p0_2 deleteByFilterAndProgram;
    /**
     * DELETE by program_id alone, run by deleteFeed.
     */
    public final p0_2 deleteByProgram;
    /**
     * DELETE by feed_item_id, run by removeFeeds.
     */
    public final p0_2 deleteByFeedItemId;

    /**
     * Builds the converters before any binder, because the binders read them through FeedDao.this
     * when they run, and stores the database before handing it to each statement holder.
     */
    public FeedDao(RoomDatabase __db) {
        this.__converters = new JsonConverters();
        this.database = __db;
        // The anonymous subclass supplies two things: g, which binds one Feed, and d, which
        // returns the SQL those bindings fill.
        this.insertionAdapter = new t_2<Feed>(__db) {
            @Override
            public void g(k_2 stmt, Feed value) {
                // Each nullable String is written as SQL NULL when absent, so a Feed with no key
                // or no filter type stores NULL in that column.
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
                // Booleans go in as integers: true becomes 1 and false becomes 0. The readers turn
                // any nonzero value back into true.
                stmt.bindLong(3, value.isFeatured() ? 1L : 0L);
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
                // cached_feed is written as 1 or 0, which is exactly what the delete statements
                // test with cached_feed = 1; a row stored with isCachedFeed() true is therefore
                // matched by clearCache and the other cached-row deletes.
                stmt.bindLong(7, value.isCachedFeed() ? 1L : 0L);
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                // attributes are stored as the text attributesToJson returns; when it returns null
                // the column becomes NULL, and readers later pass that NULL on to
                // attributesFromJson as null.
                String _tmp = FeedDao.this.__converters.attributesToJson(value.getAttributes());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                // feed_item_id is the column getFeeds, loadFeeds and removeFeeds filter on, and
                // getFeedLiveData tries it as well as _id.
                if (value.getFeedItemId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFeedItemId());
                }
                // The viewed image set is stored as the text integerSetToString returns, with a
                // null result stored as NULL; integerSetFromString rebuilds the set on read.
                String _tmp_1 = FeedDao.this.__converters.integerSetToString(value.getViewedImagesSet());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
            }

            @Override
            public String d() {
                // With OR REPLACE, a row that would break a uniqueness rule of the table is
                // deleted first and this one inserted in its place, instead of the insert failing.
                return "INSERT OR REPLACE INTO `feed` (`_id`,`filter_type`,`featured`,`program_id`,`published_at`,`content_chanel`,`cached_feed`,`type`,`attributes`,`feed_item_id`,`viewedImagesSet`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new t_2<Feed>(__db) {
            @Override
            public void g(k_2 stmt, Feed value) {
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
                stmt.bindLong(3, value.isFeatured() ? 1L : 0L);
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
                stmt.bindLong(7, value.isCachedFeed() ? 1L : 0L);
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                String _tmp = FeedDao.this.__converters.attributesToJson(value.getAttributes());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                if (value.getFeedItemId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFeedItemId());
                }
                String _tmp_1 = FeedDao.this.__converters.integerSetToString(value.getViewedImagesSet());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
            }

            @Override
            public String d() {
                return "INSERT OR IGNORE INTO `feed` (`_id`,`filter_type`,`featured`,`program_id`,`published_at`,`content_chanel`,`cached_feed`,`type`,`attributes`,`feed_item_id`,`viewedImagesSet`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new s_2<Feed>(__db) {
            @Override
            public void g(k_2 stmt, Feed value) {
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrimaryKey());
                }
            }

            @Override
            public String d() {
                return "DELETE FROM `feed` WHERE `_id` = ?";
            }
        };
        // Binds a twelfth value, the key again, for the WHERE clause, so each Feed updates only
        // the row whose _id equals its own key.
        this.updateAdapter = new s_2<Feed>(__db) {
            @Override
            public void g(k_2 stmt, Feed value) {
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
                stmt.bindLong(3, value.isFeatured() ? 1L : 0L);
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
                stmt.bindLong(7, value.isCachedFeed() ? 1L : 0L);
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                // Uses the same converter calls as the insert binder, so an updated row stores
                // attributes and viewed images in the same text form the readers expect.
                String _tmp = FeedDao.this.__converters.attributesToJson(value.getAttributes());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                if (value.getFeedItemId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFeedItemId());
                }
                String _tmp_1 = FeedDao.this.__converters.integerSetToString(value.getViewedImagesSet());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
                // Position 12 repeats the key for WHERE `_id` = ?. Example: a Feed whose key is
                // "a" updates the row with _id "a", and SET `_id` = ? writes "a" back, so the key
                // does not change. A Feed whose key matches no row changes nothing.
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPrimaryKey());
                }
            }

            @Override
            public String d() {
                // With OR ABORT, a constraint conflict stops this statement, undoes the changes it
                // made and reports the conflict as an error instead of replacing any row.
                return "UPDATE OR ABORT `feed` SET `_id` = ?,`filter_type` = ?,`featured` = ?,`program_id` = ?,`published_at` = ?,`content_chanel` = ?,`cached_feed` = ?,`type` = ?,`attributes` = ?,`feed_item_id` = ?,`viewedImagesSet` = ? WHERE `_id` = ?";
            }
        };
        new s_2<Feed>(__db) {
            @Override
            public void g(k_2 stmt, Feed value) {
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
                stmt.bindLong(3, value.isFeatured() ? 1L : 0L);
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
                stmt.bindLong(7, value.isCachedFeed() ? 1L : 0L);
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                String _tmp = FeedDao.this.__converters.attributesToJson(value.getAttributes());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                if (value.getFeedItemId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFeedItemId());
                }
                String _tmp_1 = FeedDao.this.__converters.integerSetToString(value.getViewedImagesSet());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPrimaryKey());
                }
            }

            @Override
            public String d() {
                return "UPDATE OR REPLACE `feed` SET `_id` = ?,`filter_type` = ?,`featured` = ?,`program_id` = ?,`published_at` = ?,`content_chanel` = ?,`cached_feed` = ?,`type` = ?,`attributes` = ?,`feed_item_id` = ?,`viewedImagesSet` = ? WHERE `_id` = ?";
            }
        };
        new p0_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM feed WHERE filter_type = ?";
            }
        };
        // Matches only rows that are cached and belong to both the given filter type and program.
        // Example: with arguments ("news", "p1"), a cached news row of p1 is removed, while an
        // uncached news row of p1 and a cached news row of p2 stay.
        this.deleteByFilterAndCachedProgram = new p0_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM feed WHERE filter_type = ? AND cached_feed = 1 AND program_id = ?";
            }
        };
        // No placeholders, so callers bind nothing before executing it.
        this.deleteCachedFeeds = new p0_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM feed WHERE cached_feed = 1";
            }
        };
        // Within one program_id, removes rows of the given channel plus every cached row that has
        // any channel set. Example: with ("c1", "p1"), an uncached c1 row of p1 goes, a cached c2
        // row of p1 goes, an uncached c2 row of p1 stays, and nothing of p2 is touched.
        this.deleteByChannelOrCached = new p0_2(__db) {
            @Override
            public String d() {
                // `==` means the same as `=` in SQLite.
                return "DELETE FROM feed WHERE (content_chanel = ? OR (cached_feed = 1 AND content_chanel IS NOT NULL)) AND program_id == ?";
            }
        };
        // Binding null makes the test filter_type = NULL, which SQL never treats as true, so
        // fetchFeed(null) deletes no rows.
        this.deleteByFilterType = new p0_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM feed WHERE filter_type = ?";
            }
        };
        // Removes a program's rows for one filter type whether cached or not. Example: ("news",
        // "p1") clears both cached and uncached news rows of p1 and leaves p1's rows of other
        // filter types.
        this.deleteByFilterAndProgram = new p0_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM feed WHERE filter_type = ? AND program_id == ?";
            }
        };
        // Removes every row of one program regardless of filter type, channel or cached flag.
        this.deleteByProgram = new p0_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM feed WHERE program_id = ?";
            }
        };
        // Removes all rows that share a feed_item_id, so several rows with the same item id
        // disappear together.
        this.deleteByFeedItemId = new p0_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM feed WHERE feed_item_id = ?";
            }
        };
        new p0_2(__db) {
            @Override
            public String d() {
                return "UPDATE feed SET attributes =? WHERE feed_item_id =?";
            }
        };
    }

    /**
     * Returns an empty, immutable list: no converter classes are declared as required, the
     * JsonConverters instance being created directly in the constructor.
     */
    public static List<Class<?>> getRequiredTypeConverters() {
        return Collections.<Class<?>>emptyList();
    }

    /**
     * Writes the array through insertionAdapter, so each element is inserted or replaces a
     * conflicting row. The work sits in a Callable that o_2.c receives with the database, the flag
     * true and the continuation; whatever that call returns is what this method returns.
     */
    @Override
    public Object insertFeeds(final Feed[] feeds,
                              d_2<? super w_2> $completion) {
        return o_2.c(database, true, new Callable<w_2>() {
            @Override
            public w_2 call() {
                // Order matters: database.e() runs before the write, database.F() only after
                // insertionAdapter.j returns without throwing, and database.j() in the finally
                // block whatever happens. An exception from the write therefore skips F() and
                // propagates out of call().
                database.e();
                try {
                    insertionAdapter.j(feeds);
                    database.F();
                    // The Callable's result is the constant w_2.a, so callers get no count of
                    // inserted rows.
                    return w_2.a;
                } finally {
                    database.j();
                }
            }
        }, $completion);
    }

    /**
     * Runs on the caller's thread and applies updateAdapter to the whole list between database.e()
     * and database.j(). database.d() is called first, before e(), as in every other method here
     * that takes no continuation and writes.
     */
    @Override
    public void updateAll(final List<? extends Feed> feeds) {
        database.d();
        database.e();
        try {
            // With the UPDATE text above, an element whose key matches no row changes nothing and
            // raises no error.
            updateAdapter.h(feeds);
            database.F();
        } finally {
            database.j();
        }
    }

    /**
     * List counterpart of insertFeeds: the same insertionAdapter, the same e, F and j order and
     * the same handoff to o_2.c, but the list goes to insertionAdapter.h instead of j.
     */
    @Override
    public Object insertListSuspend(final List<? extends Feed> data,
                                    d_2<? super w_2> $completion) {
        return o_2.c(database, true, new Callable<w_2>() {
            @Override
            public w_2 call() {
                database.e();
                try {
                    insertionAdapter.h(data);
                    database.F();
                    return w_2.a;
                } finally {
                    database.j();
                }
            }
        }, $completion);
    }

    /**
     * Deletes the rows of one filter_type and reads nothing back; the Callable returns w_2.a after
     * the delete. A null filterType is bound as NULL and removes no rows.
     */
    @Override
    public Object fetchFeed(final String filterType, d_2<? super w_2> $completion) {
        return o_2.c(database, true, new Callable<w_2>() {
            @Override
            public w_2 call() {
                // The statement is taken from deleteByFilterType and bound before database.e(); in
                // the finally block database.j() runs first and then the statement is passed back
                // to deleteByFilterType.f, even if the delete throws.
                final k_2 _stmt = deleteByFilterType.a();
                if (filterType == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, filterType);
                }
                database.e();
                try {
                    _stmt.executeUpdateDelete();
                    database.F();
                    return w_2.a;
                } finally {
                    database.j();
                    deleteByFilterType.f(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs on the caller's thread and removes every cached row across all filter types, programs
     * and channels; uncached rows stay.
     */
    @Override
    public void clearCache() {
        database.d();
        // No arguments to bind, so the statement goes straight from its holder to execution.
        final k_2 _stmt = deleteCachedFeeds.a();
        database.e();
        try {
            _stmt.executeUpdateDelete();
            database.F();
        } finally {
            database.j();
            deleteCachedFeeds.f(_stmt);
        }
    }

    /**
     * Deletes rows matching both filterType and programId, cached or not, and returns w_2.a; it
     * writes no rows.
     */
    @Override
    public Object saveFeedPage(final String filterType, final String programId,
                               d_2<? super w_2> $completion) {
        return o_2.c(database, true, new Callable<w_2>() {
            @Override
            public w_2 call() {
                // Argument 1 is filterType and argument 2 is programId, in the order of the
                // placeholders in the DELETE text; swapping them would delete rows of another
                // filter and program.
                final k_2 _stmt = deleteByFilterAndProgram.a();
                if (filterType == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, filterType);
                }
                // A null programId turns program_id == ? into a comparison with NULL, which is
                // never true, so nothing is deleted.
                if (programId == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, programId);
                }
                database.e();
                try {
                    _stmt.executeUpdateDelete();
                    database.F();
                    return w_2.a;
                } finally {
                    database.j();
                    deleteByFilterAndProgram.f(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * On the caller's thread, removes only the cached rows for this filter type and program.
     * Example: updateSection("news", "p1") deletes cached news rows of p1 and keeps the uncached
     * ones.
     */
    @Override
    public void updateSection(final String filterType, final String programId) {
        database.d();
        // Taken after database.d() and bound before database.e(); the finally block runs
        // database.j() and then passes the statement back to deleteByFilterAndCachedProgram.f,
        // even when the delete fails.
        final k_2 _stmt = deleteByFilterAndCachedProgram.a();
        if (filterType == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, filterType);
        }
        if (programId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, programId);
        }
        database.e();
        try {
            _stmt.executeUpdateDelete();
            database.F();
        } finally {
            database.j();
            deleteByFilterAndCachedProgram.f(_stmt);
        }
    }

    /**
     * On the caller's thread, removes every row whose program_id equals programId; a null argument
     * matches nothing.
     */
    @Override
    public void deleteFeed(final String programId) {
        database.d();
        final k_2 _stmt = deleteByProgram.a();
        if (programId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, programId);
        }
        database.e();
        try {
            _stmt.executeUpdateDelete();
            database.F();
        } finally {
            database.j();
            deleteByProgram.f(_stmt);
        }
    }

    /**
     * Delete through deleteByChannelOrCached handed to o_2.c. Example: deleteChannelFeeds(null,
     * "p1") binds NULL for the channel, so only the cached rows of p1 that have some channel are
     * removed, since content_chanel = NULL is never true.
     */
    @Override
    public Object deleteChannelFeeds(final String contentChannel, final String programId,
                                     d_2<? super w_2> $completion) {
        return o_2.c(database, true, new Callable<w_2>() {
            @Override
            public w_2 call() {
                final k_2 _stmt = deleteByChannelOrCached.a();
                if (contentChannel == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, contentChannel);
                }
                if (programId == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, programId);
                }
                database.e();
                try {
                    _stmt.executeUpdateDelete();
                    database.F();
                    return w_2.a;
                } finally {
                    database.j();
                    deleteByChannelOrCached.f(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * On the caller's thread, deletes all rows with this feed_item_id; they are exactly the rows
     * getFeeds and loadFeeds would return for the same id.
     */
    @Override
    public void removeFeeds(final String feedItemId) {
        database.d();
        final k_2 _stmt = deleteByFeedItemId.a();
        if (feedItemId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, feedItemId);
        }
        database.e();
        try {
            _stmt.executeUpdateDelete();
            database.F();
        } finally {
            database.j();
            deleteByFeedItemId.f(_stmt);
        }
    }

    /**
     * Keeps only the rows of the listed programs and deletes everything else. Example: for ["p1",
     * "p2"], rows of p1 and p2 stay and rows of p3 go. Rows whose program_id is NULL stay too,
     * because NULL NOT IN (...) is not true. If the list itself holds a null, NOT IN can never be
     * true and no row is deleted.
     */
    @Override
    public void deleteFeeds(final List<String> programIds) {
        database.d();
        // The SQL text depends on the list length, so it is assembled on each call and compiled
        // with database.g instead of coming from a field holder.
        StringBuilder _stringBuilder = f_2.b();
        _stringBuilder.append("DELETE FROM feed WHERE program_id NOT IN (");
        // The loop below binds programIds.size() arguments starting at index 1, so the text added
        // by f_2.a has to contain that many placeholders, one per element.
        f_2.a(_stringBuilder, programIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final k_2 _stmt = database.g(_sql);
        // Placeholders are numbered from 1, so the nth element of the list is bound at index n.
        int _argIndex = 1;
        for (String _item : programIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.e();
        try {
            _stmt.executeUpdateDelete();
            database.F();
        } finally {
            database.j();
        }
    }

    /**
     * Reads every row with this feed_item_id on the caller's thread and returns them as new Feed
     * objects; no match gives an empty list, and a null id also gives an empty list because
     * feed_item_id = NULL is never true.
     */
    @Override
    public List<Feed> getFeeds(final String feedItemId) {
        final String _sql = "SELECT * FROM feed WHERE feed_item_id =?";
        // The count 1 matches the single placeholder, as the two-placeholder queries below pass 2.
        final m0_2 _statement = m0_2.h(_sql, 1);
        int _argIndex = 1;
        if (feedItemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, feedItemId);
        }
        database.d();
        // The cursor is closed and the statement released in the finally block, so the returned
        // Feed objects do not depend on either.
        final Cursor _cursor = c_2.c(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row; this keeps the mapping right whatever column order SELECT * yields.
            final int _cursorIndexOfId = b_2.e(_cursor, "_id");
            final int _cursorIndexOfFilterType = b_2.e(_cursor, "filter_type");
            final int _cursorIndexOfFeatured = b_2.e(_cursor, "featured");
            final int _cursorIndexOfProgramId = b_2.e(_cursor, "program_id");
            final int _cursorIndexOfPublishedAt = b_2.e(_cursor, "published_at");
            final int _cursorIndexOfContentChanel = b_2.e(_cursor, "content_chanel");
            final int _cursorIndexOfCachedFeed = b_2.e(_cursor, "cached_feed");
            final int _cursorIndexOfType = b_2.e(_cursor, "type");
            final int _cursorIndexOfAttributes = b_2.e(_cursor, "attributes");
            final int _cursorIndexOfFeedItemId = b_2.e(_cursor, "feed_item_id");
            final int _cursorIndexOfViewedImagesSet = b_2.e(_cursor, "viewedImagesSet");
            // Sized from the cursor's row count so the list does not have to grow while it fills.
            final List<Feed> _result = new ArrayList<Feed>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Feed _item;
                _item = new Feed();
                final String _tmpPrimaryKey;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpPrimaryKey = null;
                } else {
                    _tmpPrimaryKey = _cursor.getString(_cursorIndexOfId);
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
                // Any nonzero integer reads as true: a stored 1, which is what the binders write,
                // or even 2 gives featured true, and 0 gives false.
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
                final boolean _tmpCachedFeed;
                final int _tmp_1;
                // Same rule for cached_feed: nonzero means cached.
                _tmp_1 = _cursor.getInt(_cursorIndexOfCachedFeed);
                _tmpCachedFeed = _tmp_1 != 0;
                _item.setCachedFeed(_tmpCachedFeed);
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
                // A NULL column reaches attributesFromJson as null; whatever that converter
                // returns for null is set on the Feed as it is.
                _item.setAttributes(__converters.attributesFromJson(_tmp_2));
                final String _tmpFeedItemId;
                if (_cursor.isNull(_cursorIndexOfFeedItemId)) {
                    _tmpFeedItemId = null;
                } else {
                    _tmpFeedItemId = _cursor.getString(_cursorIndexOfFeedItemId);
                }
                _item.setFeedItemId(_tmpFeedItemId);
                final Set<Integer> _tmpViewedImagesSet;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfViewedImagesSet)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfViewedImagesSet);
                }
                // The viewed image set is rebuilt from text by integerSetFromString, which also
                // receives null for a NULL column.
                _tmpViewedImagesSet = __converters.integerSetFromString(_tmp_3);
                _item.setViewedImagesSet(_tmpViewedImagesSet);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Close and release run even if mapping a row throws, so a failed read does not leave
            // the cursor open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same query and row mapping as getFeeds, but the read is wrapped in a Callable passed to
     * o_2.b with the database, false, a CancellationSignal and the continuation; the list comes
     * back through that call rather than directly.
     */
    @Override
    public Object loadFeeds(final String feedItemId,
                            d_2<? super List<? extends Feed>> $completion) {
        final String _sql = "SELECT * FROM feed WHERE feed_item_id =?";
        // The statement is bound here, outside the Callable, and the Callable closes and releases
        // it when its read ends.
        final m0_2 _statement = m0_2.h(_sql, 1);
        int _argIndex = 1;
        if (feedItemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, feedItemId);
        }
        // The signal from c_2.a goes to o_2.b together with the Callable.
        final CancellationSignal _cancellationSignal = c_2.a();
        return o_2.b(database, false, _cancellationSignal, new Callable<List<? extends Feed>>() {
            @Override
            public List<? extends Feed> call() {
                // Runs inside the Callable, so the cursor is opened only when o_2.b calls it.
                final Cursor _cursor = c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b_2.e(_cursor, "_id");
                    final int _cursorIndexOfFilterType = b_2.e(_cursor, "filter_type");
                    final int _cursorIndexOfFeatured = b_2.e(_cursor, "featured");
                    final int _cursorIndexOfProgramId = b_2.e(_cursor, "program_id");
                    final int _cursorIndexOfPublishedAt = b_2.e(_cursor, "published_at");
                    final int _cursorIndexOfContentChanel = b_2.e(_cursor, "content_chanel");
                    final int _cursorIndexOfCachedFeed = b_2.e(_cursor, "cached_feed");
                    final int _cursorIndexOfType = b_2.e(_cursor, "type");
                    final int _cursorIndexOfAttributes = b_2.e(_cursor, "attributes");
                    final int _cursorIndexOfFeedItemId = b_2.e(_cursor, "feed_item_id");
                    final int _cursorIndexOfViewedImagesSet = b_2.e(_cursor, "viewedImagesSet");
                    final List<Feed> _result = new ArrayList<Feed>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Feed _item;
                        _item = new Feed();
                        final String _tmpPrimaryKey;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpPrimaryKey = null;
                        } else {
                            _tmpPrimaryKey = _cursor.getString(_cursorIndexOfId);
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
                        final boolean _tmpCachedFeed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCachedFeed);
                        _tmpCachedFeed = _tmp_1 != 0;
                        _item.setCachedFeed(_tmpCachedFeed);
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
                        _item.setAttributes(__converters.attributesFromJson(_tmp_2));
                        final String _tmpFeedItemId;
                        if (_cursor.isNull(_cursorIndexOfFeedItemId)) {
                            _tmpFeedItemId = null;
                        } else {
                            _tmpFeedItemId = _cursor.getString(_cursorIndexOfFeedItemId);
                        }
                        _item.setFeedItemId(_tmpFeedItemId);
                        final Set<Integer> _tmpViewedImagesSet;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfViewedImagesSet)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfViewedImagesSet);
                        }
                        _tmpViewedImagesSet = __converters.integerSetFromString(_tmp_3);
                        _item.setViewedImagesSet(_tmpViewedImagesSet);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement is released in the same finally block as the cursor, so it
                    // serves exactly one run of this Callable.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Looks up one Feed whose _id or feed_item_id equals feedId and returns it inside the LiveData
     * built by database.n().e with the table name feed. Example: feedId "x" matches a row with _id
     * "x" and also a row whose feed_item_id is "x"; with no ORDER BY, which one LIMIT 1 keeps is
     * left to SQLite.
     */
    @Override
    public LiveData<Feed> getFeedLiveData(final String feedId) {
        final String _sql = "SELECT * FROM feed WHERE _id = ? OR feed_item_id = ? LIMIT 1";
        // Two placeholders, both filled with the same feedId, once for _id and once for
        // feed_item_id.
        final m0_2 _statement = m0_2.h(_sql, 2);
        int _argIndex = 1;
        if (feedId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, feedId);
        }
        _argIndex = 2;
        if (feedId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, feedId);
        }
        // The query runs in the Callable, not here; this method only binds the statement and
        // builds the LiveData. The table array lists feed, the only table the query reads.
        return this.database.n().e(new String[] {"feed"}, false, new Callable<Feed>() {
            @Override
            public Feed call() {
                final Cursor _cursor = c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b_2.e(_cursor, "_id");
                    final int _cursorIndexOfFilterType = b_2.e(_cursor, "filter_type");
                    final int _cursorIndexOfFeatured = b_2.e(_cursor, "featured");
                    final int _cursorIndexOfProgramId = b_2.e(_cursor, "program_id");
                    final int _cursorIndexOfPublishedAt = b_2.e(_cursor, "published_at");
                    final int _cursorIndexOfContentChanel = b_2.e(_cursor, "content_chanel");
                    final int _cursorIndexOfCachedFeed = b_2.e(_cursor, "cached_feed");
                    final int _cursorIndexOfType = b_2.e(_cursor, "type");
                    final int _cursorIndexOfAttributes = b_2.e(_cursor, "attributes");
                    final int _cursorIndexOfFeedItemId = b_2.e(_cursor, "feed_item_id");
                    final int _cursorIndexOfViewedImagesSet = b_2.e(_cursor, "viewedImagesSet");
                    final Feed _result;
                    // moveToFirst is false when nothing matched, and then the Callable returns
                    // null instead of a Feed.
                    if (_cursor.moveToFirst()) {
                        _result = new Feed();
                        final String _tmpPrimaryKey;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpPrimaryKey = null;
                        } else {
                            _tmpPrimaryKey = _cursor.getString(_cursorIndexOfId);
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
                        final boolean _tmpCachedFeed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCachedFeed);
                        _tmpCachedFeed = _tmp_1 != 0;
                        _result.setCachedFeed(_tmpCachedFeed);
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
                        _result.setAttributes(__converters.attributesFromJson(_tmp_2));
                        final String _tmpFeedItemId;
                        if (_cursor.isNull(_cursorIndexOfFeedItemId)) {
                            _tmpFeedItemId = null;
                        } else {
                            _tmpFeedItemId = _cursor.getString(_cursorIndexOfFeedItemId);
                        }
                        _result.setFeedItemId(_tmpFeedItemId);
                        final Set<Integer> _tmpViewedImagesSet;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfViewedImagesSet)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfViewedImagesSet);
                        }
                        _tmpViewedImagesSet = __converters.integerSetFromString(_tmp_3);
                        _result.setViewedImagesSet(_tmpViewedImagesSet);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays bound so that any later
                    // call of this Callable can run the same query again.
                    _cursor.close();
                }
            }

            // finalize runs when the garbage collector reclaims this Callable, and only then is
            // the statement released; it is the one place the statement of this query is released.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Builds a pager over rows matching both contentChannel and programId. The statement is bound
     * once here, and the anonymous subclass supplies n, which turns a cursor of such rows into
     * Feed objects. A null for either argument compares with NULL and matches no rows.
     */
    @Override
    public z0_2<Integer, Feed> createSearchPager(String contentChannel,
                                                 String programId) {
        final String _sql = "SELECT * FROM feed WHERE content_chanel = ? AND program_id = ?";
        final m0_2 _statement = m0_2.h(_sql, 2);
        int _argIndex = 1;
        if (contentChannel == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contentChannel);
        }
        _argIndex = 2;
        if (programId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programId);
        }
        // The statement, the database and the table name feed go to the t5.b_2 constructor; rows
        // reach this class only through n.
        return new t5.b_2<Feed>(_statement, database, "feed") {
            @Override
            public List<Feed> n(Cursor cursor) {
                final int _cursorIndexOfId = b_2.e(cursor, "_id");
                final int _cursorIndexOfFilterType = b_2.e(cursor, "filter_type");
                final int _cursorIndexOfFeatured = b_2.e(cursor, "featured");
                final int _cursorIndexOfProgramId = b_2.e(cursor, "program_id");
                final int _cursorIndexOfPublishedAt = b_2.e(cursor, "published_at");
                final int _cursorIndexOfContentChanel = b_2.e(cursor, "content_chanel");
                final int _cursorIndexOfCachedFeed = b_2.e(cursor, "cached_feed");
                final int _cursorIndexOfType = b_2.e(cursor, "type");
                final int _cursorIndexOfAttributes = b_2.e(cursor, "attributes");
                final int _cursorIndexOfFeedItemId = b_2.e(cursor, "feed_item_id");
                final int _cursorIndexOfViewedImagesSet = b_2.e(cursor, "viewedImagesSet");
                final List<Feed> _result = new ArrayList<Feed>(cursor.getCount());
                // Reads from the cursor's current position to its end, building one Feed per row
                // with the same column rules as getFeeds.
                while (cursor.moveToNext()) {
                    final Feed _item;
                    _item = new Feed();
                    final String _tmpPrimaryKey;
                    if (cursor.isNull(_cursorIndexOfId)) {
                        _tmpPrimaryKey = null;
                    } else {
                        _tmpPrimaryKey = cursor.getString(_cursorIndexOfId);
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
                    final boolean _tmpCachedFeed;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfCachedFeed);
                    _tmpCachedFeed = _tmp_1 != 0;
                    _item.setCachedFeed(_tmpCachedFeed);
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
                    _item.setAttributes(__converters.attributesFromJson(_tmp_2));
                    final String _tmpFeedItemId;
                    if (cursor.isNull(_cursorIndexOfFeedItemId)) {
                        _tmpFeedItemId = null;
                    } else {
                        _tmpFeedItemId = cursor.getString(_cursorIndexOfFeedItemId);
                    }
                    _item.setFeedItemId(_tmpFeedItemId);
                    final Set<Integer> _tmpViewedImagesSet;
                    final String _tmp_3;
                    if (cursor.isNull(_cursorIndexOfViewedImagesSet)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = cursor.getString(_cursorIndexOfViewedImagesSet);
                    }
                    _tmpViewedImagesSet = __converters.integerSetFromString(_tmp_3);
                    _item.setViewedImagesSet(_tmpViewedImagesSet);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Same pager shape as createSearchPager, but rows are chosen by filter_type and program_id.
     * Example: ("news", "p1") covers cached and uncached news rows of p1, the same set that
     * saveFeedPage("news", "p1") deletes.
     */
    @Override
    public z0_2<Integer, Feed> createFeedPager(final String filterType,
                                               final String programId) {
        final String _sql = "SELECT * FROM feed WHERE filter_type = ? AND program_id = ?";
        final m0_2 _statement = m0_2.h(_sql, 2);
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
        // Passes the bound statement, the database and the table name feed to t5.b_2; n below
        // reads the rows from each cursor it receives.
        return new t5.b_2<Feed>(_statement, database, "feed") {
            @Override
            public List<Feed> n(Cursor cursor) {
                // Column positions are found by name on each cursor passed in, so they follow
                // whatever column order that cursor has.
                final int _cursorIndexOfId = b_2.e(cursor, "_id");
                final int _cursorIndexOfFilterType = b_2.e(cursor, "filter_type");
                final int _cursorIndexOfFeatured = b_2.e(cursor, "featured");
                final int _cursorIndexOfProgramId = b_2.e(cursor, "program_id");
                final int _cursorIndexOfPublishedAt = b_2.e(cursor, "published_at");
                final int _cursorIndexOfContentChanel = b_2.e(cursor, "content_chanel");
                final int _cursorIndexOfCachedFeed = b_2.e(cursor, "cached_feed");
                final int _cursorIndexOfType = b_2.e(cursor, "type");
                final int _cursorIndexOfAttributes = b_2.e(cursor, "attributes");
                final int _cursorIndexOfFeedItemId = b_2.e(cursor, "feed_item_id");
                final int _cursorIndexOfViewedImagesSet = b_2.e(cursor, "viewedImagesSet");
                final List<Feed> _result = new ArrayList<Feed>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final Feed _item;
                    _item = new Feed();
                    final String _tmpPrimaryKey;
                    if (cursor.isNull(_cursorIndexOfId)) {
                        _tmpPrimaryKey = null;
                    } else {
                        _tmpPrimaryKey = cursor.getString(_cursorIndexOfId);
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
                    final boolean _tmpCachedFeed;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfCachedFeed);
                    _tmpCachedFeed = _tmp_1 != 0;
                    _item.setCachedFeed(_tmpCachedFeed);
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
                    _item.setAttributes(__converters.attributesFromJson(_tmp_2));
                    final String _tmpFeedItemId;
                    if (cursor.isNull(_cursorIndexOfFeedItemId)) {
                        _tmpFeedItemId = null;
                    } else {
                        _tmpFeedItemId = cursor.getString(_cursorIndexOfFeedItemId);
                    }
                    _item.setFeedItemId(_tmpFeedItemId);
                    final Set<Integer> _tmpViewedImagesSet;
                    final String _tmp_3;
                    if (cursor.isNull(_cursorIndexOfViewedImagesSet)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = cursor.getString(_cursorIndexOfViewedImagesSet);
                    }
                    _tmpViewedImagesSet = __converters.integerSetFromString(_tmp_3);
                    _item.setViewedImagesSet(_tmpViewedImagesSet);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Writes no SQL itself: the FeedRepository implementation of replaceFeeds does the work,
     * reached through super inside an l_2 that k0_2.d receives together with the database and the
     * continuation.
     */
    @Override
    public Object replaceFeeds(final List<? extends Feed> feeds, final String filterType,
                               final String programId, d_2<? super w_2> $completion) {
        // Runs the base implementation inside a database transaction.
        return k0_2.d(database, new l_2<d_2<? super w_2>, Object>() {
            @Override
            public Object invoke(d_2<? super w_2> continuation) {
                // Forwards the continuation that k0_2.d passes to invoke, not $completion, so the
                // base method runs under whatever k0_2.d sets up; feeds, filterType and programId
                // are the captured arguments.
                return FeedDao.super.replaceFeeds(feeds, filterType, programId, continuation);
            }
        }, $completion);
    }
}
