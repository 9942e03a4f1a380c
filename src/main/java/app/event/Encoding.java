/*
 * Immutable value object for an encoding name, with equality, hash and text form all computed from
 * that one name.
 */
package app.event;

import util.StringUtils;
import app.collections.CrashLogger;

public final class Encoding {
   public final String name;

   public Encoding(String name) {
      super();
      // A null name is logged and then rejected by throw null (a NullPointerException), so name is
      // never null and equals and hashCode can dereference it.
      if (name != null) {
         this.name = name;
      } else {
         CrashLogger.error("name is null");
         throw null;
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (this != other) {
         if (!(other instanceof Encoding)) {
            equal = false;
         } else {
            String otherName = ((Encoding)other).name;
            equal = this.name.equals(otherName);
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return this.name.hashCode() ^ 1000003;
   }

   @Override
   public final String toString() {
      return StringUtils.appendPath(new StringBuilder("Encoding{name=\""), this.name, "\"}");
   }
}
