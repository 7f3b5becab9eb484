package feed2;

/**
 * Card that refers to another item through linkedId; type and id come from feed, which must be
 * set before either is read.
 */
public class LinkCardDataModel extends BaseCardDataModel {
    public String linkedId;

    @Override
    public String getCardType() {
        return feed.getType();
    }

    @Override
    public String getFeedId() {
        return feed.getId();
    }

    public String getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
        notifyPropertyChanged(179);
    }

}
