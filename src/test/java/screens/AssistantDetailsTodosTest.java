package screens;

import android.app.Activity;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** The to-dos link, routed as the app routes it, lists the member's open to-dos from the server. */
public class AssistantDetailsTodosTest extends ScreenCase {
    @Test
    public void todosAreListed() throws Exception {
        Activity home = AssistantSignedIn.tab(server.baseUrl(), "todos@demo.example.test");
        Activity todos = AssistantSearchTest.open(home, "sc://todos");
        List<String> texts = Screens.visibleTexts(todos);
        assertTrue(server.answered() + " " + texts, texts.contains("Sign the handbook") && texts.contains("Due on Friday."));
    }
}
