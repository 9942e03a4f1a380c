// Stand-in for Firebase Installations' PersistedInstallationEntry: the stored installation id, status and tokens.
package installation;

/**
 * Only holds the given values; Firebase's entry also has a builder and status checks.
 */
public class InstallationEntry {
    public final String fid;
    public final int status;
    public final String authToken;
    public final String refreshToken;
    public final long expiresIn;
    public final long tokenCreationEpoch;
    public final String fisError;

    public InstallationEntry(String fid, int status, String authToken, String refreshToken, long expiresIn, long tokenCreationEpoch, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.tokenCreationEpoch = tokenCreationEpoch;
        this.fisError = fisError;
    }
}
