/*
 * Callbacks given to every assistant row binding. AssistantAdapter also reads getSearchSource for
 * each item it binds.
 */
package app.assistant.search;

import android.view.View;

import model.AssistantResponse2;

public interface AssistantActionListener {
    void onItemClick(View v, AssistantResponse2 item);

    void onActionSelected(String ctaMessage, String ctaLabel, String logo, String sourceTlc);

    String getSearchSource();
}
