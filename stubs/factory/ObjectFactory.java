// Stand-in for a library object factory (the pool factory of the image loader copied into app.task.helper.AppHelper): creates a fresh object.
package factory;

public interface ObjectFactory {
    Object create();
}
