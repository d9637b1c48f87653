package app.content;

public interface ResultProvider {
    /**
     * Returns a Label2; this is the only method implementers must supply.
     */
    public Label2 getResult();
}
