/*
 * Holds a program's sign-in flow as Gson reads it from JSON. The top-level object carries a list
 * of stages and one first-screen canvas; the nested types hold each stage's element names and
 * buttons, the canvas's texts, pills and buttons, and the fields a step collects. Every type here
 * is Serializable, so the whole tree can be written with Java serialization. After parsing, only a
 * stage's name can be changed.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The sign-in flow of a program: its stages (each with the canvas elements and buttons it shows)
 * and the canvas of the first screen.
 */
public class AuthenticationFlowResponse implements Serializable {

    /**
     * Null, not empty, when the JSON has no flow key, because Gson leaves unmatched fields at
     * their default.
     */
    @SerializedName("flow")
    private List<Flow> flow;

    @SerializedName("canvas")
    private Canvas canvas;

    /**
     * Returns the parsed list itself, so a caller that edits it changes this response.
     */
    public List<Flow> getFlow() {
        return flow;
    }

    /** A field a sign-in step collects. */
    public static class Input implements Serializable {
        @SerializedName("identifier")
        private String identifier;

        @SerializedName("placeholder")
        private String placeholder;

        public String getIdentifier() {
            return identifier;
        }

        public String getPlaceholder() {
            return placeholder;
        }
    }

    public Canvas getCanvas() {
        return canvas;
    }

    /** One stage of the flow ("landing", "login", "register", ...). */
    public static class Flow implements Serializable {
        @SerializedName("code")
        private String code;

        @SerializedName("stage")
        private String stage;

        @SerializedName("canvas_elements")
        private List<String> canvasElements;

        @SerializedName("buttons")
        private List<ApiButtonModel> buttons;

        public String getCode() {
            return code;
        }

        public String getStage() {
            return stage;
        }

        /**
         * The only setter in the tree: it replaces a stage's name after parsing, while its code,
         * elements and buttons stay as read.
         */
        public void setStage(String stage) {
            this.stage = stage;
        }

        public List<String> getCanvasElements() {
            return canvasElements;
        }

        public List<ApiButtonModel> getButtons() {
            return buttons;
        }
    }

    /** The first screen: its texts, pills and buttons. */
    public static class Canvas implements Serializable {
        @SerializedName("header")
        private String header;

        @SerializedName("description")
        private String description;

        @SerializedName("pills")
        private List<Pill> pills;

        @SerializedName("buttons")
        private List<ApiButtonModel> buttons;

        public String getHeader() {
            return header;
        }

        public String getDescription() {
            return description;
        }

        public List<Pill> getPills() {
            return pills;
        }

        public List<ApiButtonModel> getButtons() {
            return buttons;
        }
    }

    /** A choice of the first screen, one of them selected at the start. */
    public static class Pill implements Serializable {
        @SerializedName("button_text")
        private String buttonText;

        /**
         * A primitive, so a pill whose JSON omits default_selected reads as false rather than
         * null.
         */
        @SerializedName("default_selected")
        private boolean defaultSelected;

        @SerializedName("type")
        private String type;

        @SerializedName("destination_code")
        private String destinationCode;

        public String getButtonText() {
            return buttonText;
        }

        public boolean getDefaultSelected() {
            return defaultSelected;
        }

        public String getType() {
            return type;
        }

        public String getDestinationCode() {
            return destinationCode;
        }
    }
}
