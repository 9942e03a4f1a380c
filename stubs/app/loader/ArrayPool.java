// Stand-in for Glide's LruArrayPool as app.pomodoro.support.DispatchHolder holds one (Glide not served): a pool of reusable byte arrays up to the given number of arrays.
package app.loader;

import java.util.ArrayDeque;

public class ArrayPool {
    public final int maxArrays;
    private final ArrayDeque<byte[]> arrays = new ArrayDeque<>();

    public ArrayPool(int maxArrays) {
        this.maxArrays = maxArrays;
    }

    public synchronized byte[] get(int size) {
        for (byte[] array : arrays) {
            if (array.length >= size) {
                arrays.remove(array);
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        // The limit counts arrays here, unlike Glide's LruArrayPool, whose limit is in bytes.
        if (arrays.size() < maxArrays) {
            arrays.add(array);
        }
    }
}
