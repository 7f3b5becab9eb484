/*
 * Response to a program membership request: a list of memberships plus a Linked block of related
 * brands and content channels.
 */
package com.weldatra.advodroid.api.model;

import com.weldatra.advodroid.api.model.channels.ContentChannel;
import com.weldatra.advodroid.model.Brand;
import com.weldatra.advodroid.model.ProgramMembership;

import java.util.ArrayList;
import java.util.List;

public class ProgramMembershipRequestResponse {

    private List<ProgramMembership> program_memberships = new ArrayList<>();
    private Linked linked;

    public Linked getLinked() {
        return linked;
    }

    public String getProgramMembershipStatus() {
        // Reports only the first membership's status; a null or empty list gives an empty string
        // rather than null.
        if (program_memberships != null && program_memberships.size() > 0) {
            return program_memberships.get(0).getstatus();
        }
        return "";
    }

    public List<ProgramMembership> getProgramMemberships() {
        // Replaces a null list with an empty one and returns the stored list itself, so changes
        // made by callers stay in this response.
        if (program_memberships == null) {
            program_memberships = new ArrayList<>();
        }
        return program_memberships;
    }

    public static class Linked {
        private List<Brand> brands;
        private List<ContentChannel> content_channels;

        public List<Brand> getBrands() {
            return brands;
        }

        public List<ContentChannel> getContentChannels() {
            return content_channels;
        }
    }
}
