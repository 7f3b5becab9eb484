/*
 * Delegates ProgramsRepository calls: remote fetches go to the remote data source, and storage and
 * local queries go to the local ProgramRepository. At construction it gives the cache manager the
 * local current-program and all-programs streams. getProgramList chains a fetch, a save and a
 * reload, then maps the result to ProgramItem values, doing the work on io and delivering on the
 * main thread.
 */
package app.program.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.LifecycleOwner as t_2
import app.cache.ProgramRepository as LocalCacheManager
import app.data.programs.ProgramRepository
import app.data.programs.ProgramsDataSource as RemoteProgramsRepository
import app.program.mapper.toProgramItems
import app.program.model.ProgramItem
import app.state.AppStateStore
import com.weldatra.advodroid.model.ConsolidatedProgramData
import com.weldatra.advodroid.model.FeatureFlag
import com.weldatra.advodroid.model.Program
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProgramRepositoryImpl @Inject
constructor(
    private val mRemoteProgramsDataSource: RemoteProgramsRepository,
    private val mProgramsDataSource: ProgramRepository,
    private val mProgramDataCacheManager: LocalCacheManager
) : ProgramsRepository {
    // Runs once per instance; map passes null through when the LiveData value is null.
    init {
        mProgramDataCacheManager.observeProgram(
            mProgramsDataSource.programLiveData.map { it?.program }
        )
        mProgramDataCacheManager.observeProgramsList(mProgramsDataSource.allPrograms)
    }

    override fun deleteProgram(programId: String, programIdentifier: String): Completable {
        // These writes happen at call time, not on subscription, so they apply even if the
        // Completable is never subscribed.
        AppStateStore.programId = programId
        AppStateStore.currentProgramIdSlug = programIdentifier
        return mProgramsDataSource.removeProgramAsync(programIdentifier)
    }

    override fun storePrograms(programsList: List<Program>) {
        mProgramsDataSource.saveProgramList(programsList)
    }

    override fun storeProgram(program: Program): Completable {
        // Unlike this save, storeFeatureFlags and setProgramEnabled set no scheduler.
        return mProgramsDataSource.saveProgramAsync(program).subscribeOn(Schedulers.io())
    }

    override fun storeFeatureFlags(featureFlags: List<FeatureFlag>): Completable {
        return mProgramsDataSource.saveFeatureFlagsAsync(featureFlags)
    }

    override fun setProgramEnabled(programIdSlug: String, enabled: Boolean): Completable {
        return mProgramsDataSource.updateProgramStateAsync(programIdSlug, enabled)
    }

    override fun getLocalPrograms(): Single<List<Program>> {
        return mProgramsDataSource.programsSingle
            .subscribeOn(Schedulers.io())
    }

    override fun getFeatureFlags(): LiveData<List<FeatureFlag>> {
        return mProgramsDataSource.featureFlags
    }

    override fun getConsolidatedProgramData(): Single<ConsolidatedProgramData> {
        return mRemoteProgramsDataSource.consolidatedProgram
    }

    // Saves the fetched programs, reloads them locally and maps them to list items
    override fun getProgramList(programReplayData: Array<String>, lifecycleOwner: t_2?, useCache: Boolean): Single<List<ProgramItem>> {
        // andThen subscribes the reload only after the save completes, so the reload sees the new
        // list; any error fails the whole Single.
        return mRemoteProgramsDataSource.getPrograms(programReplayData, lifecycleOwner).flatMap {
            storeProgramsAsync(it).andThen(loadPrograms(useCache))
        }.flatMapObservable {
            // Flattening and toList regather the same programs in the same order.
            Observable.fromIterable(it)
        }.toList().map {
            toProgramItems(it, useCache)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    private fun loadPrograms(useCache: Boolean): Single<List<Program>> {
        // With useCache true, only the results of getProgramsByStatus(false) are read back;
        // otherwise all local programs are read.
        return if (useCache) mProgramsDataSource.getProgramsByStatus(false) else mProgramsDataSource.programsSingle
    }

    override fun storeProgramsAsync(programsList: List<Program>): Completable {
        // fromAction defers the synchronous save until subscription, so it runs on io.
        return Completable.fromAction { storePrograms(programsList) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
