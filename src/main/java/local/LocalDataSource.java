package local;

import androidx.lifecycle.LiveData;

import java.util.NoSuchElementException;

import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import activity.ActivityResponse;
import api.ApiError;
import api.ApiErrorCallback;
import api2.ContentApiService;
import app.injection.ProgramStatePreferences;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import json.JsonUtils;
import profile.ProfileData;

/**
 * The profile side's store: profiles are kept in the app database's profile DAO, keyed by user
 * id, and refreshed from the server when one is asked for; a profile's organization pages are
 * read from the server as they are asked for.
 */
public class LocalDataSource {

    public final ApplicationDataBase database;
    public final ContentApiService api;

    public LocalDataSource(ApplicationDataBase database, ContentApiService api) {
        this.database = database;
        this.api = api;
    }

    public LiveData<ProfileData> observeFeed(String id) {
        return database.getUserDao().observeItem(id);
    }

    /** Writes run on the io scheduler and report on the main thread. */
    public Completable deleteFeed(String id) {
        return Completable.fromAction(() -> database.getUserDao().deleteItem(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable saveFeed(ProfileData profileData) {
        return Completable.fromAction(() -> database.getUserDao().insertRow(profileData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The member's profile as the server has it now, stored under the id (so observers of it see
     * it) before it is emitted; an answer without a profile fails with NoSuchElementException.
     */
    public Single<ProfileData> getFeed(String id) {
        return Single.<ProfileData>create(emitter -> api.getProfile(ProgramStatePreferences.getSessionId(), id,
                ProgramStatePreferences.getCurrentUserId(),
                response -> {
                    if (response != null && response.getData() != null) {
                        emitter.onSuccess(response.getData());
                    } else {
                        emitter.tryOnError(new NoSuchElementException("No profile " + id));
                    }
                },
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        emitter.tryOnError(error);
                    }
                }))
                .observeOn(Schedulers.io())
                .doOnSuccess(profile -> {
                    if (profile.getUserId() == null) {
                        profile.setUserId(id);
                    }
                    database.getUserDao().insertRow(profile);
                });
    }

    public Single<ProfileData> getFeedForShare(String id) {
        return getFeed(id);
    }

    /** Completes empty when no profile is stored under the id. */
    public Maybe<ProfileData> getFeedOrEmpty(String id) {
        return Maybe.defer(() -> database.getUserDao().findItem(id)).subscribeOn(Schedulers.io());
    }

    /**
     * One page of the people under a profile, at the given depth below it; the page number and
     * page size are passed as the server takes them.
     */
    public Single<ActivityResponse> getActivities(String profileId, String page, String pageSize, int depth) {
        return Single.create(emitter -> api.getOrganization(page, pageSize, profileId, depth,
                response -> emitter.onSuccess(JsonUtils.fromJson(JsonUtils.toJson(response), ActivityResponse.class)),
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        emitter.tryOnError(error);
                    }
                }));
    }
}
