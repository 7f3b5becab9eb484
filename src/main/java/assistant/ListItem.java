package assistant;

import models.BaseItemModel;

/**
 * An entry of an assistant list, shown as a row with a title, an icon and a subtitle.
 */
public class ListItem extends BaseItemModel {
}
