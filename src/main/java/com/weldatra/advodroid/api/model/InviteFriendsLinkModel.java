package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The link a member shares to invite others to the program.
 */
public class InviteFriendsLinkModel {
    @SerializedName(value = "link", alternate = {"url"})
    public String mInviteLink;
}
