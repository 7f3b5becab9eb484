/*
 * Stores and loads ContentChannel objects in the Room table contentChannel, extending
 * ContentChannelRepository. The constructor prepares an insert-or-replace adapter, an update
 * adapter keyed by _id and a reusable delete-by-program statement, all on one RoomDatabase. One
 * JsonConverters instance turns four fields into JSON text and back. Blocking writes run the
 * statement once per entity inside a transaction that commits only if none throws. Reads bind the
 * program identifier, plus the channel id for single lookups, into a pooled query and rebuild each
 * ContentChannel column by column. They return a list, Flow, LiveData, single object or suspend
 * result.
 */
package app.assistant.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import app.channels.converters.JsonConverters;

import com.weldatra.advodroid.api.model.channels.ContentChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed DAO for the contentChannel table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentChannelDaoImpl extends ContentChannelRepository {
  // Single database handle behind every transaction, query and observer in this class. The
  // adapters built in the constructor are bound to the same instance, so the statements they run
  // take part in the transactions opened through this field by the write methods.
  public final RoomDatabase __db;

  // Insert-or-replace adapter shared by insertAll, insertRow, insertVarargs, insertArraySuspend
  // and insertListSuspend. It reuses one compiled statement where it can and rebinds all 25
  // columns for each entity before executing it, so every insert path writes rows in exactly the
  // same shape.
  public final EntityInsertionAdapter<ContentChannel> __insertionAdapterOfContentChannel;

  // Update adapter behind updateVarargs, updateArraySuspend and updateAll. Its statement finds the
  // row by the entity's own id, so callers must pass objects whose id is already stored; the other
  // 25 columns are overwritten with whatever the object holds, including nulls.
  public final EntityDeletionOrUpdateAdapter<ContentChannel> __updateAdapterOfContentChannel;

  // Reusable prepared delete for deleteChannels. acquire hands out the cached compiled statement
  // and release gives it back; while it is held, another acquire compiles a separate copy instead
  // of waiting, so a missing release would leave every later call compiling a fresh statement.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByProgram;

  // One converter instance shared by the three binding adapters and every read path. It serializes
  // the list stored in feed_filters, the landing page tabs and both uploaded images to JSON
  // strings on write and parses them back on read, so both directions must stay in step.
  public final JsonConverters __jsonConverters = new JsonConverters();

  // Creates every statement wrapper up front but touches no data; each SQL string is compiled only
  // when a method first acquires it. The RoomDatabase passed in must contain the contentChannel
  // table, because every query here names it directly.
  public ContentChannelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Used by every insert path. INSERT OR REPLACE means that when a new row clashes with an
    // existing one on a uniqueness constraint, the old row is deleted and the new one written, so
    // reinserting a channel overwrites all its columns instead of failing.
    this.__insertionAdapterOfContentChannel = new EntityInsertionAdapter<ContentChannel>(__db) {
      @Override
      public String createQuery() {
        // The 25 column names and the 25 placeholders must stay in the same order as the bind
        // indexes below. A placeholder left without a bind call is stored as NULL, and a bind
        // index beyond the last placeholder fails, so a new column needs both a name here and a
        // bind call.
        return "INSERT OR REPLACE INTO `contentChannel` (`_id`,`name`,`description`,`background_image_url`,`background_color`,`newContent`,`following_status`,`follower_count`,`last_viewed_feed_item_id`,`sort_index`,`last_published_at`,`last_content_published_at`,`canSubmit`,`canPublishAsOwner`,`autoPublish`,`cropped_background_image`,`default`,`feed_filters`,`is_recommended`,`created_at`,`landing_page_tabs`,`uploaded_image`,`cropped_uploaded_image`,`shareable_url`,`programIdentifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentChannel value) {
        // The _id written here is the same value the update statement later matches in its WHERE
        // clause, so whatever id an entity is inserted with is the id updates must carry to reach
        // this row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getBackgroundImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBackgroundImageUrl());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackgroundColor());
        }
        // Booleans are stored as INTEGER 1 or 0. The readers turn any nonzero value back into
        // true, so newContent true is written as 1 and read back as true.
        final int _tmp;
        _tmp = value.getNewContent() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFollowingChannel() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // follower_count has no null branch; the getter's value goes straight to bindLong, so 1500
        // followers is stored as the integer 1500 and read back with getInt.
        stmt.bindLong(8, value.getFollowerCount());
        if (value.getLastViewedFeedItemId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastViewedFeedItemId());
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSortIndex());
        }
        if (value.getLastPublishedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastPublishedAt());
        }
        // The getter keeps its spelling as declared on ContentChannel, while the column it fills
        // is last_content_published_at; the read side pairs the same column with
        // setLastContentPublisedAt.
        if (value.getLastContentPublisedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastContentPublisedAt());
        }
        // canSubmit, canPublishAsOwner and autoPublish follow the same 1/0 rule as the flags
        // above, occupying positions 13, 14 and 15 in the column list.
        final int _tmp_2;
        _tmp_2 = value.canSubmit() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.canPublishAsOwner() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.autoPublish() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        if (value.getCroppedBackgroundImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCroppedBackgroundImageUrl());
        }
        // The `default` column is quoted in backticks in the SQL because default is an SQL
        // keyword; the value bound here is 1 or 0 like the other flags.
        final int _tmp_5;
        _tmp_5 = value.isDefault() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final String _tmp_6;
        // The list returned by getIxreTra is turned into JSON text for feed_filters. When the
        // converter returns null the column gets NULL; otherwise it gets the JSON string, which
        // the readers pass back through stringListFromJson.
        _tmp_6 = __jsonConverters.stringListToJson(value.getIxreTra());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.isRecommended() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        if (value.getCreatedAt() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCreatedAt());
        }
        final String _tmp_8;
        // Landing page tabs are written as JSON text in landing_page_tabs; a null result from the
        // converter leaves the column NULL rather than storing an empty string.
        _tmp_8 = __jsonConverters.landingTabsToJson(value.getLandingPageTabs());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        final String _tmp_9;
        // Both uploaded image fields go through uploadedImageToJson, so columns 22 and 23 hold
        // text in the same format and are read back with the same parsing method.
        _tmp_9 = __jsonConverters.uploadedImageToJson(value.getUploadedImage());
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __jsonConverters.uploadedImageToJson(value.getCroppedUploadedImage());
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_10);
        }
        if (value.getShareableUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getShareableUrl());
        }
        // programIdentifier is the column every read and deleteChannels filter on with an equality
        // test. A channel saved with a null value here is stored as NULL, and because NULL = NULL
        // is not true in SQL, none of those filters will ever match it.
        if (value.getProgramIdentifier() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getProgramIdentifier());
        }
      }
    };
    new EntityInsertionAdapter<ContentChannel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `contentChannel` (`_id`,`name`,`description`,`background_image_url`,`background_color`,`newContent`,`following_status`,`follower_count`,`last_viewed_feed_item_id`,`sort_index`,`last_published_at`,`last_content_published_at`,`canSubmit`,`canPublishAsOwner`,`autoPublish`,`cropped_background_image`,`default`,`feed_filters`,`is_recommended`,`created_at`,`landing_page_tabs`,`uploaded_image`,`cropped_uploaded_image`,`shareable_url`,`programIdentifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentChannel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getBackgroundImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBackgroundImageUrl());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackgroundColor());
        }
        final int _tmp;
        _tmp = value.getNewContent() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFollowingChannel() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getFollowerCount());
        if (value.getLastViewedFeedItemId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastViewedFeedItemId());
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSortIndex());
        }
        if (value.getLastPublishedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastPublishedAt());
        }
        if (value.getLastContentPublisedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastContentPublisedAt());
        }
        final int _tmp_2;
        _tmp_2 = value.canSubmit() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.canPublishAsOwner() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.autoPublish() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        if (value.getCroppedBackgroundImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCroppedBackgroundImageUrl());
        }
        final int _tmp_5;
        _tmp_5 = value.isDefault() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final String _tmp_6;
        _tmp_6 = __jsonConverters.stringListToJson(value.getIxreTra());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.isRecommended() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        if (value.getCreatedAt() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCreatedAt());
        }
        final String _tmp_8;
        _tmp_8 = __jsonConverters.landingTabsToJson(value.getLandingPageTabs());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __jsonConverters.uploadedImageToJson(value.getUploadedImage());
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __jsonConverters.uploadedImageToJson(value.getCroppedUploadedImage());
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_10);
        }
        if (value.getShareableUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getShareableUrl());
        }
        if (value.getProgramIdentifier() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getProgramIdentifier());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<ContentChannel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `contentChannel` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentChannel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Used by updateVarargs and updateArraySuspend. handleMultiple runs this statement once per entity.
    this.__updateAdapterOfContentChannel = new EntityDeletionOrUpdateAdapter<ContentChannel>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT means that if a new value breaks a constraint, this statement's changes
        // are undone and an exception is thrown, which the callers' transactions turn into a
        // rollback of the whole batch. There are 26 placeholders: the 25 SET values, then the id
        // again for the WHERE clause.
        return "UPDATE OR ABORT `contentChannel` SET `_id` = ?,`name` = ?,`description` = ?,`background_image_url` = ?,`background_color` = ?,`newContent` = ?,`following_status` = ?,`follower_count` = ?,`last_viewed_feed_item_id` = ?,`sort_index` = ?,`last_published_at` = ?,`last_content_published_at` = ?,`canSubmit` = ?,`canPublishAsOwner` = ?,`autoPublish` = ?,`cropped_background_image` = ?,`default` = ?,`feed_filters` = ?,`is_recommended` = ?,`created_at` = ?,`landing_page_tabs` = ?,`uploaded_image` = ?,`cropped_uploaded_image` = ?,`shareable_url` = ?,`programIdentifier` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentChannel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getBackgroundImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBackgroundImageUrl());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackgroundColor());
        }
        final int _tmp;
        _tmp = value.getNewContent() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFollowingChannel() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getFollowerCount());
        if (value.getLastViewedFeedItemId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastViewedFeedItemId());
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSortIndex());
        }
        if (value.getLastPublishedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastPublishedAt());
        }
        if (value.getLastContentPublisedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastContentPublisedAt());
        }
        final int _tmp_2;
        _tmp_2 = value.canSubmit() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.canPublishAsOwner() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.autoPublish() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        if (value.getCroppedBackgroundImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCroppedBackgroundImageUrl());
        }
        final int _tmp_5;
        _tmp_5 = value.isDefault() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final String _tmp_6;
        // The feed_filters JSON is regenerated from the object on every update, so a list changed
        // in memory replaces the stored text completely rather than being merged with it.
        _tmp_6 = __jsonConverters.stringListToJson(value.getIxreTra());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.isRecommended() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        if (value.getCreatedAt() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCreatedAt());
        }
        final String _tmp_8;
        _tmp_8 = __jsonConverters.landingTabsToJson(value.getLandingPageTabs());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __jsonConverters.uploadedImageToJson(value.getUploadedImage());
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __jsonConverters.uploadedImageToJson(value.getCroppedUploadedImage());
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_10);
        }
        if (value.getShareableUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getShareableUrl());
        }
        if (value.getProgramIdentifier() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getProgramIdentifier());
        }
        // The WHERE id comes from the same getter as the SET id, so this statement cannot move a
        // row to a new _id. For id "c7" it runs SET _id = 'c7' ... WHERE _id = 'c7'. An entity
        // whose id matches no row changes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getId());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contentChannel";
        return _query;
      }
    };
    // Delete-by-program statement with one placeholder. deleteChannels binds the program
    // identifier, executes it and releases it, so the same compiled statement serves repeated
    // calls.
    this.__preparedStmtOfDeleteByProgram = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contentChannel WHERE programIdentifier = ?";
        return _query;
      }
    };
  }

  // Returns an empty immutable list: no converter class has to be supplied to this DAO from
  // outside, since it creates its own JsonConverters in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends ContentChannel> channel) {
    // Room's guard against running this blocking write from a coroutine that is inside a
    // suspending Room transaction; it throws instead of letting the write run outside that
    // transaction's context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentChannel.insert(channel);
      // Reached only if every insert returned normally; it marks the transaction to commit when
      // endTransaction runs.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs. It commits when the transaction was marked successful and rolls back
      // otherwise, so a failed insert never leaves part of the list written.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChannels(final String programIdentifier) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. If another thread is holding it, acquire compiles a
    // separate copy, so concurrent deletes never share bound arguments.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProgram.acquire();
    int _argIndex = 1;
    if (programIdentifier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programIdentifier);
    }
    // Binding happens before the transaction opens; only the execution runs inside it, so a
    // failure during the delete rolls back and still reaches the release below.
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by executeUpdateDelete but not used; deleting for a
      // program that has no channels is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, in the finally block, so the statement goes back for reuse
      // even when the delete throws; skipping this would make later calls compile new copies.
      __preparedStmtOfDeleteByProgram.release(_stmt);
    }
  }

  @Override
  public List<ContentChannel> getChannelsList(final String programIdentifier) {
    final String _sql = "SELECT * FROM contentChannel WHERE programIdentifier = ?";
    // Takes a pooled query object sized for one argument. The release in the finally block returns
    // it to the pool, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (programIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programIdentifier);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread. false means the cursor is not copied into memory first, and null
    // means no cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query rather than once per row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of these
      // names, so every column written by the adapters must exist in the schema.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
      final int _cursorIndexOfNewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "newContent");
      final int _cursorIndexOfIsFollowingChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "following_status");
      final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
      final int _cursorIndexOfLastViewedFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_feed_item_id");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
      final int _cursorIndexOfLastPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_published_at");
      final int _cursorIndexOfLastContentPublisedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_content_published_at");
      final int _cursorIndexOfCanSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "canSubmit");
      final int _cursorIndexOfCanPublishAsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "canPublishAsOwner");
      final int _cursorIndexOfAutoPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPublish");
      final int _cursorIndexOfCroppedBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_background_image");
      // The lookup uses the bare name default; only the write statements need backticks around it,
      // because there it appears inside SQL.
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      // feed_filters is read into the index named after IxreTra, the property it fills via
      // setIxreTra further down.
      final int _cursorIndexOfIxreTra = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_filters");
      final int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommended");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLandingPageTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "landing_page_tabs");
      final int _cursorIndexOfUploadedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded_image");
      final int _cursorIndexOfCroppedUploadedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_uploaded_image");
      final int _cursorIndexOfShareableUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareable_url");
      final int _cursorIndexOfProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "programIdentifier");
      // getCount sizes the list up front so it does not grow while being filled.
      final List<ContentChannel> _result = new ArrayList<ContentChannel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop
      // runs zero times for an empty result.
      while(_cursor.moveToNext()) {
        final ContentChannel _item;
        // Each row gets a fresh ContentChannel filled through setters; no object is shared between
        // rows, so callers can change one item without affecting another.
        _item = new ContentChannel();
        final String _tmp;
        // isNull is checked before getString so a SQL NULL becomes a Java null in the object; the
        // same pattern repeats for every nullable text column below.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
        }
        _item.setBackgroundImageUrl(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        _item.setBackgroundColor(_tmp_4);
        final boolean _tmp_5;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfNewContent);
        // Integer flag back to boolean: 0 gives false, while 1 or any other nonzero value gives
        // true, mirroring the 1/0 written by the adapters.
        _tmp_5 = _tmp_6 != 0;
        _item.setNewContent(_tmp_5);
        final boolean _tmp_7;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsFollowingChannel);
        _tmp_7 = _tmp_8 != 0;
        _item.setFollowingChannel(_tmp_7);
        // follower_count is copied straight from getInt with no null check, the counterpart of the
        // unconditional bindLong on the write side.
        _item.setFollowerCount(_cursor.getInt(_cursorIndexOfFollowerCount));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLastViewedFeedItemId)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfLastViewedFeedItemId);
        }
        _item.setLastViewedFeedItemId(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSortIndex)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfSortIndex);
        }
        _item.setSortIndex(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfLastPublishedAt)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfLastPublishedAt);
        }
        _item.setLastPublishedAt(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfLastContentPublisedAt)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfLastContentPublisedAt);
        }
        _item.setLastContentPublisedAt(_tmp_12);
        final boolean _tmp_13;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfCanSubmit);
        _tmp_13 = _tmp_14 != 0;
        _item.setCanSubmit(_tmp_13);
        final boolean _tmp_15;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfCanPublishAsOwner);
        _tmp_15 = _tmp_16 != 0;
        _item.setCanPublishAsOwner(_tmp_15);
        final boolean _tmp_17;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfAutoPublish);
        _tmp_17 = _tmp_18 != 0;
        _item.setAutoPublish(_tmp_17);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfCroppedBackgroundImageUrl)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfCroppedBackgroundImageUrl);
        }
        _item.setCroppedBackgroundImageUrl(_tmp_19);
        final boolean _tmp_20;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmp_20 = _tmp_21 != 0;
        _item.setDefault(_tmp_20);
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfIxreTra)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfIxreTra);
        }
        // The feed_filters text, or null when the column is NULL, is handed to stringListFromJson,
        // and its result is what setIxreTra receives; what a null input produces is decided inside
        // JsonConverters.
        _item.setIxreTra(__jsonConverters.stringListFromJson(_tmp_23));
        final boolean _tmp_24;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfIsRecommended);
        _tmp_24 = _tmp_25 != 0;
        _item.setRecommended(_tmp_24);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmp_26);
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfLandingPageTabs)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfLandingPageTabs);
        }
        // Landing page tabs are parsed from their JSON text the same way, with a NULL column
        // passed on to the converter as null.
        _item.setLandingPageTabs(__jsonConverters.landingTabsFromJson(_tmp_28));
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfUploadedImage)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfUploadedImage);
        }
        _item.setUploadedImage(__jsonConverters.uploadedImageFromJson(_tmp_30));
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfCroppedUploadedImage)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfCroppedUploadedImage);
        }
        // The cropped uploaded image shares uploadedImageFromJson with the uploaded image above,
        // matching the shared serializer used when writing.
        _item.setCroppedUploadedImage(__jsonConverters.uploadedImageFromJson(_tmp_32));
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfShareableUrl)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfShareableUrl);
        }
        _item.setShareableUrl(_tmp_33);
        final String _tmp_34;
        if (_cursor.isNull(_cursorIndexOfProgramIdentifier)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getString(_cursorIndexOfProgramIdentifier);
        }
        // programIdentifier is read back too, so each returned item carries the program it was
        // filtered by.
        _item.setProgramIdentifier(_tmp_34);
        _result.add(_item);
      }
      // Returned after the loop has read every row; the finally block below still runs before the
      // caller receives the list.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<ContentChannel>> getChannelsFlow(final String programIdentifier) {
    final String _sql = "SELECT * FROM contentChannel WHERE programIdentifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (programIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programIdentifier);
    }
    // false selects Room's query dispatcher. The table array is what the flow watches: writes to
    // any other table do not trigger a rerun, while any write to contentChannel does, even one
    // touching another program.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"contentChannel"}, new Callable<List<ContentChannel>>() {
      @Override
      public List<ContentChannel> call() {
        // Each emission opens and closes its own cursor, while the bound query object is kept for
        // the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
          final int _cursorIndexOfNewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "newContent");
          final int _cursorIndexOfIsFollowingChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "following_status");
          final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
          final int _cursorIndexOfLastViewedFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_feed_item_id");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfLastPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_published_at");
          final int _cursorIndexOfLastContentPublisedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_content_published_at");
          final int _cursorIndexOfCanSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "canSubmit");
          final int _cursorIndexOfCanPublishAsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "canPublishAsOwner");
          final int _cursorIndexOfAutoPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPublish");
          final int _cursorIndexOfCroppedBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_background_image");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
          final int _cursorIndexOfIxreTra = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_filters");
          final int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommended");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLandingPageTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "landing_page_tabs");
          final int _cursorIndexOfUploadedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded_image");
          final int _cursorIndexOfCroppedUploadedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_uploaded_image");
          final int _cursorIndexOfShareableUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareable_url");
          final int _cursorIndexOfProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "programIdentifier");
          // A new ArrayList is built on every rerun, so each emission is a separate list instance
          // rather than one list mutated in place.
          final List<ContentChannel> _result = new ArrayList<ContentChannel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContentChannel _item;
            _item = new ContentChannel();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            _item.setBackgroundImageUrl(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            _item.setBackgroundColor(_tmp_4);
            final boolean _tmp_5;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNewContent);
            _tmp_5 = _tmp_6 != 0;
            _item.setNewContent(_tmp_5);
            final boolean _tmp_7;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsFollowingChannel);
            _tmp_7 = _tmp_8 != 0;
            _item.setFollowingChannel(_tmp_7);
            _item.setFollowerCount(_cursor.getInt(_cursorIndexOfFollowerCount));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLastViewedFeedItemId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLastViewedFeedItemId);
            }
            _item.setLastViewedFeedItemId(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSortIndex);
            }
            _item.setSortIndex(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLastPublishedAt)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLastPublishedAt);
            }
            _item.setLastPublishedAt(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastContentPublisedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfLastContentPublisedAt);
            }
            _item.setLastContentPublisedAt(_tmp_12);
            final boolean _tmp_13;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfCanSubmit);
            _tmp_13 = _tmp_14 != 0;
            _item.setCanSubmit(_tmp_13);
            final boolean _tmp_15;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfCanPublishAsOwner);
            _tmp_15 = _tmp_16 != 0;
            _item.setCanPublishAsOwner(_tmp_15);
            final boolean _tmp_17;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfAutoPublish);
            _tmp_17 = _tmp_18 != 0;
            _item.setAutoPublish(_tmp_17);
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfCroppedBackgroundImageUrl)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfCroppedBackgroundImageUrl);
            }
            _item.setCroppedBackgroundImageUrl(_tmp_19);
            final boolean _tmp_20;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmp_20 = _tmp_21 != 0;
            _item.setDefault(_tmp_20);
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfIxreTra)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfIxreTra);
            }
            // The same converter instance as the write side parses feed_filters here, on whichever
            // thread the flow runs the query.
            _item.setIxreTra(__jsonConverters.stringListFromJson(_tmp_23));
            final boolean _tmp_24;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsRecommended);
            _tmp_24 = _tmp_25 != 0;
            _item.setRecommended(_tmp_24);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmp_26);
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfLandingPageTabs)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfLandingPageTabs);
            }
            _item.setLandingPageTabs(__jsonConverters.landingTabsFromJson(_tmp_28));
            final String _tmp_30;
            if (_cursor.isNull(_cursorIndexOfUploadedImage)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(_cursorIndexOfUploadedImage);
            }
            _item.setUploadedImage(__jsonConverters.uploadedImageFromJson(_tmp_30));
            final String _tmp_32;
            if (_cursor.isNull(_cursorIndexOfCroppedUploadedImage)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(_cursorIndexOfCroppedUploadedImage);
            }
            _item.setCroppedUploadedImage(__jsonConverters.uploadedImageFromJson(_tmp_32));
            final String _tmp_33;
            if (_cursor.isNull(_cursorIndexOfShareableUrl)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getString(_cursorIndexOfShareableUrl);
            }
            _item.setShareableUrl(_tmp_33);
            final String _tmp_34;
            if (_cursor.isNull(_cursorIndexOfProgramIdentifier)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getString(_cursorIndexOfProgramIdentifier);
            }
            _item.setProgramIdentifier(_tmp_34);
            _result.add(_item);
          }
          // An empty table or no matching row emits an empty list, not null.
          return _result;
        } finally {
          // Only the cursor is closed here; the pooled query must stay usable for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released when this callable is finalized by the garbage collector,
        // because it has to outlive every rerun of the flow rather than a single call.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ContentChannel>> getLiveChannels(final String programIdentifier) {
    final String _sql = "SELECT * FROM contentChannel WHERE programIdentifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (programIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programIdentifier);
    }
    // false makes the tracker run the callable on Room's query executor, not the caller's thread;
    // only contentChannel is watched.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contentChannel"}, false, new Callable<List<ContentChannel>>() {
      @Override
      public List<ContentChannel> call() {
        // Each run queries with the statement bound above, so the programIdentifier stays fixed
        // for the lifetime of this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
          final int _cursorIndexOfNewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "newContent");
          final int _cursorIndexOfIsFollowingChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "following_status");
          final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
          final int _cursorIndexOfLastViewedFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_feed_item_id");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfLastPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_published_at");
          final int _cursorIndexOfLastContentPublisedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_content_published_at");
          final int _cursorIndexOfCanSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "canSubmit");
          final int _cursorIndexOfCanPublishAsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "canPublishAsOwner");
          final int _cursorIndexOfAutoPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPublish");
          final int _cursorIndexOfCroppedBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_background_image");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
          final int _cursorIndexOfIxreTra = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_filters");
          final int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommended");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLandingPageTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "landing_page_tabs");
          final int _cursorIndexOfUploadedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded_image");
          final int _cursorIndexOfCroppedUploadedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_uploaded_image");
          final int _cursorIndexOfShareableUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareable_url");
          final int _cursorIndexOfProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "programIdentifier");
          final List<ContentChannel> _result = new ArrayList<ContentChannel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContentChannel _item;
            _item = new ContentChannel();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            _item.setBackgroundImageUrl(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            _item.setBackgroundColor(_tmp_4);
            final boolean _tmp_5;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNewContent);
            _tmp_5 = _tmp_6 != 0;
            _item.setNewContent(_tmp_5);
            final boolean _tmp_7;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsFollowingChannel);
            _tmp_7 = _tmp_8 != 0;
            _item.setFollowingChannel(_tmp_7);
            // Mapping of every column here matches getChannelsList and the Flow version, so a
            // column change has to be made in all read paths alike.
            _item.setFollowerCount(_cursor.getInt(_cursorIndexOfFollowerCount));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLastViewedFeedItemId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLastViewedFeedItemId);
            }
            _item.setLastViewedFeedItemId(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSortIndex);
            }
            _item.setSortIndex(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLastPublishedAt)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLastPublishedAt);
            }
            _item.setLastPublishedAt(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastContentPublisedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfLastContentPublisedAt);
            }
            _item.setLastContentPublisedAt(_tmp_12);
            final boolean _tmp_13;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfCanSubmit);
            _tmp_13 = _tmp_14 != 0;
            _item.setCanSubmit(_tmp_13);
            final boolean _tmp_15;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfCanPublishAsOwner);
            _tmp_15 = _tmp_16 != 0;
            _item.setCanPublishAsOwner(_tmp_15);
            final boolean _tmp_17;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfAutoPublish);
            _tmp_17 = _tmp_18 != 0;
            _item.setAutoPublish(_tmp_17);
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfCroppedBackgroundImageUrl)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfCroppedBackgroundImageUrl);
            }
            _item.setCroppedBackgroundImageUrl(_tmp_19);
            final boolean _tmp_20;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmp_20 = _tmp_21 != 0;
            _item.setDefault(_tmp_20);
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfIxreTra)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfIxreTra);
            }
            _item.setIxreTra(__jsonConverters.stringListFromJson(_tmp_23));
            final boolean _tmp_24;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsRecommended);
            _tmp_24 = _tmp_25 != 0;
            _item.setRecommended(_tmp_24);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmp_26);
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfLandingPageTabs)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfLandingPageTabs);
            }
            _item.setLandingPageTabs(__jsonConverters.landingTabsFromJson(_tmp_28));
            final String _tmp_30;
            if (_cursor.isNull(_cursorIndexOfUploadedImage)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(_cursorIndexOfUploadedImage);
            }
            _item.setUploadedImage(__jsonConverters.uploadedImageFromJson(_tmp_30));
            final String _tmp_32;
            if (_cursor.isNull(_cursorIndexOfCroppedUploadedImage)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(_cursorIndexOfCroppedUploadedImage);
            }
            _item.setCroppedUploadedImage(__jsonConverters.uploadedImageFromJson(_tmp_32));
            final String _tmp_33;
            if (_cursor.isNull(_cursorIndexOfShareableUrl)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getString(_cursorIndexOfShareableUrl);
            }
            _item.setShareableUrl(_tmp_33);
            final String _tmp_34;
            if (_cursor.isNull(_cursorIndexOfProgramIdentifier)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getString(_cursorIndexOfProgramIdentifier);
            }
            _item.setProgramIdentifier(_tmp_34);
            _result.add(_item);
          }
          // Delivered to observers as a new list on each run; no matching row gives an empty list.
          return _result;
        } finally {
          // Only the cursor is closed; the pooled query stays bound for later reruns.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only when this callable is finalized, for the same reason as in the Flow
        // version.
        _statement.release();
      }
    });
  }

  @Override
  public ContentChannel getChannel(final String channelId, final String programIdentifier) {
    final String _sql = "SELECT * FROM contentChannel WHERE _id = ? AND  programIdentifier = ?";
    // Pool entry sized for two arguments, bound left to right: channelId at index 1 and
    // programIdentifier at index 2, matching the placeholder order in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (programIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programIdentifier);
    }
    // Same guard as in the blocking writes, here before a blocking read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
      final int _cursorIndexOfNewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "newContent");
      final int _cursorIndexOfIsFollowingChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "following_status");
      final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
      final int _cursorIndexOfLastViewedFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_feed_item_id");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
      final int _cursorIndexOfLastPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_published_at");
      final int _cursorIndexOfLastContentPublisedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_content_published_at");
      final int _cursorIndexOfCanSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "canSubmit");
      final int _cursorIndexOfCanPublishAsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "canPublishAsOwner");
      final int _cursorIndexOfAutoPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPublish");
      final int _cursorIndexOfCroppedBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_background_image");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfIxreTra = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_filters");
      final int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommended");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLandingPageTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "landing_page_tabs");
      final int _cursorIndexOfUploadedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded_image");
      final int _cursorIndexOfCroppedUploadedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_uploaded_image");
      final int _cursorIndexOfShareableUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareable_url");
      final int _cursorIndexOfProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "programIdentifier");
      final ContentChannel _result;
      // Only the first row is mapped. If several rows matched, which one comes first is not fixed
      // by the query and the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ContentChannel();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
        }
        _result.setBackgroundImageUrl(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        _result.setBackgroundColor(_tmp_4);
        final boolean _tmp_5;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfNewContent);
        _tmp_5 = _tmp_6 != 0;
        _result.setNewContent(_tmp_5);
        final boolean _tmp_7;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsFollowingChannel);
        _tmp_7 = _tmp_8 != 0;
        _result.setFollowingChannel(_tmp_7);
        // Follower count, flags and strings are mapped exactly as in the list reads, so a single
        // lookup returns the same field values a list would.
        _result.setFollowerCount(_cursor.getInt(_cursorIndexOfFollowerCount));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLastViewedFeedItemId)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfLastViewedFeedItemId);
        }
        _result.setLastViewedFeedItemId(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSortIndex)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfSortIndex);
        }
        _result.setSortIndex(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfLastPublishedAt)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfLastPublishedAt);
        }
        _result.setLastPublishedAt(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfLastContentPublisedAt)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfLastContentPublisedAt);
        }
        _result.setLastContentPublisedAt(_tmp_12);
        final boolean _tmp_13;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfCanSubmit);
        _tmp_13 = _tmp_14 != 0;
        _result.setCanSubmit(_tmp_13);
        final boolean _tmp_15;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfCanPublishAsOwner);
        _tmp_15 = _tmp_16 != 0;
        _result.setCanPublishAsOwner(_tmp_15);
        final boolean _tmp_17;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfAutoPublish);
        _tmp_17 = _tmp_18 != 0;
        _result.setAutoPublish(_tmp_17);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfCroppedBackgroundImageUrl)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfCroppedBackgroundImageUrl);
        }
        _result.setCroppedBackgroundImageUrl(_tmp_19);
        final boolean _tmp_20;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmp_20 = _tmp_21 != 0;
        _result.setDefault(_tmp_20);
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfIxreTra)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfIxreTra);
        }
        // feed_filters is parsed here with the same converter as the list reads, so a malformed
        // stored string affects both paths alike.
        _result.setIxreTra(__jsonConverters.stringListFromJson(_tmp_23));
        final boolean _tmp_24;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfIsRecommended);
        _tmp_24 = _tmp_25 != 0;
        _result.setRecommended(_tmp_24);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(_tmp_26);
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfLandingPageTabs)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfLandingPageTabs);
        }
        _result.setLandingPageTabs(__jsonConverters.landingTabsFromJson(_tmp_28));
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfUploadedImage)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfUploadedImage);
        }
        _result.setUploadedImage(__jsonConverters.uploadedImageFromJson(_tmp_30));
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfCroppedUploadedImage)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfCroppedUploadedImage);
        }
        _result.setCroppedUploadedImage(__jsonConverters.uploadedImageFromJson(_tmp_32));
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfShareableUrl)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfShareableUrl);
        }
        _result.setShareableUrl(_tmp_33);
        final String _tmp_34;
        if (_cursor.isNull(_cursorIndexOfProgramIdentifier)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getString(_cursorIndexOfProgramIdentifier);
        }
        _result.setProgramIdentifier(_tmp_34);
      } else {
        // No matching row: the method returns null rather than throwing.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed and pooled query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getChannelSuspend(final String channelId, final String programIdentifier,
      final Continuation<? super ContentChannel> $completion) {
    final String _sql = "SELECT * FROM contentChannel WHERE _id = ? AND  programIdentifier = ?";
    // Both arguments are bound before execute is called, so the callable only reads the already
    // bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (programIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programIdentifier);
    }
    // A cancellation signal is created here and handed to execute together with the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false selects Room's query dispatcher for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContentChannel>() {
      @Override
      public ContentChannel call() {
        // Runs on the dispatcher chosen by execute, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_url");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
          final int _cursorIndexOfNewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "newContent");
          final int _cursorIndexOfIsFollowingChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "following_status");
          final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
          final int _cursorIndexOfLastViewedFeedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_feed_item_id");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
          final int _cursorIndexOfLastPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_published_at");
          final int _cursorIndexOfLastContentPublisedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_content_published_at");
          final int _cursorIndexOfCanSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "canSubmit");
          final int _cursorIndexOfCanPublishAsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "canPublishAsOwner");
          final int _cursorIndexOfAutoPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPublish");
          final int _cursorIndexOfCroppedBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_background_image");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
          final int _cursorIndexOfIxreTra = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_filters");
          final int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommended");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLandingPageTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "landing_page_tabs");
          final int _cursorIndexOfUploadedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded_image");
          final int _cursorIndexOfCroppedUploadedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cropped_uploaded_image");
          final int _cursorIndexOfShareableUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareable_url");
          final int _cursorIndexOfProgramIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "programIdentifier");
          final ContentChannel _result;
          // As in getChannel, only the first matching row is mapped and later rows are skipped.
          if(_cursor.moveToFirst()) {
            _result = new ContentChannel();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            _result.setBackgroundImageUrl(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            _result.setBackgroundColor(_tmp_4);
            final boolean _tmp_5;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNewContent);
            _tmp_5 = _tmp_6 != 0;
            _result.setNewContent(_tmp_5);
            final boolean _tmp_7;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsFollowingChannel);
            _tmp_7 = _tmp_8 != 0;
            _result.setFollowingChannel(_tmp_7);
            _result.setFollowerCount(_cursor.getInt(_cursorIndexOfFollowerCount));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLastViewedFeedItemId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLastViewedFeedItemId);
            }
            _result.setLastViewedFeedItemId(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSortIndex);
            }
            _result.setSortIndex(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLastPublishedAt)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLastPublishedAt);
            }
            _result.setLastPublishedAt(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastContentPublisedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfLastContentPublisedAt);
            }
            _result.setLastContentPublisedAt(_tmp_12);
            final boolean _tmp_13;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfCanSubmit);
            _tmp_13 = _tmp_14 != 0;
            _result.setCanSubmit(_tmp_13);
            final boolean _tmp_15;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfCanPublishAsOwner);
            _tmp_15 = _tmp_16 != 0;
            _result.setCanPublishAsOwner(_tmp_15);
            final boolean _tmp_17;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfAutoPublish);
            _tmp_17 = _tmp_18 != 0;
            _result.setAutoPublish(_tmp_17);
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfCroppedBackgroundImageUrl)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfCroppedBackgroundImageUrl);
            }
            _result.setCroppedBackgroundImageUrl(_tmp_19);
            final boolean _tmp_20;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmp_20 = _tmp_21 != 0;
            _result.setDefault(_tmp_20);
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfIxreTra)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfIxreTra);
            }
            _result.setIxreTra(__jsonConverters.stringListFromJson(_tmp_23));
            final boolean _tmp_24;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsRecommended);
            _tmp_24 = _tmp_25 != 0;
            _result.setRecommended(_tmp_24);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(_tmp_26);
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfLandingPageTabs)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfLandingPageTabs);
            }
            _result.setLandingPageTabs(__jsonConverters.landingTabsFromJson(_tmp_28));
            final String _tmp_30;
            if (_cursor.isNull(_cursorIndexOfUploadedImage)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(_cursorIndexOfUploadedImage);
            }
            _result.setUploadedImage(__jsonConverters.uploadedImageFromJson(_tmp_30));
            final String _tmp_32;
            if (_cursor.isNull(_cursorIndexOfCroppedUploadedImage)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(_cursorIndexOfCroppedUploadedImage);
            }
            _result.setCroppedUploadedImage(__jsonConverters.uploadedImageFromJson(_tmp_32));
            final String _tmp_33;
            if (_cursor.isNull(_cursorIndexOfShareableUrl)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getString(_cursorIndexOfShareableUrl);
            }
            _result.setShareableUrl(_tmp_33);
            final String _tmp_34;
            if (_cursor.isNull(_cursorIndexOfProgramIdentifier)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getString(_cursorIndexOfProgramIdentifier);
            }
            _result.setProgramIdentifier(_tmp_34);
          } else {
            // An absent row resumes the caller with null.
            _result = null;
          }
          return _result;
        } finally {
          // Unlike the Flow and LiveData callables, this one releases the pooled query in its own
          // finally block, because it runs exactly once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public void insertChannels(final List<ContentChannel> list, final String programIdentifier) {
    __db.beginTransaction();
    try {
      // Transactions on the same database nest, so writes this call makes on this thread join the
      // transaction opened above rather than committing one by one.
      super.insertChannels(list, programIdentifier);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVarargs(final ContentChannel... channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContentChannel.handleMultiple(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateArraySuspend(final ContentChannel[] channel,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfContentChannel.handleMultiple(channel);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin no-value result the continuation resumes with once the
          // transaction has been marked successful.
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction even when an update throws; without setTransactionSuccessful
          // having run, that rolls back every row in the array.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Repository's other writes, in the same form as the ones above.
  @Override
  public long insertRow(final ContentChannel obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the entity, executes the statement once and returns
      // executeInsert's row id.
      long _result = __insertionAdapterOfContentChannel.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertVarargs(final ContentChannel... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentChannel.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertArraySuspend(final ContentChannel[] obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __insertionAdapterOfContentChannel.insert(obj);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object insertListSuspend(final List<? extends ContentChannel> obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __insertionAdapterOfContentChannel.insert(obj);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public void updateAll(final List<? extends ContentChannel> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContentChannel.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
