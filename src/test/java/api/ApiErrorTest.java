/*
 * Checks how ApiError reads a response body: a JSON errors array fills getErrors with each error's
 * code, title, message and fields.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ApiErrorTest {

    @Test
    public void serverErrorListIsReadFromTheAnswer() {
        ApiError error = new ApiError(
                "{\"errors\":[{\"code\":\"1\",\"title\":\"Locked\",\"message\":\"Account locked\","
                        + "\"fields\":[{\"name\":\"email\",\"message\":\"Unknown\"}]}]}", 400);

        assertTrue(error.hasErrors());
        assertEquals("1", error.getErrors().get(0).getCode());
        assertEquals("Locked", error.getErrors().get(0).getTitle());
        assertEquals("Account locked", error.getErrors().get(0).getMessage());
        assertEquals("email", error.getErrors().get(0).getFields().get(0).getName());
    }

    @Test
    public void plainTextOrEmptyListGivesNoErrors() {
        // Plain text, an empty errors array and a null body each give hasErrors false rather than
        // throwing.
        assertFalse(new ApiError("Bad request URL: x", -1).hasErrors());
        assertFalse(new ApiError("{\"errors\":[]}", 422).hasErrors());
        assertFalse(new ApiError(null, -1).hasErrors());
    }
}
