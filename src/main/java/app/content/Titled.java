package app.content;

/**
 * Single-method contract: implementers expose a title string through getTitle.
 */
public interface Titled {
    public String getTitle();
}
