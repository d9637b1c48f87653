/*
 * Stateless Function1 singleton that casts its argument to ConsentValue, so any other type throws
 * ClassCastException.
 */
package app.mapping;

import model.ConsentValue;

import kotlin.jvm.functions.Function1;

public class ValueMapper implements Function1 {

    public static final ValueMapper INSTANCE = new ValueMapper();

    @Override
    public Object invoke(Object obj) {
        return Mappings.extractValue((ConsentValue) obj);
    }
}
