package app.assistant.search

import assistant.ui.SCTLCItemDataModel

/** What the all TLC links screen shows: the links. */
data class TlcLinksState(val content: List<SCTLCItemDataModel> = emptyList())
