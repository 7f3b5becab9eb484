/*
 * Callbacks a list reports to: position changes, and selection or removal of landing-state items.
 */
package app.assistant3;

import cards.AssistantLandingState;

public interface ItemActionListener {
    void onPositionChanged(int position);
    void onItemSelected(AssistantLandingState item);
    void onItemRemoved(AssistantLandingState item);
}
