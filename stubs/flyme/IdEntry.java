// Stand-in for the Meizu Flyme OpenID SDK's cached id (value, expiry, query argument).
package flyme;

public class IdEntry {
    public String value;
    public long expiresAt;
    public String queryArg = "oaid";
}
