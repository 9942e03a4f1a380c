// Stand-in for Firebase components' ComponentFactory (the factory of one registered component; an unreached library role of app.dispatch.DispatchCallback).
package view;

import app.ui3.ComponentContainer;

public interface InstanceProvider {
    Object provideInstance(ComponentContainer container);
}
