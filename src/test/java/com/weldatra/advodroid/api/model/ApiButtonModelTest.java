/*
 * Parses JSON into ApiButtonModel with a default Gson and checks the getters. Keys such as title,
 * image_url and analytics_key fill the text, image and key fields. When a nested action.request
 * object is present, its endpoint and method are returned instead of the top-level ones.
 */
package com.weldatra.advodroid.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class ApiButtonModelTest {

    private static final Gson GSON = new Gson();

    @Test
    public void alternateKeysFillTheSameFields() {
        ApiButtonModel button = GSON.fromJson(
                "{\"title\":\"Open\",\"image_url\":\"u\",\"analytics_key\":\"k\",\"endpoint\":\"/e\",\"method\":\"GET\",\"type\":\"link\"}",
                ApiButtonModel.class);
        assertEquals("Open", button.getButtonText());
        assertEquals("u", button.getButtonImageUrl());
        assertEquals("k", button.getKey());
        assertEquals("/e", button.getEndpoint());
        assertEquals("GET", button.getMethod());
        assertEquals("link", button.getType());
    }

    @Test
    public void theActionsRequestAndTypeWinOverTheButtonsOwn() {
        ApiButtonModel button = GSON.fromJson(
                "{\"endpoint\":\"/e\",\"method\":\"GET\",\"type\":\"link\","
                        + "\"action\":{\"request\":{\"endpoint\":\"/a\",\"method\":\"POST\"}}}",
                ApiButtonModel.class);
        assertEquals("/a", button.getEndpoint());
        assertEquals("POST", button.getMethod());
        // With an action present, getType reads null even though the top-level JSON has type
        // "link".
        assertNull(button.getType());
    }
}
