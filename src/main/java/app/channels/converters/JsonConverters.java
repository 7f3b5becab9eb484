/*
 * Converts model objects to JSON strings and back, with one method per direction for each type,
 * plus a comma-separated text format for integer sets. Single objects go through JsonUtils.toJson
 * and JsonUtils.fromJson, and attributes are read with JsonUtils.parse. Lists, except
 * List<String>, go through a new Gson built on each call, with a TypeToken that carries the
 * element type. Apart from the integer-set pair, every method returns null for null input. The
 * class has no fields, so the methods share no state and can be called in any order.
 */
package app.channels.converters;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.PublishingConfiguration;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.api.model.channels.LandingPageTab;
import com.weldatra.advodroid.api.model.channels.UploadedImageForChannel;
import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerAttributesModel;
import com.weldatra.advodroid.model.Program;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import profile.ContentItem;
import profile.ContentSection;

import json.JsonUtils;

public class JsonConverters {

    /**
     * Writes each element followed by a comma, in the set's iteration order, so {3, 7} becomes
     * "3,7," or "7,3," and an empty set gives "". The set must not be null, and a null element
     * also fails, because the loop unboxes each value to an int.
     */
    public String integerSetToString(java.util.Set<Integer> o) {
        StringBuilder builder = new StringBuilder();
        for (int i : o) {
            builder.append(i);
            builder.append(",");
        }
        return builder.toString();
    }

    /**
     * The anonymous TypeToken subclass captures List<LandingPageTab> at runtime, so Gson receives
     * the full generic type instead of an erased List.
     */
    public String landingTabsToJson(List<LandingPageTab> o) {
        if (o == null) return null;
        return new Gson().toJson(o, new TypeToken<List<LandingPageTab>>() {}.getType());
    }

    /**
     * Single-object writers all follow this shape: null comes back as null, and anything else is
     * handed to JsonUtils.toJson.
     */
    public String programToJson(Program o) {
        if (o == null) return null;
        return JsonUtils.toJson(o);
    }

    public String publishingConfigToJson(PublishingConfiguration o) {
        if (o == null) return null;
        return JsonUtils.toJson(o);
    }

    public String requestToJson(Request o) {
        if (o == null) return null;
        return JsonUtils.toJson(o);
    }

    /**
     * The only list writer that goes through JsonUtils instead of a Gson call with a TypeToken.
     */
    public String stringListToJson(List<String> o) {
        if (o == null) return null;
        return JsonUtils.toJson(o);
    }

    public String uploadedImageToJson(UploadedImageForChannel o) {
        if (o == null) return null;
        return JsonUtils.toJson(o);
    }

    /**
     * Same Gson and TypeToken pattern as landingTabsToJson, here for ContentItem elements.
     */
    public String itemAListToJson(List<ContentItem> o) {
        if (o == null) return null;
        return new Gson().toJson(o, new TypeToken<List<ContentItem>>() {}.getType());
    }

    public String itemBListToJson(List<ContentSection> o) {
        if (o == null) return null;
        return new Gson().toJson(o, new TypeToken<List<ContentSection>>() {}.getType());
    }

    /**
     * Single-object readers return null for a null string; malformed JSON is left to
     * JsonUtils.fromJson.
     */
    public Action actionFromJson(String s) {
        if (s == null) return null;
        return JsonUtils.fromJson(s, Action.class);
    }

    public ApiButtonModel apiButtonFromJson(String s) {
        if (s == null) return null;
        return JsonUtils.fromJson(s, ApiButtonModel.class);
    }

    public AssistantMessageApiModel assistantMessageFromJson(String s) {
        if (s == null) return null;
        return JsonUtils.fromJson(s, AssistantMessageApiModel.class);
    }

    public AvatarInfo avatarInfoFromJson(String s) {
        if (s == null) return null;
        return JsonUtils.fromJson(s, AvatarInfo.class);
    }

    public String attributesToJson(Attributes o) {
        if (o == null) return null;
        return JsonUtils.toJson(o);
    }

    /**
     * Reverses integerSetToString. Null or "" give an empty, mutable set, not null. String.split
     * drops trailing empty strings, so the trailing comma is ignored: "3,7," splits to ["3","7"]
     * and yields {3, 7}. Any piece that is not a plain integer, such as " 7" or the empty middle
     * piece in "3,,7", makes Integer.parseInt throw NumberFormatException.
     */
    public HashSet<Integer> integerSetFromString(String s) {
        HashSet<Integer> set = new HashSet<>();
        if (s == null||s.isEmpty()) return set;

        String[] array = s.split(",");

        // All values are parsed into an array first and then copied into the set with a single
        // addAll, so duplicates such as "3,3," collapse to one element.
        Integer[] integerArray = new Integer[array.length];

        for(int i=0;i<array.length;i++){
            integerArray[i]=Integer.parseInt(array[i]);
        }

        set.addAll(Arrays.asList(integerArray));
        return set;
    }

    /**
     * The concrete List class returned is whatever Gson builds for the captured
     * List<LandingPageTab> type.
     */
    public List<LandingPageTab> landingTabsFromJson(String s) {
        if (s == null) return null;
        return new Gson().fromJson(s, new TypeToken<List<LandingPageTab>>() {}.getType());
    }

    public Program programFromJson(String s) {
        if (s == null) return null;
        return JsonUtils.fromJson(s, Program.class);
    }

    public PublishingConfiguration publishingConfigFromJson(String s) {
        if (s == null) return null;
        return JsonUtils.fromJson(s, PublishingConfiguration.class);
    }

    public Request requestFromJson(String s) {
        if (s == null) return null;
        return JsonUtils.fromJson(s, Request.class);
    }

    /**
     * The only list reader that uses JsonUtils. It passes the captured List<String> Type in place
     * of a Class.
     */
    public List<String> stringListFromJson(String s) {
        if (s == null) return null;
        return JsonUtils.fromJson(s, new TypeToken<List<String>>() {}.getType());
    }

    public AssistantBootStrapItem assistantBootStrapFromJson(String s) {
        if (s == null) return null;
        return JsonUtils.fromJson(s, AssistantBootStrapItem.class);
    }

    public StickerAttributesModel stickerAttributesFromJson(String s) {
        if (s == null) return null;
        return JsonUtils.fromJson(s, StickerAttributesModel.class);
    }

    public UploadedImageForChannel uploadedImageFromJson(String s) {
        if (s == null) return null;
        return JsonUtils.fromJson(s, UploadedImageForChannel.class);
    }

    public List<ContentItem> itemAListFromJson(String s) {
        if (s == null) return null;
        // Reads ContentItem elements with the same captured-type approach as landingTabsFromJson.
        return new Gson().fromJson(s, new TypeToken<List<ContentItem>>() {}.getType());
    }

    public List<ContentSection> itemBListFromJson(String s) {
        if (s == null) return null;
        return new Gson().fromJson(s, new TypeToken<List<ContentSection>>() {}.getType());
    }

    public String actionToJson(Action o) {
        if (o == null) return null;
        return JsonUtils.toJson(o);
    }

    public String apiButtonToJson(ApiButtonModel o) {
        if (o == null) return null;
        return JsonUtils.toJson(o);
    }

    public String apiButtonListToJson(List<ApiButtonModel> o) {
        if (o == null) return null;
        return new Gson().toJson(o, new TypeToken<List<ApiButtonModel>>() {}.getType());
    }

    public String assistantMessageToJson(AssistantMessageApiModel o) {
        if (o == null) return null;
        return JsonUtils.toJson(o);
    }

    public String avatarInfoToJson(AvatarInfo o) {
        if (o == null) return null;
        return JsonUtils.toJson(o);
    }

    public String assistantBootStrapToJson(AssistantBootStrapItem o) {
        if (o == null) return null;
        return JsonUtils.toJson(o);
    }

    /**
     * Reads through JsonUtils.parse, while every other single-object reader here uses
     * JsonUtils.fromJson. The matching attributesToJson writes with JsonUtils.toJson.
     */
    public Attributes attributesFromJson(String s) {
        if (s == null) return null;
        return JsonUtils.parse(s, Attributes.class);
    }

    public String stickerAttributesToJson(StickerAttributesModel o) {
        if (o == null) return null;
        return JsonUtils.toJson(o);
    }

}
