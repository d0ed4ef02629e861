// Stand-in for the Flutter bridge's accessibility-change listener: its view.
package unnamed;

public final class ListenerHolder {
    public final Object owner;

    public ListenerHolder(Object owner) {
        this.owner = owner;
    }
}
