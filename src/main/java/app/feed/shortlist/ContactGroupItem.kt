package app.feed.shortlist

import app.kinds.ShortListKind
import app.section.ContentSection
import app.viewmodel.BaseViewModel

class ContactGroupItem(val group: ContentSection) : BaseViewModel() {
    init {
        // Contact info sections start expanded; every other kind keeps its existing expanded
        // state.
        if (ShortListKind.CONTACT_INFO.key == group.kind) {
            group.isExpanded = true
        }
    }

    override val cardType: String?
        get() = null
}
