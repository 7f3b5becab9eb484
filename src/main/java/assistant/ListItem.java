package assistant;

/**
 * An entry of an assistant list, shown as a row with a title, an icon and a subtitle.
 */
public class ListItem {
}
