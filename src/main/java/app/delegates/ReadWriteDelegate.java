package app.delegates;

public interface ReadWriteDelegate extends ReadOnlyDelegate {
    @Override
    Object getValue(Object instance, sc0.i property);

    /**
     * Takes utolsoValue as the new value; getValue keeps the inherited signature.
     */
    void setValue(Object instance, sc0.i property, Object utolsoValue);
}
