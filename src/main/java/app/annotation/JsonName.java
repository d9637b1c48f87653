/*
 * Runtime annotation giving a JSON name plus alternate names, which default to none.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonName {
    String value();
    String[] alternate() default {};
}
