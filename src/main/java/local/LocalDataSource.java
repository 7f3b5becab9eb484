package local;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import activity.ActivityResponse;
import api.ApiError;
import api.ApiErrorCallback;
import api2.ContentApiService;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import json.JsonUtils;
import profile.ProfileData;

/**
 * The profile side's store: profiles are kept in the app database's profile DAO, keyed by user
 * id; a profile's organization pages are read from the server as they are asked for.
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

    public Completable deleteFeed(String id) {
        return Completable.fromAction(() -> database.getUserDao().deleteItem(id));
    }

    public Completable saveFeed(ProfileData profileData) {
        return Completable.fromAction(() -> database.getUserDao().insertRow(profileData));
    }

    /** Fails with NoSuchElementException when no profile is stored under the id. */
    public Single<ProfileData> getFeed(String id) {
        return getFeedOrEmpty(id).toSingle();
    }

    public Single<ProfileData> getFeedForShare(String id) {
        return getFeed(id);
    }

    /** Completes empty when no profile is stored under the id. */
    public Maybe<ProfileData> getFeedOrEmpty(String id) {
        return Maybe.defer(() -> database.getUserDao().findItem(id));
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
