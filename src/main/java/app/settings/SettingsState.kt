/*
 * Settings screen state: items grouped under an Int section key, plus a flag for search.
 */
package app.settings

sealed interface SettingsState {
    val sections: Map<Int, List<SettingsItem>>
    val isSearchEnabled: Boolean

    data class SectionSettings(
        override val sections: Map<Int, List<SettingsItem>>,
        override val isSearchEnabled: Boolean
    ) : SettingsState
}
