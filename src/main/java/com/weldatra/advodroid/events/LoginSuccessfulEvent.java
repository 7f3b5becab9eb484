package com.weldatra.advodroid.events;

/**
 * Posted (sticky) once the user has signed in.
 */
public class LoginSuccessfulEvent {
}
