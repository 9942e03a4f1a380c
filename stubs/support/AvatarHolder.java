// Stand-in for the message-queue destination ActionDispatcher.createConsumer subscribes to (its text is the destination header).
package support;

public class AvatarHolder {
    public final String name;

    public AvatarHolder(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
