/*
 * Extension functions convert between Program and ProgramData. Unwrapping takes each item's
 * program. Wrapping passes id followed by slug as the first argument, then id, slug and the
 * program, with both trailing flags false.
 */
package com.weldatra.advodroid.util

import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramData

object ProgramMapper {

    fun List<ProgramData>.toPrograms(): List<Program> {
        return map { it.program }
    }

    fun List<Program>.toProgramDataList(): List<ProgramData> {
        return map { it.toProgramData() }
    }

    fun Program.toProgramData(): ProgramData {
        return ProgramData(
            this.id + this.slug,
            this.id,
            this.slug,
            this,
            false,
            false,
        )
    }
}
