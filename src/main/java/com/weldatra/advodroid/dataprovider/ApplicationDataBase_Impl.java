/*
 * Creates fourteen tables each time the app database opens and hands out fourteen DAOs, each built
 * on its first request and then reused. Every getter uses the same double-checked pattern on a
 * volatile field and locks on this object, so first calls from several threads still end with one
 * DAO per field. The DAO from getSearchDao is built on top of the feed DAO, so asking for it also
 * creates that one.
 */
package com.weldatra.advodroid.dataprovider;

import android.database.sqlite.SQLiteDatabase;

import app.assistant.dao.AssetButtonRepository;
import app.assistant.dao.AssetButtonDaoImpl;
import app.assistant.dao.AssistantActionRepository;
import app.assistant.dao.AssistantActionDaoImpl;
import app.assistant.dao.AssistantBootStrapRepository;
import app.assistant.dao.AssistantBootStrapDaoImpl;
import app.assistant.dao.AssistantDeeplinkRepository;
import app.assistant.dao.AssistantDeeplinkRouteDaoImpl;
import app.assistant.dao.AssistantEmptyInboxDaoImpl;
import app.assistant.dao.AssistantEmptyInboxRepository;
import app.assistant.dao.ContentChannelDaoImpl;
import app.assistant.dao.ContentChannelRepository;
import app.assistant.dao.FeatureFlagDaoImpl;
import app.assistant.dao.FeatureFlagRepository;
import app.assistant.dao.FeedDaoImpl;
import app.assistant.dao.FeedRepository;
import app.assistant.dao.FeedSyncDao;
import app.assistant.dao.ItemSource;
import app.assistant.dao.ProfileDao;
import app.assistant.dao.ProgramDaoImpl;
import app.assistant.dao.ProgramRepository;
import app.assistant.dao.StickerRepository;
import app.assistant.dao.StickerDaoImpl;
import app.assistant.dao.TlcRepository;
import app.assistant.dao.TlcDaoImpl;
import app.assistant.dao.UploadContentJobDao;
import app.assistant.dao.UploadContentJobDaoImpl;

/**
 * The app database as Room builds it: the tables of its DAOs, made when the database opens, at
 * schema version 23, and one DAO of each kind per database.
 */
public final class ApplicationDataBase_Impl extends ApplicationDataBase {
  /**
   * Volatile, so the unlocked null check in the getters never sees a half-built DAO. The same
   * holds for every field below.
   */
  private volatile ProgramRepository programDao;

  private volatile UploadContentJobDao uploadContentJobDao;

  private volatile FeatureFlagRepository featureFlagDao;

  private volatile FeedRepository feedDao;

  private volatile FeedSyncDao feedSyncDao;

  private volatile ContentChannelRepository contentChannelDao;

  private volatile AssistantEmptyInboxRepository emptyInboxDao;

  private volatile AssistantDeeplinkRepository deeplinkDao;

  private volatile ItemSource profileDao;

  private volatile AssistantBootStrapRepository bootstrapDao;

  private volatile AssistantActionRepository actionDao;

  private volatile AssetButtonRepository assetButtonDao;

  private volatile StickerRepository stickerDao;

  private volatile TlcRepository tlcDao;

  @Override
  protected int getSchemaVersion() {
    return 23;
  }

  @Override
  protected void onOpen(SQLiteDatabase db) {
    // IF NOT EXISTS leaves an existing table as it is, so a column added to any statement here
    // never reaches a database that already has that table.
    db.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`idSlug` TEXT NOT NULL, `id` TEXT, `slug` TEXT, `program` TEXT, `logged` INTEGER NOT NULL, `currentProgram` INTEGER NOT NULL, PRIMARY KEY(`idSlug`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `jobs` (`tag` TEXT NOT NULL, `jobType` TEXT, `linkUri` TEXT, `contentUri` TEXT, `submitContentModel` TEXT, PRIMARY KEY(`tag`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `featureFlags` (`primaryKey` TEXT NOT NULL, `id` TEXT, `type` TEXT, `programIdentifier` TEXT, `key` TEXT, `value` TEXT, `programId` TEXT, PRIMARY KEY(`primaryKey`))");
    // This has the same definition as the cache database's feed table, and FeedDaoImpl is built
    // over both databases.
    db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`_id` TEXT NOT NULL, `filter_type` TEXT, `featured` INTEGER, `program_id` TEXT, `published_at` TEXT, `content_chanel` TEXT, `cached_feed` TEXT, `type` TEXT, `attributes` TEXT, `feed_item_id` TEXT, `viewedImagesSet` TEXT, PRIMARY KEY(`_id`))");
    // `default` here and `order` in assistant_bootstrap are SQL keywords. The backquotes around
    // every name keep them usable as column names.
    db.execSQL("CREATE TABLE IF NOT EXISTS `contentChannel` (`_id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `background_image_url` TEXT, `background_color` TEXT, `newContent` INTEGER, `following_status` TEXT, `follower_count` INTEGER, `last_viewed_feed_item_id` TEXT, `sort_index` INTEGER, `last_published_at` TEXT, `last_content_published_at` TEXT, `canSubmit` INTEGER, `canPublishAsOwner` INTEGER, `autoPublish` INTEGER, `cropped_background_image` TEXT, `default` INTEGER, `feed_filters` TEXT, `is_recommended` INTEGER, `created_at` TEXT, `landing_page_tabs` TEXT, `uploaded_image` TEXT, `cropped_uploaded_image` TEXT, `shareable_url` TEXT, `programIdentifier` TEXT, PRIMARY KEY(`_id`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_empty_inbox` (`title` TEXT, `description` TEXT, `icon` TEXT, `action` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_deeplinks_redux` (`route` TEXT, `endpoint` TEXT, `type` TEXT, `programId` TEXT, `_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_bootstrap` (`_id` TEXT NOT NULL, `bootstrapType` TEXT, `bootstrapData` TEXT, `order` INTEGER NOT NULL, `programId` TEXT, PRIMARY KEY(`_id`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `assistant_actions` (`_id` TEXT NOT NULL, `programId` TEXT, `action` TEXT, `endpoint` TEXT, `method` TEXT, PRIMARY KEY(`_id`))");
    // Keyed by SlugId_action alone, so the table holds at most one row for each value of it.
    db.execSQL("CREATE TABLE IF NOT EXISTS `asset_button` (`SlugId_action` TEXT NOT NULL, `programId_action` TEXT, `asset_key` TEXT, `url` TEXT, `size` INTEGER, `type` TEXT, `updated_at` TEXT, PRIMARY KEY(`SlugId_action`))");
    // The key has two columns, so the same sticker _id can appear once for each programId.
    db.execSQL("CREATE TABLE IF NOT EXISTS `stickers` (`_id` TEXT NOT NULL, `programId` TEXT, `type` TEXT, `attributes` TEXT, PRIMARY KEY(`_id`, `programId`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `tlc_data` (`_id` TEXT NOT NULL, `programId` TEXT, `integrationType` TEXT, `title` TEXT, `description` TEXT, `imageUrl` TEXT, `buttons` TEXT, `actionButton` TEXT, `channels` TEXT, `linkToAssistant` INTEGER NOT NULL, `publishedAt` TEXT, PRIMARY KEY(`_id`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`user_id` TEXT NOT NULL, `profile` TEXT, PRIMARY KEY(`user_id`))");
    // The key has two columns, so the table holds one sync time for each pair of channel and
    // program.
    db.execSQL("CREATE TABLE IF NOT EXISTS `feed_sync_times` (`channel_id` TEXT NOT NULL, `program_id` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`channel_id`, `program_id`))");
  }

  @Override
  public ProgramRepository getProgramRepository() {
    // The unlocked check lets later calls skip the lock. The second check, made under the lock,
    // stops a thread that was waiting there from building a second DAO.
    if (programDao == null) {
      synchronized (this) {
        if (programDao == null) {
          programDao = new ProgramDaoImpl(this);
        }
      }
    }
    return programDao;
  }

  @Override
  public UploadContentJobDao getUploadContentJobDao() {
    // Returns the same UploadContentJobDaoImpl on every call. It is built over this database the
    // first time the field is found null under the lock.
    if (uploadContentJobDao == null) {
      synchronized (this) {
        if (uploadContentJobDao == null) {
          uploadContentJobDao = new UploadContentJobDaoImpl(this);
        }
      }
    }
    return uploadContentJobDao;
  }

  @Override
  public FeatureFlagRepository getFeatureFlagDao() {
    if (featureFlagDao == null) {
      synchronized (this) {
        if (featureFlagDao == null) {
          featureFlagDao = new FeatureFlagDaoImpl(this);
        }
      }
    }
    return featureFlagDao;
  }

  @Override
  public FeedRepository getFeedRepository() {
    // The FeedDaoImpl made here is also the one passed to FeedSyncDao in getSearchDao, so both
    // work through a single feed DAO instance.
    if (feedDao == null) {
      synchronized (this) {
        if (feedDao == null) {
          feedDao = new FeedDaoImpl(this);
        }
      }
    }
    return feedDao;
  }

  @Override
  public FeedSyncDao getSearchDao() {
    if (feedSyncDao == null) {
      synchronized (this) {
        if (feedSyncDao == null) {
          // getFeedRepository is called while this thread holds the lock on this. Java monitors
          // are reentrant, so its own synchronized block does not wait, and the feed DAO is built
          // first if it is missing.
          feedSyncDao = new FeedSyncDao(this, getFeedRepository());
        }
      }
    }
    return feedSyncDao;
  }

  @Override
  public ContentChannelRepository getPostDao() {
    if (contentChannelDao == null) {
      synchronized (this) {
        if (contentChannelDao == null) {
          contentChannelDao = new ContentChannelDaoImpl(this);
        }
      }
    }
    return contentChannelDao;
  }

  @Override
  public AssistantEmptyInboxRepository getGroupDao() {
    // AssistantEmptyInboxDaoImpl is built once. A later call sees the volatile field set and skips
    // the synchronized block.
    if (emptyInboxDao == null) {
      synchronized (this) {
        if (emptyInboxDao == null) {
          emptyInboxDao = new AssistantEmptyInboxDaoImpl(this);
        }
      }
    }
    return emptyInboxDao;
  }

  @Override
  public AssistantDeeplinkRepository getFileDao() {
    if (deeplinkDao == null) {
      synchronized (this) {
        if (deeplinkDao == null) {
          deeplinkDao = new AssistantDeeplinkRouteDaoImpl(this);
        }
      }
    }
    return deeplinkDao;
  }

  @Override
  public AssistantBootStrapRepository getDownloadDao() {
    if (bootstrapDao == null) {
      synchronized (this) {
        if (bootstrapDao == null) {
          bootstrapDao = new AssistantBootStrapDaoImpl(this);
        }
      }
    }
    return bootstrapDao;
  }

  @Override
  public AssistantActionRepository getCacheDao() {
    // getCacheDao hands out the AssistantActionDaoImpl kept in actionDao, built on the first call
    // under the shared lock on this.
    if (actionDao == null) {
      synchronized (this) {
        if (actionDao == null) {
          actionDao = new AssistantActionDaoImpl(this);
        }
      }
    }
    return actionDao;
  }

  @Override
  public AssetButtonRepository getAssetDao() {
    if (assetButtonDao == null) {
      synchronized (this) {
        if (assetButtonDao == null) {
          assetButtonDao = new AssetButtonDaoImpl(this);
        }
      }
    }
    return assetButtonDao;
  }

  @Override
  public StickerRepository getStickerDao() {
    // StickerDaoImpl follows the same pattern: one instance per database, shared by every caller
    // after the first.
    if (stickerDao == null) {
      synchronized (this) {
        if (stickerDao == null) {
          stickerDao = new StickerDaoImpl(this);
        }
      }
    }
    return stickerDao;
  }

  @Override
  public TlcRepository getTagDao() {
    if (tlcDao == null) {
      synchronized (this) {
        if (tlcDao == null) {
          tlcDao = new TlcDaoImpl(this);
        }
      }
    }
    return tlcDao;
  }

  @Override
  public ItemSource getUserDao() {
    // The field's type is ItemSource while it holds a ProfileDao, so callers of getUserDao see
    // only ItemSource's methods.
    if (profileDao == null) {
      synchronized (this) {
        if (profileDao == null) {
          profileDao = new ProfileDao(this);
        }
      }
    }
    return profileDao;
  }
}
