/*
 * Room DAO for cached program rows, each with an isLoggedEntry flag and a lastUpdated time used
 * for ordering. saveIfMissing and insertProgram write single programs through ProgramMapper.
 * syncPrograms rebuilds the table from a fresh list. It drops rows with isLoggedEntry = 0 and
 * reuses cached rows whose idSlug matches an incoming identifier. It then writes the result in one
 * insertAll call.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramData
import com.weldatra.advodroid.util.ProgramMapper
import io.reactivex.Single

@Dao
abstract class ProgramRepository : Repository<ProgramData> {

    @Query("SELECT * FROM program")
    abstract fun getLiveData(): LiveData<List<ProgramData>>

    @Query("SELECT * FROM program LIMIT 1")
    abstract fun getLiveProgramData(): LiveData<ProgramData?>

    @Query("SELECT * FROM program WHERE isLoggedEntry = 0 ORDER BY lastUpdated DESC")
    abstract fun getAllCached(filterNonLoggedEntries: Boolean): List<ProgramData>?

    @Query("SELECT * FROM program WHERE isLoggedEntry = 0 ORDER BY lastUpdated DESC")
    abstract fun fetchAll(filterNonLoggedEntries: Boolean): Single<List<ProgramData>>

    @Query("SELECT * FROM program ORDER BY lastUpdated DESC")
    abstract fun getAllData(): List<ProgramData>

    @Query("SELECT * FROM program WHERE :idSlug =  idSlug")
    abstract fun getByIdSlug(idSlug:String): ProgramData

    @Query("SELECT * FROM program ORDER BY lastUpdated DESC")
    abstract fun fetchAllSingle(): Single<List<ProgramData>>

    @Query("DELETE FROM program WHERE :id =  identifier")
    abstract fun deleteById(id:String)

    @Query("DELETE FROM program WHERE :slug =  slug")
    abstract fun deleteBySlug(slug:String)

    @Query("DELETE FROM program WHERE isLoggedEntry = 0")
    abstract fun clearCache()

    @Query("UPDATE program SET isLoggedEntry = :logged WHERE :idSlug =  idSlug")
    abstract fun setLogged(idSlug:String, logged:Boolean)

    @Query("UPDATE programs SET currentProgram = CASE idSlug WHEN :idSlug THEN 1 ELSE 0 END")
    abstract fun setCurrent(idSlug:String)

    /*Utility methods*/
    open fun saveIfMissing(program:Program){
        //first try insert
        val newRowId = insertRow(with(ProgramMapper) { program.toProgramData() })
        // The fallback deletes and reinserts via insertProgram. The key it passes is id and slug
        // joined, e.g. id "12" and slug "abc" give "12abc".
        if(newRowId < 0){ // insertion failed, replace the existing entry
            insertProgram(program, program.id+program.slug)
        }

    }

    open fun syncPrograms(programslist: List<Program>) {
        // Both snapshots are taken before clearCache, so rows about to be deleted can still be
        // matched and written back.
        val cachedPrograms = getAllData()
        val loggedPrograms = getAllCached(true)?.toMutableList()
        val all = mutableListOf<ProgramData>()
        // With an empty table there is nothing to merge, so every incoming program is mapped and
        // inserted directly.
        if (cachedPrograms.isNotEmpty()) {
            // 1. delete non logged programs from PD
            clearCache()

            programslist.forEach { newProgram ->
                // 2. get matching program from cache
                val cachedProgram = cachedPrograms.firstOrNull {
                    // A program with no idSlug match is mapped as a fresh row.
                    it.idSlug == newProgram.identifier
                }
                val item = if (cachedProgram != null) {
                    // 3. if matching program exist in PD and is marked logged then remove them from loggedProgram list
                    if (cachedProgram.logged) {
                        // The reused row is removed from the list that is prepended later, so it
                        // is not added twice.
                        loggedPrograms?.remove(cachedProgram)
                    }
                    //  update with the new data
                    cachedProgram.program = newProgram
                    cachedProgram
                } else {
                    with(ProgramMapper) { newProgram.toProgramData() }
                }
                // 4. collect every program from the bootstrap for insertion into PD
                all.add(item)
            }
            if (loggedPrograms?.isNotEmpty() == true) {
                // The rows still in the getAllCached snapshot go ahead of the incoming programs.
                all.addAll(0, loggedPrograms)
            }
        } else {
            all.addAll(with(ProgramMapper) { programslist.toProgramDataList() })
        }

        insertAll(all)
    }

    open fun insertProgram(program: Program, idSlug:String){
        // Any row whose identifier equals idSlug is deleted first, so the following insert does
        // not leave a second copy.
        deleteById(idSlug)
        insertRow(with(ProgramMapper) { program.toProgramData() })
    }

}
