/*
 * Checks that mapping a Program to ProgramData builds its key by joining id and slug, copies both,
 * and leaves the logged and current flags false. Mapping back must return the very same Program
 * instance, not a copy.
 */
package com.weldatra.advodroid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramData;

import org.junit.Test;

import java.util.List;

public class ProgramMapperTest {

    @Test
    public void programDataIsKeyedByIdAndSlugAndMapsBackToItsProgram() {
        Program program = new Program();
        program.setId("7");
        program.setSlug("news");
        List<ProgramData> data = ProgramMapper.INSTANCE.toProgramDataList(List.of(program));
        ProgramData one = data.get(0);
        // Id 7 and slug news join with no separator into 7news.
        assertEquals("7news", one.getIdSlug());
        assertEquals("7", one.getId());
        assertEquals("news", one.getSlug());
        assertFalse(one.getLogged() || one.getCurrentProgram());
        assertSame(program, ProgramMapper.INSTANCE.toPrograms(data).get(0));
    }
}
