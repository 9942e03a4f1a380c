// Stand-in for the R8-merged library service connection behind app.rank.UiTask cases 15/16 (nothing in the app builds those cases).
package app.service;

import app.api.Logger;

public class ServiceHolder {
    public Logger logger = new Logger();

    public void stop() {
    }
}
