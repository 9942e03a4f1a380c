// Stand-in for a Firebase/datatransport config store under its R8 name (j7), only passed through by app.support2.HttpRequest kind 3.
package j7;

public class ConfigStore {
}
