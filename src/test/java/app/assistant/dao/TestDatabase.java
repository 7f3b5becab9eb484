/*
 * Provides a Room database for DAO tests that lives only in memory, so each call to open starts
 * from empty tables and no rows carry over between tests. Tables are created by raw SQL when the
 * connection opens. The count method lets tests check row totals directly instead of through a
 * DAO.
 */
package app.assistant.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.robolectric.RuntimeEnvironment;

/** An in-memory database with the tables that the DAOs under test write. */
public class TestDatabase extends RoomDatabase {

    /**
     * allowMainThreadQueries is needed because Robolectric runs tests on the main thread, where
     * Room otherwise rejects queries with an IllegalStateException. A test that wants Room's
     * main-thread check builds its own instance without this option.
     */
    public static TestDatabase open() {
        return Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TestDatabase.class)
                .allowMainThreadQueries().build();
    }

    @Override
    protected void onOpen(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE `assistant_deeplinks_redux` (`route` TEXT, `endpoint` TEXT, `type` TEXT, `programId` TEXT, `_id` TEXT PRIMARY KEY NOT NULL)");
        db.execSQL("CREATE TABLE `jobs` (`tag` TEXT PRIMARY KEY NOT NULL, `jobType` TEXT, `linkUri` TEXT, `contentUri` TEXT, `submitContentModel` TEXT)");
        db.execSQL("CREATE TABLE `assistant_cache` (`_id` TEXT PRIMARY KEY NOT NULL, `list_type` TEXT, `cached_data` TEXT)");
        db.execSQL("CREATE TABLE `assistant_commands_cache` (`id` TEXT PRIMARY KEY NOT NULL, `_id` TEXT, `cached_commands_data` TEXT)");
        db.execSQL("CREATE TABLE `programs` (`idSlug` TEXT PRIMARY KEY NOT NULL, `id` TEXT, `slug` TEXT, `program` TEXT, `logged` INTEGER NOT NULL, `currentProgram` INTEGER NOT NULL)");
        // Columns listed without a type have no SQLite affinity and keep values in whatever form
        // they are bound.
        db.execSQL("CREATE TABLE `contentChannel` (`_id` TEXT PRIMARY KEY NOT NULL, `name`, `description`, `background_image_url`, `background_color`, `newContent`, `following_status`, `follower_count`, `last_viewed_feed_item_id`, `sort_index`, `last_published_at`, `last_content_published_at`, `canSubmit`, `canPublishAsOwner`, `autoPublish`, `cropped_background_image`, `default`, `feed_filters`, `is_recommended`, `created_at`, `landing_page_tabs`, `uploaded_image`, `cropped_uploaded_image`, `shareable_url`, `programIdentifier`)");
        db.execSQL("CREATE TABLE `assistant_bootstrap` (`_id` TEXT NOT NULL, `bootstrapType` TEXT, `bootstrapData` TEXT, `order` INTEGER NOT NULL, `programId` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE `assistant_actions` (`_id` TEXT NOT NULL, `programId` TEXT, `action` TEXT, `endpoint` TEXT, `method` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE `stickers` (`_id` TEXT NOT NULL, `programId` TEXT, `type` TEXT, `attributes` TEXT, PRIMARY KEY(`_id`, `programId`))");
        db.execSQL("CREATE TABLE `tlc_data` (`_id` TEXT NOT NULL, `programId` TEXT, `integrationType` TEXT, `title` TEXT, `description` TEXT, `imageUrl` TEXT, `buttons` TEXT, `actionButton` TEXT, `channels` TEXT, `linkToAssistant` INTEGER NOT NULL, `publishedAt` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE `profiles` (`user_id` TEXT NOT NULL, `profile` TEXT, PRIMARY KEY(`user_id`))");
        db.execSQL("CREATE TABLE `assistant_empty_inbox` (`title` TEXT, `description` TEXT, `icon` TEXT, `action` TEXT, `programId` TEXT, `_id` TEXT PRIMARY KEY NOT NULL)");
    }

    /**
     * Returns the integer in the first column of the first row, so it is meant for queries like
     * SELECT COUNT(*) that always yield one row. On an empty result moveToFirst fails and getInt
     * throws. Try-with-resources closes the cursor either way.
     */
    public int count(String sql) {
        try (Cursor cursor = getDatabase().rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
