/*
 * Wraps a content section as a view model, expanding contact-info sections when created and
 * reporting no card type.
 */
package app.feed.shortlist

import cards.ShortListKind
import profile.ContentSection
import viewmodel.BaseViewModel

class ContactGroupItem(val group: ContentSection) : BaseViewModel() {
    init {
        if (ShortListKind.CONTACT_INFO.value == group.kind) {
            group.isExpanded = true
        }
    }

    override fun getCardType(): String? {
        return null
    }
}
