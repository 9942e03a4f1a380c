// Stand-in for a library value validator (accepts or rejects a value) as app.task.helper.AppHelper implements it.
package validation;

public interface ValueValidator {
    Boolean isValid(Object value);
}
