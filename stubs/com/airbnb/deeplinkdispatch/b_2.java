// Stand-in for DeepLinkDispatch's deep link entry (shrunk name b_2; not served as a jar): one URI template and the activity class (or method) that handles it.
package com.airbnb.deeplinkdispatch;

public final class b_2 {
    /** What handles the link: the activity class itself, or a static method of it. */
    public enum a_2 {
        CLASS,
        METHOD
    }

    private final String uriTemplate;
    private final a_2 type;
    private final Class<?> activityClass;
    private final String method;

    public b_2(String uriTemplate, a_2 type, Class<?> activityClass, String method) {
        this.uriTemplate = uriTemplate;
        this.type = type;
        this.activityClass = activityClass;
        this.method = method;
    }

    public String getUriTemplate() {
        return uriTemplate;
    }

    public a_2 getType() {
        return type;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public String getMethod() {
        return method;
    }

    @Override
    public String toString() {
        return "b_2{uriTemplate=" + uriTemplate + ", type=" + type + ", activityClass=" + activityClass.getName()
                + ", method=" + method + "}";
    }
}
