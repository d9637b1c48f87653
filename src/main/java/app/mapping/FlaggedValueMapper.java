/*
 * Function1 that passes its fixed flag and the node, cast to Element, to Mappings.flaggedValueOf;
 * other node types throw ClassCastException.
 */
package app.mapping;

import kotlin.jvm.functions.Function1;

import model.Element;

public class FlaggedValueMapper implements Function1 {

    public final boolean flag;

    public FlaggedValueMapper(boolean flag) {
        this.flag = flag;
    }

    @Override
    public Object invoke(Object node) {
        return Mappings.flaggedValueOf(flag, (Element) node);
    }
}
