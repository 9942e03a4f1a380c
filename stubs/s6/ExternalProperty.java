// Stand-in for Jackson's ExternalTypeHandler.ExtTypedProperty under its R8 name (s6): a = the value property, b = its type deserializer, c = the type-id property name, d = the type property (or null).
package s6;

import r6.SettableBeanProperty;

public class ExternalProperty {
    public SettableBeanProperty a;
    public x6.f b;
    public String c;
    public SettableBeanProperty d;

    public ExternalProperty(SettableBeanProperty a, x6.f b, String c, SettableBeanProperty d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
