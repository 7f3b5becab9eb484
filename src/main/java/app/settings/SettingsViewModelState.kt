/*
 * Copyable holder with defaults of no sections and search on; toSettingsState passes both values
 * into SectionSettings.
 */
package app.settings

data class SettingsViewModelState(
    val sections: Map<Int, List<SettingsItem>> = emptyMap(),
    val isSearchEnabled: Boolean = true
) {
    fun toSettingsState(): SettingsState {
        return SettingsState.SectionSettings(
            sections,
            isSearchEnabled
        )
    }
}
