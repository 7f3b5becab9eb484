package com.weldatra.advodroid.submitcontent.cards;

/**
 * A card of the submit screen's list with its place in that list: lower positions come first.
 */
public interface OrderedModel {
    int getModelOrderPosition();
}
