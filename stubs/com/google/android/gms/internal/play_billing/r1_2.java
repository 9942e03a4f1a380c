// Stand-in for Play Billing's internal (R8-renamed) protobuf message builder used by app.pomodoro.report.ReportManager's billing logger:
// b = the message being built, b() = copy it before a setter (copy-on-write), a() = build, i.e. the message.
package com.google.android.gms.internal.play_billing;

public abstract class r1_2 {
    public Object b;

    protected r1_2(Object message) {
        this.b = message;
    }

    public void b() {
        if (b instanceof Message) {
            b = ((Message) b).copy();
        }
    }

    public Object a() {
        return b;
    }

    /** A message whose fields are set through the static setters of its class. */
    public abstract static class Message implements Cloneable {
        public Message copy() {
            try {
                return (Message) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
