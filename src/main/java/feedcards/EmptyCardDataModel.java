package feedcards;

import feed2.BaseCardDataModel;

/** A card with no content area: only the item's details and actions. */
public class EmptyCardDataModel extends BaseCardDataModel {
}
