// Stand-in for Firebase measurement internal: the stored default event parameters message (a time and named parameters; c() = its bytes).
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class d2_2 {
    public long time;
    public final List<f2_2> params = new ArrayList<>();

    public static c2 u() {
        return new c2();
    }

    public static void F(long time, d2_2 message) {
        message.time = time;
    }

    /**
     * Writes a DataOutputStream layout here, not the protobuf encoding the real message produces.
     */
    public byte[] c() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(bytes);
        try {
            output.writeLong(time);
            output.writeInt(params.size());
            for (f2_2 param : params) {
                output.writeUTF(String.valueOf(param.name));
                output.writeUTF(String.valueOf(param.value));
            }
            output.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
