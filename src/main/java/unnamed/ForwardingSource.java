/*
 * Base for Source wrappers that pass each call to a wrapped Source; isReady and isLast are final,
 * while subclasses may override readAt and getPosition to change what is read.
 */
package unnamed;

public abstract class ForwardingSource implements Source {
    public final Source delegate;

    public ForwardingSource(Source delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final boolean isLast() {
        return this.delegate.isLast();
    }

    @Override
    public SourcePoints readAt(long position) {
        return this.delegate.readAt(position);
    }

    @Override
    public long getPosition() {
        return this.delegate.getPosition();
    }
}
