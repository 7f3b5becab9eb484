package com.weldatra.advodroid.model;

/**
 * A brand of a program, as the server links it.
 */
public class Brand {
}
