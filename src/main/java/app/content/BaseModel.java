/*
 * Abstract class with no members or interfaces, only for extending.
 */
package app.content;

public abstract class BaseModel {
}
