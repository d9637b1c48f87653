/*
 * Describes a type as an indexed list of elements. getElementsCount gives how many there are, and
 * per-index getters give each element's name, descriptor, annotations and optionality. indexOf
 * maps a name back to its index. Descriptors holds static defaults: empty annotations, not inline
 * and not nullable.
 */
package app.schema;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface TypeDescriptor {

    public static abstract class Descriptors {

        public static List emptyAnnotations(TypeDescriptor $this) {
            return CollectionsKt.emptyList();
        }

        public static boolean defaultIsInline(TypeDescriptor $this) {
            return false;
        }

        public static boolean defaultIsNullable(TypeDescriptor $this) {
            return false;
        }
    }

    List getAnnotations();

    List getElementAnnotations(int index);

    TypeDescriptor getElementDescriptor(int index);

    int getElementsCount();

    String getElementName(int index);

    ServiceComponent getKind();

    String getSerialName();

    int indexOf(String name);

    boolean isInline();

    boolean isElementOptional(int index);

    boolean isNullable();
}
