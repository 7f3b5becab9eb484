// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
