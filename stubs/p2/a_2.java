// Stand-in for WorkManager's battery-charging constraint tracker under its R8 name.
package p2;

public class a_2 extends f {
}
