/*
 * Exposes stored programs and feature flags from the app database as LiveData, Rx Single and
 * Completable streams, and writes program lists, flags and program state back. The Single reads
 * turn a null or empty result into an empty list, map any other rows through ProgramMapper, query
 * on the io scheduler and deliver on the main thread. The Completable writes do nothing until
 * subscribed and then run on io. saveProgramList and getProgramById run directly on the caller's
 * thread.
 */
package app.data.programs

import androidx.lifecycle.LiveData
import app.injection.ProgramStatePreferences
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import com.weldatra.advodroid.model.FeatureFlag
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramData
import com.weldatra.advodroid.util.ProgramMapper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProgramRepository @Inject constructor(
        private val database: ApplicationDataBase
) {

    val allPrograms: LiveData<List<ProgramData>>
        get() = database.getProgramRepository().getLiveData()

    val programLiveData: LiveData<ProgramData?>
        get() = database.getProgramRepository().getLiveProgramData()

    /**
     * This is a getter, so each access builds a new Single and runs a fresh query when subscribed.
     */
    val programsSingle: Single<List<Program>>
        get() = database.getProgramRepository().fetchAllSingle()
                .map {
                    if (it.isNullOrEmpty()) emptyList()
                    else with(ProgramMapper) { it.toPrograms() }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


    fun getProgramsByStatus(isInactive: Boolean): Single<List<Program>> =
            database.getProgramRepository().fetchAll(isInactive)
                    .map { if (it.isNullOrEmpty()) emptyList() else with(ProgramMapper) { it.toPrograms() } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * The current program id is read on each access, so a LiveData obtained earlier keeps
     * following the program that was current at that moment.
     */
    val featureFlags: LiveData<List<FeatureFlag>>
        get() = database.getFeatureFlagDao().getLiveFeatureFlags(ProgramStatePreferences.getCurrentProgramId() ?: "")

    /**
     * Runs synchronously on the calling thread, with no scheduler applied.
     */
    fun getProgramById(programId: String): ProgramData? =
            database.getProgramRepository().getByIdSlug(programId)

    fun saveProgramList(programsList: List<Program>) {
        database.getProgramRepository().syncPrograms(programsList)
    }

    /**
     * There is no observeOn, so subscribers get completion or error on the io thread, not the main
     * thread.
     */
    fun saveFeatureFlagsAsync(featureFlags: List<FeatureFlag>): Completable = Completable.fromAction {
            database.getFeatureFlagDao().insertFeatureFlags(featureFlags)
    }.subscribeOn(Schedulers.io())

    fun saveProgramAsync(program: Program): Completable = Completable.fromAction {
            database.getProgramRepository().saveIfMissing(program)
    }.subscribeOn(Schedulers.io())

    fun removeProgramAsync(programIdSlug: String):
            Completable = Completable.fromAction { database.getProgramRepository().deleteById(programIdSlug) }
            .subscribeOn(Schedulers.io())

    /**
     * setLogged always runs first; setCurrent runs only when activating, so deactivating a program
     * does not change which program is current.
     */
    fun updateProgramStateAsync(programIdSlug: String, isActive: Boolean):
            Completable = Completable.fromAction {
        database.getProgramRepository().setLogged(programIdSlug, isActive)
        if (isActive) database.getProgramRepository().setCurrent(programIdSlug)
    }.subscribeOn(Schedulers.io())
}
