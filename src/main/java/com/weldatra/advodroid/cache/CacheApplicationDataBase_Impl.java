/*
 * Creates the cache database's three tables each time it opens and hands out its three DAOs. Each
 * DAO is built on its first request and then reused. All three getters lock on this same object,
 * so first calls from several threads still end with one DAO per field.
 */
package com.weldatra.advodroid.cache;

import android.database.sqlite.SQLiteDatabase;

import app.assistant.dao.FeedDaoImpl;
import app.assistant.dao.FeedRepository;
import app.cache.AssistantCacheDao;
import app.cache.AssistantCommandsCacheDao;
import app.cache.AssistantMessageListBase;
import app.cache.ButtonListBase;

/**
 * The in-memory cache database as Room builds it: the assistant's cached lists and commands and a
 * feed table, made when the database opens, and one DAO of each kind per database.
 */
public final class CacheApplicationDataBase_Impl extends CacheApplicationDataBase {
  /**
   * Volatile, so a thread that finds the field non-null in the unlocked check also sees the DAO
   * fully built. The same holds for the two fields below.
   */
  private volatile ButtonListBase commandsDao;

  private volatile AssistantMessageListBase cacheDao;

  private volatile FeedRepository feedDao;

  @Override
  protected void onOpen(SQLiteDatabase db) {
    // IF NOT EXISTS keeps existing tables and their rows on every later open, so a column added to
    // one of these statements never reaches a table that already exists.
    db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_cache` (`_id` TEXT NOT NULL, `list_type` TEXT, `cached_data` TEXT, PRIMARY KEY(`_id`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_commands_cache` (`id` TEXT NOT NULL, `_id` TEXT, `cached_commands_data` TEXT, PRIMARY KEY(`id`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`_id` TEXT NOT NULL, `filter_type` TEXT, `featured` INTEGER, `program_id` TEXT, `published_at` TEXT, `content_chanel` TEXT, `cached_feed` TEXT, `type` TEXT, `attributes` TEXT, `feed_item_id` TEXT, `viewedImagesSet` TEXT, PRIMARY KEY(`_id`))");
  }

  @Override
  public ButtonListBase getDao() {
    // The unlocked check lets every call after the first skip the lock. The second check, made
    // under the lock, stops a thread that was waiting there from building a second DAO.
    if (commandsDao == null) {
      synchronized (this) {
        if (commandsDao == null) {
          commandsDao = new AssistantCommandsCacheDao(this);
        }
      }
    }
    return commandsDao;
  }

  @Override
  public AssistantMessageListBase getTypeDao() {
    if (cacheDao == null) {
      synchronized (this) {
        if (cacheDao == null) {
          cacheDao = new AssistantCacheDao(this);
        }
      }
    }
    return cacheDao;
  }

  @Override
  public FeedRepository getFlagDao() {
    if (feedDao == null) {
      synchronized (this) {
        if (feedDao == null) {
          feedDao = new FeedDaoImpl(this);
        }
      }
    }
    return feedDao;
  }
}
