/*
 * Holds one profile's data for a data-bound short list and supplies static helpers that bind such
 * data into views. Assigning programInfo fans out: its setter copies the user's name, avatar,
 * subtitle, summary, selection flag and profile id into the other observable properties, builds a
 * main-info section from the user's main items, and hands the sections to a setter that strips
 * empty items and sections. Each observable setter notifies binding observers through
 * notifyPropertyChanged so bound views refresh. The companion helpers keep no state and act only
 * on the views passed to them.
 */
package app.shortlist

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.hilt.activity.ReadMoreText
import cards.CardRenderer
import cards.ContactType
import cards.ShortListKind
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.advodroid.customviews.ShimmerFrameLayout
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import profile.ContentItem
import profile.ContentSection
import profile.ProfileData
import viewmodel.BaseViewModel

class ShortListViewModel(shortListType: AppConstants.ContentListType) : BaseViewModel() {
    // Profile fields
    var name: String? = null
        set(name) {
            field = name
            // Each observable setter stores the value first and then notifies with its own field
            // id, so observers that react read the new value.
            notifyPropertyChanged(109)
        }

    var summary: String? = null
        set(summary) {
            field = summary
            notifyPropertyChanged(134)
        }

    var avatar: AvatarInfo? = null
        set(avatar) {
            field = avatar
            notifyPropertyChanged(12)
        }

    var isSelected: Boolean = false
        set(selected) {
            field = selected
            notifyPropertyChanged(124)
        }

    var subtitle: String? = null
        set(subtitle) {
            field = subtitle
            notifyPropertyChanged(156)
        }

    var programInfo: ProfileData? = null
        set(programInfo) {
            field = programInfo

            // Notified before the derived fields are set; each assignment below runs its own
            // setter and sends its own notification, so one programInfo assignment triggers
            // several updates. A null programInfo or user sets name, avatar, subtitle, summary and
            // sections to null and isSelected to false.
            notifyPropertyChanged(126)
            val user = programInfo?.user
            name = user?.name
            avatar = user?.avatar
            subtitle = user?.subtitle

            val mainSectionList = user?.mainInfoItems
            // When the user has no main info items, the previous mainInfoSection is kept rather
            // than cleared.
            if (mainSectionList != null) {
                // Wraps the main items in a section typed MAIN_INFO; the remaining constructor
                // arguments are passed as null.
                mainInfoSection = ContentSection(
                    null,
                    ShortListKind.MAIN_INFO.value, null, null,
                    mainSectionList, null, null
                )
            }

            summary = user?.summary
            // Goes through the sections setter, which filters the list before storing it.
            sections = programInfo?.sections

            isSelected = user?.isSelected ?: false
            // setProfileId belongs to the base class and receives null when there is no user.
            setProfileId(user?.profileId)
        }

    var mainInfoSection: ContentSection? = null
        set(mainInfo) {
            field = mainInfo
            notifyPropertyChanged(128)
        }

    /**
     * Section types kept even when filtering leaves them with no items; only LINK here.
     */
    private val allowedSectionTypes = arrayOf(ShortListKind.LINK.value)

    // Keeps only items with a value, and only sections that still have items or are of an allowed type
    var sections: List<ContentSection>? = null
        set(sections) {
            // A null input stores null; otherwise a new list is built, so the caller's list itself
            // is not reordered or shortened, though its sections are changed.
            var candidateSections: MutableList<ContentSection>? = null
            if (sections != null) {
                candidateSections = java.util.ArrayList()
                for (section in sections) {
                    val itemsInSection = section.items
                    var itemList: MutableList<ContentItem>? = null
                    if (itemsInSection != null) {
                        val items = java.util.ArrayList<ContentItem>()
                        for (item in itemsInSection) {
                            // Null, empty and whitespace-only values are dropped; for values
                            // "Ann", " " and null only the "Ann" item stays.
                            if (!item.value.isNullOrBlank()) {
                                items.add(item)
                            }
                        }
                        itemList = items.toMutableList()
                    }
                    // Writes the filtered items back into the section object itself, so the
                    // caller's ContentSection instances change too; a section whose items were
                    // null keeps null.
                    section.items = itemList
                    val updatedItems = section.items
                    // Example: a section whose values were all blank now has an empty list and is
                    // dropped, unless its type is LINK, which stays even with null or empty items.
                    if ((updatedItems != null && !updatedItems.isEmpty()) || allowedSectionTypes.contains(
                            section.type
                        )
                    ) {
                        candidateSections.add(section)
                    }
                }
            }
            field = candidateSections
        }

    public override fun getCardType(): String? {
        return null
    }

    // Static binding helpers
    companion object {
        @JvmStatic
        fun setLoadingState(
            multiState: SCMultiStateView,
            isLoading: Boolean
        ) {
            // Looks up the view the multi-state view holds under 3 and searches it for the shimmer
            // layout; if that layout is absent nothing happens. The cast below requires it to be a
            // ShimmerFrameLayout.
            val shimmer = multiState.getView(3)
            val shimmerLayout = shimmer!!.findViewById<View>(R.id.shimmerLayout)
            if (shimmerLayout != null) {
                // Loading starts the shimmer and switches the multi-state view to state 0;
                // finishing only stops the animation and leaves the current view state unchanged.
                if (isLoading) {
                    (shimmerLayout as ShimmerFrameLayout).startShimmerAnimation()
                    multiState.setViewState(0)
                } else {
                    (shimmerLayout as ShimmerFrameLayout).stopShimmerAnimation()
                }
            }
        }

        @JvmStatic
        fun bindContentText(textView: TextView, contentItem: ContentItem?) {
            // A null item leaves the view's existing text and links untouched.
            if (contentItem != null) {
                textView.text = contentItem.displayText
                // The item type is compared with ContactType.TELEPHONE.value ignoring case; only
                // matching items get phone links.
                if (ContactType.TELEPHONE.value.equals(
                        contentItem.type,
                        ignoreCase = true
                    )
                ) {
                    // Turns phone-number matches in the displayed text into tel: links, using the
                    // platform's phone match and transform filters to pick and normalise the
                    // numbers.
                    Linkify.addLinks(
                        textView, Patterns.PHONE, "tel:",
                        Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter
                    )
                    // Without LinkMovementMethod the link spans are drawn but taps on them do
                    // nothing.
                    textView.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        @JvmStatic
        fun bindReadMore(textView: TextView, content: String?, lineCount: Int) {
            // A lineCount of zero or below falls back to 10 collapsed lines; 3 gives 3.
            val collapsedLinesCount = if (lineCount > 0) lineCount else 10
            // 1: the length is counted in lines
            val readMore = ReadMoreText.ReadMoreBuilder()
                .textLength(collapsedLinesCount, 1)
                .moreLabel(textView.context.resources.getString(R.string.read_more))
                .lessLabel(textView.context.resources.getString(R.string.read_less))
                .moreLabelColor(Color.BLUE).lessLabelColor(Color.BLUE)
                .labelUnderline(false).expandAnimation(false)
                .collapsible(true).build()
            // Null content becomes an empty string; other content is trimmed before the read more
            // labels are attached.
            readMore.addReadMoreTo(textView, content?.trim() ?: "")
        }

        @JvmStatic
        fun bindLockedName(name_tv: TextView, name: String?, isLocked: Boolean) {
            // Locked names get a white-tinted lock icon on the left; unlocked names have all four
            // compound drawables cleared, so an icon set by an earlier locked binding is removed.
            if (isLocked) {
                val icLock = ContextCompat.getDrawable(name_tv.context, R.drawable.ic_lock)
                UIUtil.tintDrawable(icLock, ContextCompat.getColor(name_tv.context, R.color.white))
                name_tv.setCompoundDrawablesWithIntrinsicBounds(icLock, null, null, null)
            } else {
                name_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            name_tv.text = name
        }

        @JvmStatic
        fun bindSection(
            layout: ViewGroup,
            section: ContentSection?,
            isSectionCreatedFromXml: Boolean
        ) {
            // Sections flagged as created from XML are left to their layout, and a null section
            // changes nothing.
            if (!isSectionCreatedFromXml && section != null) {
                val renderer = CardRenderer()
                // A new CardRenderer per call turns the section into a view; if it returns null
                // the layout keeps its current children, otherwise they are replaced by the single
                // rendered view.
                val renderedView: View? = renderer.render(section, layout.context)
                if (renderedView != null) {
                    layout.removeAllViews()
                    layout.addView(renderedView)
                }
            }
        }
    }

    init {
        // Stores the list type in the inherited mShortLisType when the model is created.
        mShortLisType = shortListType
    }
}
