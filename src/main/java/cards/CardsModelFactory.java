package cards;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the card models of the feed and channel screens; the repositories take it by injection.
 */
@Singleton
public class CardsModelFactory {

    @Inject
    public CardsModelFactory() {
    }
}
