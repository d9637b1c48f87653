package app.content;

public interface ResultProvider {
    /**
     * The media placement; this is the only method implementers must supply.
     */
    public PlacementKey getResult();
}
