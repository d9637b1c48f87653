/*
 * Abstract base that adds no members of its own beyond implementing Identifiable.
 */
package app.base;

import app.content.Identifiable;

public abstract class BaseMediaController implements Identifiable {
}
