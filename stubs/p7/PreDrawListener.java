// Stand-in for a datatransport scheduler type under its R8 name (p7), only passed through by app.support2.HttpRequest kind 3.
package p7;

public interface PreDrawListener {
}
