/*
 * Renders FollowButton in a ComposeView with a mutable joined count and reads back the emitted
 * nodes. The wording is checked on the last node, and the taps go to the first node that has a
 * click handler. On a button that is not following, a tap raises the count from 5 to 6, a second
 * tap brings it back to 5, and the callback runs on both taps. A button with both following flags
 * set reads "Following".
 */
package com.weldatra.advodroid.activityfeed.ui;

import static org.junit.Assert.assertEquals;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RuntimeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.EmittedNode;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FollowButtonViewTest {

    /**
     * The joined state is shared with the caller, so changes the button makes to the count can be
     * read after each click.
     */
    private static List<EmittedNode> followButton(MutableState<Integer> joined, boolean following,
            boolean followingButton, AtomicInteger clicks) {
        ComposeView view = new ComposeView(RuntimeEnvironment.getApplication());
        view.setContent(() -> {
            FollowButtonViewKt.FollowButton(Modifier.Companion, joined, following, followingButton,
                    () -> {
                        clicks.incrementAndGet();
                        return Unit.INSTANCE;
                    });
            return Unit.INSTANCE;
        });
        return view.getEmitted();
    }

    /**
     * The clickable node is found by its handler rather than by position. If no node has a
     * handler, the test fails and lists the nodes it saw.
     */
    private static EmittedNode clickable(List<EmittedNode> nodes) {
        for (EmittedNode node : nodes) {
            if (node.getOnClick() != null) {
                return node;
            }
        }
        throw new AssertionError("no clickable node in " + nodes);
    }

    @Test
    public void tapsShiftTheJoinedCountByOneEachWayAndReportEachTap() {
        MutableState<Integer> joined = RuntimeKt.mutableStateOf(5);
        AtomicInteger clicks = new AtomicInteger();
        List<EmittedNode> nodes = followButton(joined, false, false, clicks);
        // With both flags false the last node is expected to read "Join".
        assertEquals("Join", nodes.get(nodes.size() - 1).getText());

        EmittedNode button = clickable(nodes);
        button.click();
        assertEquals(6, (int) joined.getValue());
        button.click();
        assertEquals(5, (int) joined.getValue());
        assertEquals(2, clicks.get());
    }

    @Test
    public void followingButtonsUseTheFollowWording() {
        // Setting both following and followingButton to true switches the label to the follow
        // wording.
        List<EmittedNode> nodes = followButton(RuntimeKt.mutableStateOf(0), true, true, new AtomicInteger());
        assertEquals("Following", nodes.get(nodes.size() - 1).getText());
    }
}
