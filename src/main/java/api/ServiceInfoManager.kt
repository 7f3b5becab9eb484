package api

import android.content.Context
import com.weldatra.advodroid.model.Program
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.qualifiers.ApplicationContext
import app.data.programs.ProgramRepository as AppDatabase
import app.injection.ProgramStatePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.cache.ProgramRepository
import app.state.AppStateStore
import text.TextUtil
import javax.inject.Inject

/**
 * Service to collect program information
 */
class ServiceInfoManager @Inject constructor(
    @ApplicationContext private val context: Context,
    programsCache: ProgramRepository,
    private val appDatabase: AppDatabase
) {

    private var program: Program? = null

    /**
     * Runs a blocking database read on construction, so building this class costs one query for
     * the current program.
     */
    init {
        // preload program during init
        getProgramByIdentifier()
    }

    /**
     * Loads the program from the database unless it is already loaded,
     * and returns the current program
     *
     * @param identifier the program identifier, or null for the current program
     */
    fun getProgramByIdentifier(identifier: String? = null): Program? {
        // An explicit identifier takes priority over the stored current program id.
        val programId: String = identifier ?: ProgramStatePreferences.getCurrentProgramId()

        // Reloads only when the resolved id is non-empty and differs from the cached program;
        // otherwise the cached program is returned unchanged, which may be null.
        if (TextUtil.isNotEmpty(programId) && !programId.equals(program?.identifier)) {
            try {
                // Blocks the calling thread until the database read finishes on the IO dispatcher.
                runBlocking(Dispatchers.IO) {
                    // If no row matches, the cache becomes null, so a later call for the same id
                    // queries again.
                    program = appDatabase.getProgramById(programId)?.program
                }
            } catch (throwable: Throwable) {
                // keep the previously loaded program
            }
        }

        return program
    }

    /**
     * Returns the corresponding sega url for the given program identifier
     */
    fun getSegaBaseUrl(identifier: String?): String {
        // use the default url if no identifier is provided
        if (identifier == null || identifier.isBlank()) {
            return context.getString(R.string.sega_api_url)
        }

        val program = getProgramByIdentifier(identifier)

        // An unknown identifier falls back to the default URL rather than failing.
        return if (program != null) {
            program.segaBaseUrl
        } else {
            context.getString(R.string.sega_api_url)
        }
    }

    /**
     * Returns current build flavor
     */
    val buildFlavor: String
        get() = AppStateStore.getBifrostUrl()


    /**
     * Null or blank ids resolve to the current program id, so every URL helper below falls back to
     * the current program.
     */
    private fun resolveIdentifier(identifier: String?): String =
        if (identifier == null || identifier.isBlank()) ProgramStatePreferences.getCurrentProgramId() else identifier

    private fun getAssistantApiUrlOrDefault(identifier: String?) =
        getProgramByIdentifier(resolveIdentifier(identifier))
            ?.assistantServerUrl
            ?: context.getString(R.string.assistant_server_prefix)

    private fun getAssistantServerUrlOrDefault(identifier: String?) =
        getProgramByIdentifier(resolveIdentifier(identifier))
            ?.assistantServerUrl
            ?: context.getString(R.string.assistant_server_prefix)

    private fun getServerApiUrlOrDefault(identifier: String?) =
        getProgramByIdentifier(resolveIdentifier(identifier))
            ?.serverBaseUrl
            ?: context.getString(R.string.server_base_url)

    /**
     * The version argument is not used here; only getVersionedServerUrl applies it.
     */
    private fun getVersionedServerUrlOrDefault(version: String?, identifier: String?) =
        getProgramByIdentifier(resolveIdentifier(identifier))
            ?.serverBaseUrl
            ?: context.getString(R.string.server_base_url)

    /**
     * Returns the assistant api url for the given program identifier
     * (uses the current program if the identifier is null or blank)
     */
    fun getAssistantApiUrl(identifier: String? = null) =
        getAssistantApiUrlOrDefault(identifier) + "/api/v1"

    /**
     * Returns the assistant server url for the given program identifier
     * (uses the current program if the identifier is null or blank)
     */
    fun getAssistantServerUrl(identifier: String? = null) = getAssistantServerUrlOrDefault(identifier)

    /**
     * Returns the server api url for the given program identifier
     * (uses the current program if the identifier is null or blank)
     */
    fun getServerApiUrl(identifier: String? = null) = getServerApiUrlOrDefault(identifier) + "/api/"

    /**
     * Returns the appropriate base url for the given api version and program identifier
     * (uses the current program if the identifier is null or blank)
     */
    fun getVersionedServerUrl(version: String, identifier: String? = null): String {
        val prefix = getVersionedServerUrlOrDefault(version, identifier)
        // Each known version appends its own prefix to the program's server URL.
        return when (version) {
            "v1" -> prefix + context.getString(R.string.v1_api_prefix)
            "v2" -> prefix + context.getString(R.string.v2_api_prefix)
            "v3" -> prefix + context.getString(R.string.v3_api_prefix)
            else -> {
                // Unknown versions ignore the program and always use the default server with the
                // v2 prefix.
                context.getString(R.string.server_base_url) + context.getString(R.string.v2_api_prefix)
            }
        }
    }

    /**
     * Returns the assistant api url of the current program
     */
    val defaultAssistantApiUrl: String
        get() = getAssistantApiUrl()

    /**
     * Returns the assistant server url of the current program
     */
    val defaultAssistantServerUrl: String
        get() = getAssistantServerUrl()

    /**
     * Returns the server api url of the current program
     */
    val defaultServerApiUrl: String
        get() = getServerApiUrl()

    // The names the API clients call these by.
    fun getApiUrl(version: String): String = getVersionedServerUrl(version)
    fun versionedServerUrl(version: String): String = getVersionedServerUrl(version)
    fun getServiceApiUrl(version: String, identifier: String?): String = getVersionedServerUrl(version, identifier)
    fun getServiceBaseUrl(identifier: String?): String = getServerApiUrlOrDefault(identifier)
    fun getBaseUrl(): String = getServerApiUrlOrDefault(null)
    fun getAssistantUrl(): String = getAssistantApiUrl()

    /** The programs service's own address, from the bootstrap; empty when there is none. */
    fun getProgramsBaseUrl(): String = AppStateStore.getBifrostUrl()

    /**
     * Returns the versioned server url of the current program
     */
    fun getDefaultVersionedServerUrl(version: String): String {
        return getVersionedServerUrl(version)
    }
}
