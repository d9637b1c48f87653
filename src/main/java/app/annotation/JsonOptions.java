/*
 * Runtime annotation with two flags, serialize and deserialize, each true unless set to false.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonOptions {
    boolean serialize() default true;
    boolean deserialize() default true;
}
