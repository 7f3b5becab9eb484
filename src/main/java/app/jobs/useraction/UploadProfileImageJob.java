/*
 * Uploads a local image as the user's avatar in a queued job. onRun first checks that the file
 * behind imageUri still exists; if not, it posts an IMAGE_DELETED_ONDEVICE UploadAvatarEvent and
 * stops. Only then are the transient services injected and the upload sent. A successful reply
 * cleans up the local file, reads avatar_url from the JSON body and stores it in the cached user
 * profile with a toast. Failures post a FAILURE UploadAvatarEvent and leave the file in place.
 */
package app.jobs.useraction;

import android.net.Uri;

import logging.Logger;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.UploadAvatarEvent;
import com.weldatra.advodroid.util.AssetFileReader;
import com.weldatra.dig.android.googleplay.R;

import api.ApiError;
import api.ApiErrorCallback;
import api2.ContentApiService;

import app.ui.login2.ToastHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.birbit.android.jobqueue.Params;

import java.io.File;

import javax.inject.Inject;

import profile.ProfileData;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.birbit.android.jobqueue.Job;
import job.JobConfig;

public class UploadProfileImageJob extends Job {

    @Inject
    public transient ContentApiService userActionService;

    @Inject
    public transient CacheManager cacheManager;

    public String imageUri;
    public String userId;
    public String uploadId;
    public String caption;

    public UploadProfileImageJob(String bitmapUrl, String userId, String uploadId, String caption) {
        super(new Params(JobConfig.USER_ACTION_PRIORITY).k().j().h("submit_content_action"));
        this.imageUri = bitmapUrl;
        this.userId = userId;
        this.uploadId = uploadId;
        this.caption = caption;
    }

    @Override
    public void onRun() {

        // A uri with no path, such as an opaque one, counts as a missing file.
        Uri uri = Uri.parse(imageUri);
        if (uri.getPath() == null || !((new File(uri.getPath()).exists()))) {
            EventBus.getDefault().post(new UploadAvatarEvent(this.imageUri,
                    UploadAvatarEvent.Status.IMAGE_DELETED_ONDEVICE, caption));
            return;
        }

        // Injection comes after the file check, so a missing image never touches the services.
        WeldaTraApplication.entryPointFromApp().injectUploadProfileImageJob(this);

        userActionService.uploadAvatar(uploadId,
                caption,
                userId,
                uri,
                new e8.p_2.b_2<e8.k_2>() {
                    @Override
                    public void a(e8.k_2 response) {
                        // Cleanup runs first on every success reply, even when the body is empty
                        // or not JSON.
                        finishUpload();
                        byte[] data = response.data;
                        if (data != null && data.length > 0) {
                            try {
                                // The body bytes are decoded with the platform default charset
                                // before JSON parsing.
                                JSONObject jsonObject = new JSONObject(new String(response.data));
                                if (jsonObject.has("avatar_url")) {
                                    String url = jsonObject.getString("avatar_url");
                                    ProfileData profileViewModel = cacheManager.getUserProfile();
                                    // Without a cached profile nothing is saved and no toast is
                                    // shown, even though the upload succeeded.
                                    if (profileViewModel != null && profileViewModel.getProfile() != null) {
                                        // An existing AvatarInfo only gets the new url; otherwise
                                        // a new AvatarInfo is built from the url.
                                        if (profileViewModel.getProfile().getAvatar() != null) {
                                            profileViewModel.getProfile().getAvatar().setUrl(url);
                                        } else {
                                            profileViewModel.getProfile().setAvatar(new AvatarInfo(url));
                                        }
                                        cacheManager.saveUserProfile(profileViewModel);
                                        ToastHelper.show(R.string.profile_saved);
                                    }
                                }

                            } catch (JSONException e) {
                                // A body that is not valid JSON is logged and the whole user cache
                                // is cleared.
                                Logger.error(e);
                                cacheManager.clearUserCache();
                            }
                        }
                    }
                },
                new ApiErrorCallback() {
                    // Both failure paths post the same FAILURE event; onError runs the base
                    // handler first, and onNotFound does not.
                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        EventBus.getDefault().post(new UploadAvatarEvent(imageUri,
                                UploadAvatarEvent.Status.FAILURE, caption));

                    }

                    @Override
                    public void onNotFound(ApiError error) {
                        EventBus.getDefault().post(new UploadAvatarEvent(imageUri,
                                UploadAvatarEvent.Status.FAILURE, caption));
                    }
                });
    }

    /**
     * Called only from the success callback.
     */
    public final void finishUpload() {
        AssetFileReader.cleanUp(Uri.parse(imageUri));
    }
}
