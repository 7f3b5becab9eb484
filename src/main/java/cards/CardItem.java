package cards;

/** An entry of an assistant landing card's list. */
public interface CardItem {
}
