package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the IM SDK's message type tag: value is the object name the IM relay carries, flag
 * ISPERSISTED keeps the message in the local history (NONE: delivered but not kept, as commands).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    /**
     * The SDK's MessageTag also defines ISCOUNTED, for messages counted as unread, and only these
     * two flags exist here.
     */
    int ISPERSISTED = 1;

    String value();

    int flag() default NONE;
}
