// Stand-in for Firebase datatransport's CctBackendFactory (the CCT transport backend); has the public no-arg constructor discovery uses.
package com.google.android.datatransport.cct;

/**
 * Unlike the library's factory, this one has no create() and implements no BackendFactory.
 */
public class CctBackendFactory {
    public CctBackendFactory() {
    }
}
