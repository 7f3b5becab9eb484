package com.weldatra.advodroid.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this device for push notifications; the server answers with the same shape.
 */
public class PushNotificationRequestResponse {

    @SerializedName("push_notification_devices")
    private final List<PushNotificationDevice> devices = new ArrayList<>();

    public void addPushNotificationDevice(PushNotificationDevice device) {
        devices.add(device);
    }

    public List<PushNotificationDevice> getDevices() {
        return devices;
    }

    /** A device: the app, its push token, the platform and the program it gets pushes for. */
    public static class PushNotificationDevice {
        @SerializedName("app_identifier")
        public final String appIdentifier;
        @SerializedName("token")
        public final String token;
        @SerializedName("platform")
        public final String platform;
        @SerializedName("program_id")
        public final String programId;

        public PushNotificationDevice(String appIdentifier, String token, String platform, String programId) {
            this.appIdentifier = appIdentifier;
            this.token = token;
            this.platform = platform;
            this.programId = programId;
        }
    }

    /** A device pushed through Baidu, which also carries Baidu's user and channel ids. */
    public static class PushNotificationBaiduDevice extends PushNotificationDevice {
        @SerializedName("baidu_user_id")
        public final String baiduUserId;
        @SerializedName("baidu_channel_id")
        public final String baiduChannelId;

        public PushNotificationBaiduDevice(String appIdentifier, String token, String platform, String programId,
                                           String baiduUserId, String baiduChannelId) {
            super(appIdentifier, token, platform, programId);
            this.baiduUserId = baiduUserId;
            this.baiduChannelId = baiduChannelId;
        }
    }
}
