package com.weldatra.advodroid.api.model;

import java.io.Serializable;

/**
 * Image of a poll button, as the server sends it.
 */
public class PollSelectedButtonImage implements Serializable {
}
