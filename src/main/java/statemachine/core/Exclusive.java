package statemachine.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotate a command class to indicate that all other commands of the same type are to be cancelled
 * when a command is dispatched by calling {@link statemachine.impl.CommandDispatcher#dispatch}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Exclusive {
}
