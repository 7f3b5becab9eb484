/*
 * Room database that exposes one DAO getter per stored type and adds removal operations built on
 * them. purgeDataAsync removes one program's rows from each DAO, marks the program as not logged
 * in, deletes its cached files, and also empties every upload job. resetDatabaseAsync calls f()
 * and then deletes all cached files. Both do their work off the calling thread on the RxJava io
 * scheduler. persistList hands a list of strings straight to the feed DAO's deleteFeeds.
 */
package com.weldatra.advodroid.dataprovider;

import androidx.room.RoomDatabase;

import app.assistant.dao.AssetButtonRepository;
import app.assistant.dao.AssistantActionRepository;
import app.assistant.dao.AssistantBootStrapRepository;
import app.assistant.dao.AssistantDeeplinkRepository;
import app.assistant.dao.AssistantEmptyInboxRepository;
import app.assistant.dao.ContentChannelRepository;
import app.assistant.dao.FeatureFlagRepository;
import app.assistant.dao.FeedRepository;
import app.assistant.dao.FeedSyncDao;
import app.assistant.dao.ItemSource;
import app.assistant.dao.ProgramRepository;
import app.assistant.dao.StickerRepository;
import app.assistant.dao.TlcRepository;
import app.assistant.dao.UploadContentJobDao;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.injection.CacheFileUtil;

/**
 * Room generates the subclass that implements each abstract getter, and callers get the instance
 * from Room's builder rather than constructing it.
 */
public abstract class ApplicationDataBase extends RoomDatabase {

    public abstract AssistantBootStrapRepository getDownloadDao();

    public abstract AssistantActionRepository getCacheDao();

    public abstract AssistantDeeplinkRepository getFileDao();

    public abstract AssetButtonRepository getAssetDao();

    public abstract ContentChannelRepository getPostDao();

    public abstract StickerRepository getStickerDao();

    public abstract AssistantEmptyInboxRepository getGroupDao();

    public abstract TlcRepository getTagDao();

    public abstract ProgramRepository getProgramRepository();

    public abstract UploadContentJobDao getUploadContentJobDao();

    public abstract FeatureFlagRepository getFeatureFlagDao();

    public abstract FeedRepository getFeedRepository();

    public abstract ItemSource getUserDao();

    public abstract FeedSyncDao getSearchDao();

    /**
     * Passes the list unchanged to deleteFeeds on the calling thread; unlike the two async
     * methods, nothing moves it to a background scheduler.
     */
    public void persistList(List<String> persistDataToBeExcluded) {
        getFeedRepository().deleteFeeds(persistDataToBeExcluded);
    }

    private void resetDatabase() {
        // f() runs first; CacheFileUtil.deleteAll then removes cached files for every program.
        f();
        CacheFileUtil.deleteAll();
    }

    private void purgeData(String programId) {
        // Upload jobs are removed for all programs, while each following call is scoped to
        // programId.
        getUploadContentJobDao().deleteAll();
        getFeedRepository().deleteFeed(programId);
        getDownloadDao().clearBootStrap(programId);
        getCacheDao().clearActions(programId);
        getFileDao().clearDeeplinks(programId);
        getAssetDao().deleteByProgram(programId);
        getPostDao().deleteChannels(programId);
        getStickerDao().deleteStickers(programId);
        getGroupDao().clearEmptyInbox(programId);
        // setLogged(programId, false) runs before deleteBySlug(programId), and both are keyed by
        // the same value.
        getProgramRepository().setLogged(programId, false);
        getProgramRepository().deleteBySlug(programId);
        getFeatureFlagDao().clearFeatureFlags(programId);
        CacheFileUtil.deleteProgramFiles(programId);
        getTagDao().clearTlc(programId);
    }

    public void resetDatabaseAsync() {
        // fromAction defers resetDatabase until subscription and subscribeOn moves it to an io
        // thread, so this returns at once and the void signature gives callers no completion
        // signal.
        Completable.fromAction(this::resetDatabase).subscribeOn(Schedulers.io()).subscribe();
    }

    public void purgeDataAsync(final String programId) {
        // Same pattern for one program; the lambda captures programId, which is why the parameter
        // is final.
        Completable.fromAction(()->purgeData(programId)).subscribeOn(Schedulers.io()).subscribe();
    }
}
