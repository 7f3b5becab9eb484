/*
 * Turns the callback-based AdminService channel calls into RxJava Singles. Each public fetch
 * method uses Single.create, so no request is made until the Single is subscribed, and each
 * subscription starts its own request. The private Into method reads the ids from
 * ProgramStatePreferences at that moment and gives the emitter to both a success lambda and an
 * ApiErrorCallback. Success goes through a static emit method that checks the response. Errors
 * first run the default ApiErrorCallback handling and are then passed to the emitter.
 */
package app.channeldetails.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.weldatra.advodroid.api.model.channels.AboutPageResponse;
import com.weldatra.advodroid.api.model.channels.ContentChannel;
import com.weldatra.advodroid.api.model.channels.ContentChannelsResponse;

import dagger.hilt.android.qualifiers.ApplicationContext;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.InvalidClassException;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;
import javax.inject.Singleton;

import api.ApiErrorCallback;

import api2.AdminService;
import api2.ContentApiService;

import app.injection.ProgramStatePreferences;
import api.ApiError;

@Singleton
public class ChannelRemoteDataSource {

    public final AdminService api;

    @Inject
    public ChannelRemoteDataSource(AdminService api,
                                   ContentApiService contentApi,
                                   @ApplicationContext Context context) {
        this.api = api;
    }

    /**
     * Session and user ids are read per request, so a change to the stored preferences between
     * subscriptions applies to the next request.
     */
    private void fetchChannelsInto(@NonNull SingleEmitter<List<ContentChannel>> emitter) {
        final String sessionId = ProgramStatePreferences.getSessionId();
        final String userId = ProgramStatePreferences.getCurrentUserId();

        // Errors go through the default callback handling and are then signalled to the emitter.
        api.getChannels(sessionId, userId, response -> emitChannels(emitter, response), new ApiErrorCallback() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                emitter.onError(error);
            }
        });
    }

    private void fetchFirstChannelInto(@NonNull String channelId, @NonNull SingleEmitter<ContentChannel> emitter) {
        final String sessionId = ProgramStatePreferences.getSessionId();
        final String userId = ProgramStatePreferences.getCurrentUserId();

        api.getChannel(sessionId, userId, channelId, response -> emitFirstChannel(emitter, response), new ApiErrorCallback() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                emitter.onError(error);
            }
        });
    }

    /**
     * Unlike the two calls above, this request sends no session id and puts the channel id first,
     * and both its paths skip the emitter once it is disposed.
     */
    private void fetchAboutPageInto(@NonNull final String channelId, @NonNull SingleEmitter<AboutPageResponse> emitter) {
        final String userId = ProgramStatePreferences.getCurrentUserId();

        api.getAboutPage(channelId, userId, response -> emitAboutPage(emitter, response), new ApiErrorCallback() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onError(error);
                }
            }
        });
    }

    /**
     * A valid response emits its whole channel list; an invalid one fails the Single with
     * InvalidClassException, so subscribers get an error instead of a list.
     */
    public static void emitChannels(SingleEmitter<List<ContentChannel>> emitter, ContentChannelsResponse
            response) {
        if (response.isResponseValid()) {
            emitter.onSuccess(response.getContentChannels());
        } else {
            emitter.onError(new InvalidClassException(""));
        }
    }

    /**
     * Emits the response as it arrives, with no validity check, and drops it when the emitter is
     * null or already disposed.
     */
    public static void emitAboutPage(SingleEmitter<AboutPageResponse> emitter, AboutPageResponse
            response) {
        if (emitter != null && (!emitter.isDisposed())) {
            emitter.onSuccess(response);
        }
    }

    public static void emitFirstChannel(SingleEmitter<ContentChannel> emitter, ContentChannelsResponse
            response) {
        // A null or invalid response (a missing or empty channel list) fails with
        // NoSuchElementException.
        if (response == null || (!response.isResponseValid())) {
            emitter.onError(new NoSuchElementException());
        } else {
            // Only the first channel in the list is emitted; any others in the response are
            // ignored.
            emitter.onSuccess(response.getContentChannels().get(0));
        }
    }

    /**
     * Nothing runs until subscribe; each subscriber triggers its own getChannels call with the ids
     * current at that time.
     */
    public Single<List<ContentChannel>> fetchChannels() {
        return Single.create(emitter -> fetchChannelsInto(emitter)
        );
    }

    public Single<ContentChannel> fetchFirstChannel(@NonNull final String channelId) {
        return Single.create(emitter -> fetchFirstChannelInto(channelId, emitter)
        );
    }

    public Single<AboutPageResponse> fetchAboutPage(@NonNull final String channelId) {
        return Single.create(emitter -> fetchAboutPageInto(channelId, emitter)
        );
    }

}
