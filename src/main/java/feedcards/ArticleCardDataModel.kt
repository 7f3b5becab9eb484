package feedcards

import feed2.BaseCardDataModel

/**
 * A card whose content is the item itself (a note, a video, pictures, an article or link): any card
 * of the feed's items, whose image opens the item.
 */
typealias ArticleCardDataModel = BaseCardDataModel
