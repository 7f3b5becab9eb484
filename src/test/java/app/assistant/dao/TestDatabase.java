package app.assistant.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.robolectric.RuntimeEnvironment;

/** An in-memory database with the tables that the DAOs under test write. */
public class TestDatabase extends RoomDatabase {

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
        db.execSQL("CREATE TABLE `assistant_empty_inbox` (`title` TEXT, `description` TEXT, `icon` TEXT, `action` TEXT, `programId` TEXT, `_id` TEXT PRIMARY KEY NOT NULL)");
    }

    public int count(String sql) {
        try (Cursor cursor = getDatabase().rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
