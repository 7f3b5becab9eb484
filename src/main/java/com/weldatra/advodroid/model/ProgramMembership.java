package com.weldatra.advodroid.model;

/**
 * A member's membership of one program.
 */
public class ProgramMembership {

    private String status;

    public String getstatus() {
        return status;
    }
}
