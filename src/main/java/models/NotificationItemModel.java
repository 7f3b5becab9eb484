package models;

import assistant.ListItem;

/** A notification of the assistant's notification card, shown as a swipeable row. */
public class NotificationItemModel extends ListItem {

    /** The notification's id, which a dismissal names. */
    public String id;
}
