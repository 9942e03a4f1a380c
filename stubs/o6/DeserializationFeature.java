// Stand-in for Jackson's DeserializationFeature under its R8 package (o6), the constant app.support2.HttpRequest reads.
package o6;

public enum DeserializationFeature {
    FAIL_ON_MISSING_EXTERNAL_TYPE_ID_PROPERTY
}
