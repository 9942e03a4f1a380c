/*
 * Three priority levels, of which only DEFAULT is used by Event.
 */
package app.event;

public enum Priority {
   DEFAULT,
   VERY_LOW,
   HIGHEST;

   Priority() {
   }
}
