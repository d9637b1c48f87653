/*
 * One-method contract for types that expose their contents as a raw List.
 */
package app.model;

import java.util.List;

public interface Listable {
    List getItems();
}
