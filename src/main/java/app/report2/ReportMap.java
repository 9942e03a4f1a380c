/*
 * Raw-typed HashMap subclass that adds no fields or methods.
 */
package app.report2;

import java.util.HashMap;

public final class ReportMap extends HashMap {
}
