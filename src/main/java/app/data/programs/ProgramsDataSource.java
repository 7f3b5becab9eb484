/*
 * Loads program data from the admin service and exposes it as RxJava Singles, turning
 * callback-style API calls into emitter events. getConsolidatedProgram runs the startup call
 * alongside the profile feed lookup and attaches the feed to the program data. getPrograms looks
 * up the program list for one login step. Each Single is built with create, so every subscription
 * issues a fresh request, and session, user and profile identifiers come from
 * ProgramStatePreferences rather than from callers.
 */
package app.data.programs;

import androidx.lifecycle.LifecycleOwner;

import com.weldatra.advodroid.model.ConsolidatedProgramData;
import com.weldatra.advodroid.model.Program;

import api.ApiErrorCallback;

import api2.AdminService;

import app.feed.FeedRepository;
import app.injection.ProgramStatePreferences;

import api.ApiError;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;
import javax.inject.Singleton;

import util.StringUtils;

import helpers.TextBlobUtil;

@Singleton
public class ProgramsDataSource {
    public final AdminService api;
    public final FeedRepository userStore;

    @Inject
    public ProgramsDataSource(AdminService api, FeedRepository userStore) {
        this.api = api;
        this.userStore = userStore;
    }

    public Single<ConsolidatedProgramData> getConsolidatedProgram() {
        // zipWith emits only after both the startup call and the feed succeed, and an error from
        // either fails the combined Single. The profile id is read here, when the Single is built,
        // while the session and user ids are read later, at subscription time.
        return Single.<ConsolidatedProgramData>create(this::fetchProgramData)
                .zipWith(userStore.getFeed(ProgramStatePreferences.getProfileId()), (programdata, profileData) -> {
                    programdata.setProfileDate(profileData);
                    return programdata;
                });
    }

    private void fetchProgramData(SingleEmitter emitter) {
        api.getAppStartup(ProgramStatePreferences.getSessionId(),
                ProgramStatePreferences.getCurrentUserId(),
                res -> {
                    // A response without program membership counts as no data and fails the Single
                    // with NoSuchElementException.
                    if (res != null && res.getProgramMembership() != null) {
                        emitter.onSuccess(res);
                    } else if (emitter != null && !emitter.isDisposed()) {
                        emitter.onError(new NoSuchElementException());
                    }
                },
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        if (emitter != null && !emitter.isDisposed()){
                            emitter.onError(error);
                        }
                    }
                });
    }

    public Single<List<Program>> getPrograms(String[] orgIdentifier, LifecycleOwner registry) {
        // orgIdentifier needs at least three elements: index 0 is the login type, 1 the step's
        // endpoint, 2 the value looked up (an email or organization code).
        String etag = TextBlobUtil.format(orgIdentifier[2], ProgramsDataSource.class.getSimpleName());

        // The etag is computed once, when getPrograms is called, and every subscription to the
        // returned Single reuses it.
        return Single.create(emitter -> fetchPrograms(orgIdentifier, registry, etag, emitter));
    }

    private void fetchPrograms(String[] orgIdentifier, LifecycleOwner registry, String etag, SingleEmitter emitter) {
        // For example, a login type of "multitenant_landing" at index 0 queries by "email"; any
        // other login type queries by "org_slugs".
        String querytype = StringUtils.areEqual("multitenant_landing", orgIdentifier[0]) ? "email" : "org_slugs";
        api.fetchPrograms(orgIdentifier[1], registry, querytype, etag, res -> {
                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(res.getPrograms());
                    }
                },
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        // The base callback's own error handling runs before the error reaches the
                        // emitter.
                        super.onError(error);
                        if (emitter != null && !emitter.isDisposed()){
                            emitter.onError(error);
                        }
                    }
                });
    }
}
