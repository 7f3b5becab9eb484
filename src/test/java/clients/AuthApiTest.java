/*
 * Drives the sign-in flow against the test server through the app's AuthApi client. It fetches the
 * flow and checks that the first button points at the sign-up endpoint, then signs up without a
 * password and expects a "register" code. Next it signs up through signIn and uses the returned
 * session both to validate it and to store onboarding answers. Each call goes through await, which
 * fails the test on an error or on no reply.
 */
package clients;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.api.model.AuthenticationResponse;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The sign-in screen's AuthApi calls: the sign-up that signs in, then the session check. */
public class AuthApiTest extends ClientCase {
    @Test
    public void signInOpensASessionTheServerThenValidates() throws Exception {
        AuthenticationFlowResponse flow = await(r -> network.provideApiServiceC(info).fetchAuthenticationFlow(null, "1",
                "1", r::set, r.errors));
        // The endpoint read here is the one the sign-up calls below pass as their endpoint
        // argument.
        assertEquals("authentications/sign_up", flow.getFlow().get(0).getButtons().get(0).getEndpoint());
        // This sign-up passes a null password and expects the "register" code. signIn then signs
        // the same address up with "secret1", which the session check repeats.
        assertEquals("register", this.<AuthenticationResponse>await(r -> network.provideApiServiceC(info).signUp("1", "1",
                "ann@example.test", null, true, "authentications/sign_up", r::set, r.errors)).getCode());

        AuthenticationResponse signedIn = signIn("ann@example.test");
        assertNotNull(signedIn.getData().getSessionId());
        assertEquals("1", signedIn.getData().getProgramId());

        String valid = await(r -> network.provideApiServiceC(info).validateSession(signedIn.getData().getSessionId(),
                "ann@example.test", "secret1", r::set, r.errors));
        // The body is matched as raw text and passed as the message, so a failure shows what the
        // server sent.
        assertTrue(valid, valid.contains("\"valid\":true"));

        // The answers go up as a JSON string, and the reply is expected to echo them under
        // "answers".
        String onboarded = await(r -> network.provideApiServiceC(info).authorizeOnboarding(signedIn.getData()
                .getSessionId(), "{\"department\":\"Welding\"}", r::set, r.errors));
        assertTrue(onboarded, onboarded.contains("\"answers\":{\"department\":\"Welding\"}"));
    }
}
