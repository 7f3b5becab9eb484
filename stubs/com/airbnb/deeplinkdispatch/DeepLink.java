// Stand-in for DeepLinkDispatch's @DeepLink annotation (not served as a jar): the URI templates an activity handles.
package com.airbnb.deeplinkdispatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface DeepLink {
    String[] value() default {};
}
