// Stand-in for Firebase components' Subscriber (event subscription of a component).
package app.subscribe;

public interface Subscriber {
    void subscribe(Object handler);
}
