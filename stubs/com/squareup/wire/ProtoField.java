/*
 * Stand-in for the Wire 1.x runtime variant the app was written against (no served Wire has this
 * shape): the field annotation that the tbclient message classes carry.
 */
package com.squareup.wire;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProtoField {
    int tag();

    Message.Datatype type() default Message.Datatype.MESSAGE;

    Message.Label label() default Message.Label.OPTIONAL;
}
