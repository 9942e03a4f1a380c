/*
 * Immutable wrapper around one payload. Equality and hash come from the payload, and
 * Priority.DEFAULT is mixed in as a fixed constant, so it never changes which events compare
 * equal.
 */
package app.event;

import com.google.android.gms.internal.play_billing.o3_2;

public final class Event {
   public final o3_2 payload;

   public Event(o3_2 payload) {
      super();
      this.payload = payload;
   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         if (other instanceof Event) {
            Event event = (Event)other;
            if (this.payload.equals(event.payload)) {
               Priority priority = Priority.DEFAULT;
               if (priority.equals(priority)) {
                  return true;
               }
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // The payload hash is XORed with 1000003 squared and multiplied by 1000003, then DEFAULT's
      // hash is XORed in, so equal payloads give equal hashes.
      int hash = (1000003 * 1000003 ^ this.payload.hashCode()) * 1000003;
      return Priority.DEFAULT.hashCode() ^ hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Event{code=");
      builder.append((Integer)null);
      builder.append(", payload=");
      builder.append(this.payload);
      builder.append(", priority=");
      builder.append(Priority.DEFAULT);
      builder.append("}");
      return builder.toString();
   }
}
