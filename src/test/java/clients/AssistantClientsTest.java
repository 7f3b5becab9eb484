/*
 * Builds AssistantApiClient from AdminService and AssistantService after signing in. It checks a
 * command's title, the id of the first service, and the inbox counter before and after an item is
 * marked done. The done action goes directly through AssistantService.request as a POST, and the
 * counter is expected to drop by exactly one.
 */
package clients;

import api2.AssistantService;
import app.assistant.AssistantApiClient;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantServicesResponse;
import com.weldatra.advodroid.api.model.CounterResponse;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The assistant as the app builds it (AssistantApiClient over AdminService and AssistantService):
 * a command's answer, and an item finished as AssistantActionJob sends it, which the inbox counter then leaves out.
 */
public class AssistantClientsTest extends ClientCase {
    @Test
    public void commandAnswersAndFinishedItemLeavesTheInbox() throws Exception {
        signIn("eve@example.test");
        AssistantService service = new AssistantService(info);
        AssistantApiClient assistant = new AssistantApiClient(network.provideApiServiceA(info), service);

        // Both the success and the error callback go to r::set, so await sees whichever one
        // arrives.
        AssistantResponse hello = await(r -> assistant.getCommandResponse("/commands/hello").subscribe(r::set, r::set));
        assertEquals("Hello", hello.data.subject.title);
        AssistantServicesResponse services = await(r -> assistant.getServices("/services").subscribe(r::set, r::set));
        assertEquals("hr", services.data.items.get(0).getAsJsonObject().get("id").getAsString());
        // Read before the action so that the drop can be measured.
        CounterResponse before = await(r -> assistant.getCounter("/counter/inbox").subscribe(r::set, r::set));

        await(r -> service.request("/items/m1/actions/done", r::set, r.errors, "POST", AssistantListResponse.class,
                null, null));
        CounterResponse after = await(r -> assistant.getCounter("/counter/inbox").subscribe(r::set, r::set));
        assertEquals(before.count - 1, after.count);
    }
}
