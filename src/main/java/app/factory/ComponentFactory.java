/*
 * Single-method factory that turns a ComponentEntry and a ComponentListAdapter into a ListItem.
 */
package app.factory;

import adapters.ComponentListAdapter;
import adapters.ListItem;
import components.ComponentEntry;

public interface ComponentFactory {
    ListItem create(ComponentEntry navigationBar, ComponentListAdapter link);
}
