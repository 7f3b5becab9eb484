/*
 * Keeps the assistant chat transcript and the current category buttons, and hands liveData a fresh
 * copy of the transcript after each change. Replies, user lines and one shared progress entry all
 * go through messages. A user line may append the progress entry, and the next reply removes it.
 * In "search" mode any message without an avatar gets one built from the repository's icon URL,
 * which is why injection happens first in the constructor.
 */
package app.assistant.search;

import androidx.lifecycle.b0_2;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AvatarInfo;

import app.cache.ProgramRepository;

import model.AssistantResponse2;

import util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

public class MessageProcessor {

    public final b0_2<List<AssistantResponse2>> liveData;
    public final androidx.databinding.k_2<ApiButtonModel> buttons;
    public final ArrayList<AssistantResponse2> messages = new ArrayList<>();
    /**
     * One instance stands for every loading indicator. It receives its avatar once, in the
     * constructor.
     */
    public final AssistantResponse2 progressMessage = new AssistantResponse2(AssistantResponse2.MessageType.PROGRESS_SEARCH);
    public String searchType;

    @Inject
    public ProgramRepository cacheManager;

    public MessageProcessor(b0_2<List<AssistantResponse2>> liveData,
                     androidx.databinding.k_2<ApiButtonModel> buttons,
                     String searchType) {

        // Injection must come first because attachAvatar below reads cacheManager. searchType must
        // also be assigned before that call, because attachAvatar checks it.
        WeldaTraApplication.entryPointFromApp().injectMessageProcessor(this);

        this.liveData = liveData;
        this.buttons = buttons;
        this.searchType = searchType;

        attachAvatar(progressMessage);
    }

    public void addMessage(AssistantResponse2 m) {
        attachAvatar(m);
        // Progress and error entries, and the entry before each error, are cleared before
        // appending, so a reply takes the place of the loading indicator.
        removeProgressMessages();
        messages.add(m);
        notifyLiveData();
    }

    public void addMessages(List<AssistantResponse2> list) {
        // A category response that carries buttons replaces the current buttons and is removed
        // from the caller's list. The list must therefore support Iterator.remove, and the caller
        // sees it shrink.
        Iterator<AssistantResponse2> iterator = list.iterator();
        while (iterator.hasNext()) {
            AssistantResponse2 response = iterator.next();
            if (response.type == AssistantResponse2.MessageType.ASSISTANT_CATEGORIES) {
                List<ApiButtonModel> list1 = response.buttons;
                if (list1 != null && !list1.isEmpty()) {
                    buttons.clear();
                    buttons.addAll(response.buttons);
                    iterator.remove();
                }
            }
            attachAvatar(response);
        }
        messages.addAll(list);
        // Unlike addMessage, only the shared progress entry is removed here, and earlier errors
        // stay. remove(Object) drops just its first occurrence.
        messages.remove(progressMessage);
        notifyLiveData();
    }

    public void sendUserMessage(String text, boolean isLoading) {
        // Blank text changes nothing and sends no update.
        if (StringUtils.isNotBlank(text)) {
            removeProgressMessages();

            messages.add(new AssistantResponse2(text, AssistantResponse2.MessageType.USER));
            if (isLoading) {
                // The progress entry follows the user's line, so it shows last until a reply
                // removes it.
                messages.add(progressMessage);
            }

            // Buttons are cleared on every user message. Only a later category response handled in
            // addMessages fills them again.
            buttons.clear();
            notifyLiveData();
        }
    }

    // removes loading and error messages, along with the message right before each error
    public final void removeProgressMessages() {
        boolean found = false;
        // The walk goes backward, so found always points to the entry just before the error
        // removed last, and that entry goes whatever its type. Example: [U1, A, U2, ERR, P]
        // becomes [U1, A], because P and ERR are removed and found removes U2. With [X, E1, E2],
        // E1 is removed as E2's predecessor and X stays.
        final ListIterator<AssistantResponse2> iterator = messages.listIterator(messages.size());
        while (iterator.hasPrevious()) {
            final AssistantResponse2 r = iterator.previous();
            if (found) {
                iterator.remove();
                found = false;
            } else if ((r.type == AssistantResponse2.MessageType.ERROR) || r.type == AssistantResponse2.MessageType.PROGRESS_SEARCH) {
                iterator.remove();
                if (r.type == AssistantResponse2.MessageType.ERROR) {
                    found = true;
                }

            }
        }
    }

    public final void notifyLiveData() {
        // A fresh copy, so later edits to messages never change a list already passed to liveData.
        liveData.q(new ArrayList<>(messages));
    }

    public final void attachAvatar(AssistantResponse2 m) {
        // Applies only when searchType is "search" in any letter case. A message with no body, or
        // with a body but no avatar, gets a new AvatarInfo from the cached icon URL. An existing
        // avatar is kept.
        if ("search".equalsIgnoreCase(searchType) && (m.message == null || m.message.avatar == null)) {
            m.setAvatar(new AvatarInfo(cacheManager.getIconImageUrl()));
        }
    }
}
