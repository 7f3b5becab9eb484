package com.weldatra.advodroid.api.model;

import com.weldatra.advodroid.model.ProgramMembership;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's memberships as the server returns them after a change (such as a counter reset).
 */
public class ProgramMembershipResponse {

    private List<ProgramMembership> program_memberships = new ArrayList<>();

    public List<ProgramMembership> getProgramMemberships() {
        if (program_memberships == null) {
            program_memberships = new ArrayList<>();
        }
        return program_memberships;
    }
}
