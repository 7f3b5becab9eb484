package app.program.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.program.model.ProgramItem
import app.state.AppStateStore
import com.weldatra.advodroid.model.ConsolidatedProgramData
import com.weldatra.advodroid.model.FeatureFlag
import com.weldatra.advodroid.model.Program
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The programs of the signed-in user: the remote program data and the programs kept on the device.
 * The save/load names that callers use lead to the store/get members of the implementation.
 */
interface ProgramsRepository {
    fun deleteProgram(programId: String, programIdentifier: String): Completable

    fun storePrograms(programsList: List<Program>)

    fun storeProgram(program: Program): Completable

    fun storeFeatureFlags(featureFlags: List<FeatureFlag>): Completable

    fun setProgramEnabled(programIdSlug: String, enabled: Boolean): Completable

    fun getLocalPrograms(): Single<List<Program>>

    fun getFeatureFlags(): LiveData<List<FeatureFlag>>

    fun getConsolidatedProgramData(): Single<ConsolidatedProgramData>

    fun getProgramList(programReplayData: Array<String>, lifecycleOwner: LifecycleOwner?, useCache: Boolean): Single<List<ProgramItem>>

    fun storeProgramsAsync(programsList: List<Program>): Completable

    fun saveProgram(program: Program): Completable = storeProgram(program)

    fun saveFeatureFlags(featureFlags: List<FeatureFlag>): Completable = storeFeatureFlags(featureFlags)

    /** The sign-in's steps: the program stored, its stored copy's data replaced by this one. */
    fun unlinkProgram(program: Program): Completable = storeProgram(program)

    fun registerIdentifier(programIdentifier: String, isCached: Boolean): Completable =
        saveProgramMembership(programIdentifier, isCached)

    fun linkIdentity(programId: String, programIdentifier: String): Completable =
        saveProgramIdentifier(programId, programIdentifier)

    /** The current program's data from the server: program, membership, profile and flags. */
    fun getPrograms(): Single<ConsolidatedProgramData> = getConsolidatedProgramData()

    fun fetchProgram(programId: String?, programIdSlug: String): Single<ConsolidatedProgramData> =
        getConsolidatedProgramData()

    /** The programs stored on the device. */
    fun loadPrograms(): Single<List<Program>> = getLocalPrograms()

    /** A cached program is kept as an active membership. */
    fun saveProgramMembership(programIdentifier: String, isCached: Boolean): Completable =
        setProgramEnabled(programIdentifier, isCached)

    /** Records the program's id and its id with slug as the current program. */
    fun saveProgramIdentifier(programId: String, programIdentifier: String): Completable =
        Completable.fromAction {
            AppStateStore.programId = programId
            AppStateStore.currentProgramIdSlug = programIdentifier
        }

    /** The current program, recorded by its id, is recorded again under its id with slug. */
    fun replaceProgramId(programId: String, programIdentifier: String): Completable =
        saveProgramIdentifier(programId, programIdentifier)

    fun switchProgram(programId: String?, programIdentifier: String): Completable =
        saveProgramIdentifier(programId ?: "", programIdentifier)
}
