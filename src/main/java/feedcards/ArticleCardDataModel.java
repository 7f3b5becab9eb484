package feedcards;

import feed2.BaseCardDataModel;

/** A card whose content is the item itself (a note, a video, pictures, an article or link): its image opens the item. */
public class ArticleCardDataModel extends BaseCardDataModel {
}
