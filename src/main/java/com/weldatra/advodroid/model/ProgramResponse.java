package com.weldatra.advodroid.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The programs the server found for a lookup (by id, slug or app identifier).
 */
public class ProgramResponse {

    private List<Program> programs = new ArrayList<>();

    /** Never null: a response without programs gives an empty list. */
    public List<Program> getPrograms() {
        if (programs == null) {
            programs = new ArrayList<>();
        }
        return programs;
    }

    public void setPrograms(List<Program> programs) {
        this.programs = programs;
    }
}
