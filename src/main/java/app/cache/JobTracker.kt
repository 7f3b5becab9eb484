/*
 * Singleton that gives every injector the same mutable set of pending job id strings.
 */
package app.cache

import javax.inject.Inject
import javax.inject.Singleton
import profile.JobRepository

@Singleton
class JobTracker @Inject constructor(
    private val jobRepository: JobRepository
) {

    val pendingJobIds: MutableSet<String> = HashSet()
    fun setActive(active: Boolean) {
    }

}
