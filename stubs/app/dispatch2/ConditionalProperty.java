// Stand-in for Firebase measurement internal: a conditional user property (app id and the property it sets).
package app.dispatch2;

public class ConditionalProperty {
    public String appId;
    public UserProperty property;
}
