package app.content;

public interface Identifiable {
    /**
     * Six abstract classes in this package implement this without defining getId.
     */
    String getId();
}
