package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the IM SDK's item provider tag: the content class a provider draws, and how the
 * conversation view places its rows (centerInHorizontal: centred; showPortrait: with the sender).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    /**
     * Only messageContent, showPortrait and centerInHorizontal take effect in these views; the IM
     * SDK also honours the other flags.
     */
    boolean showReadState() default false;

    boolean showSummaryWithName() default true;

    boolean showPortrait() default true;

    boolean showProgress() default true;

    boolean centerInHorizontal() default false;
}
