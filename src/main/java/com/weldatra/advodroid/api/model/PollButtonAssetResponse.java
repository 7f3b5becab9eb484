package com.weldatra.advodroid.api.model;

/**
 * The images of a poll's buttons as the API sends them.
 */
public class PollButtonAssetResponse {
}
