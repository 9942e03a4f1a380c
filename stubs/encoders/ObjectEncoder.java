// Stand-in for Firebase encoders' ObjectEncoder: an Encoder for objects.
package encoders;

public interface ObjectEncoder extends Encoder {
}
