// Stand-in for Glide's Options (encoder/decoder options map); marks the type only.
package encoding;

public class EncodeOptions {
}
