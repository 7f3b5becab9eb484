/*
 * Implements MembersInjector for BaseArticleCardClickHandler, holding one provider for each of its
 * four injected fields: event queue, cache manager, job manager handler and channel repository.
 * injectMembers asks each provider for a value and assigns it through a matching static setter, in
 * that order. The static setters write the handler's public fields directly and can also set a
 * single field alone.
 */
package app.feed.click;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import channel.ChannelRepository2;

import jobs.ApiJobManagerHandler;

@QualifierMetadata
@DaggerGenerated
public final class BaseArticleCardClickHandlerMembersInjector implements
        MembersInjector<BaseArticleCardClickHandler> {
    private final Provider<EventQueue> mEventQueueProvider;

    private final Provider<CacheManager> mCacheManagerProvider;

    private final Provider<ApiJobManagerHandler> mApiJobManagerHandlerProvider;

    private final Provider<ChannelRepository2> mChannelRepositoryProvider;

    /**
     * Only stores the providers; none is called until injectMembers runs.
     */
    public BaseArticleCardClickHandlerMembersInjector(
            Provider<EventQueue> mEventQueueProvider,
            Provider<CacheManager> mCacheManagerProvider,
            Provider<ApiJobManagerHandler> mApiJobManagerHandlerProvider,
            Provider<ChannelRepository2> mChannelRepositoryProvider) {
        this.mEventQueueProvider = mEventQueueProvider;
        this.mCacheManagerProvider = mCacheManagerProvider;
        this.mApiJobManagerHandlerProvider = mApiJobManagerHandlerProvider;
        this.mChannelRepositoryProvider = mChannelRepositoryProvider;
    }

    /**
     * A static factory equivalent to the constructor, taking the providers in the same order.
     */
    public static MembersInjector<BaseArticleCardClickHandler> create(
            Provider<EventQueue> mEventQueueProvider,
            Provider<CacheManager> mCacheManagerProvider,
            Provider<ApiJobManagerHandler> mApiJobManagerHandlerProvider,
            Provider<ChannelRepository2> mChannelRepositoryProvider) {
        return new BaseArticleCardClickHandlerMembersInjector(mEventQueueProvider, mCacheManagerProvider, mApiJobManagerHandlerProvider, mChannelRepositoryProvider);
    }

    /**
     * Each call fetches values from the providers again, so injecting the same handler twice
     * replaces all four fields.
     */
    @Override
    public void injectMembers(BaseArticleCardClickHandler instance) {
        injectEventQueue(instance, mEventQueueProvider.get());
        injectCacheManager(instance, mCacheManagerProvider.get());
        injectApiJobManagerHandler(instance, mApiJobManagerHandlerProvider.get());
        injectChannelRepository(instance, mChannelRepositoryProvider.get());
    }

    /**
     * Assigns straight to the handler's public field, so that field must stay accessible from this
     * class; the other setters below follow the same pattern.
     */
    @InjectedFieldSignature("com.weldatra.advodroid.ui.base.eventhandling.BaseArticleCardClickHandler.mEventQueue")
    public static void injectEventQueue(BaseArticleCardClickHandler instance, EventQueue mEventQueue) {
        instance.mEventQueue = mEventQueue;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.ui.base.eventhandling.BaseArticleCardClickHandler.mCacheManager")
    public static void injectCacheManager(BaseArticleCardClickHandler instance, CacheManager mCacheManager) {
        instance.mCacheManager = mCacheManager;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.ui.base.eventhandling.BaseArticleCardClickHandler.mApiJobManagerHandler")
    public static void injectApiJobManagerHandler(BaseArticleCardClickHandler instance, ApiJobManagerHandler mApiJobManagerHandler) {
        instance.mApiJobManagerHandler = mApiJobManagerHandler;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.ui.base.eventhandling.BaseArticleCardClickHandler.mChannelRepository")
    public static void injectChannelRepository(BaseArticleCardClickHandler instance, ChannelRepository2 mChannelRepository) {
        instance.mChannelRepository = mChannelRepository;
    }
}
