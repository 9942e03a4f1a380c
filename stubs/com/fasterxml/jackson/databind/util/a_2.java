// Stand-in for the R8-named class a_2 in Jackson's util package (ClassUtil's shared empty annotation array), read by the unreached ExternalTypeHandler case of app.support2.HttpRequest.
package com.fasterxml.jackson.databind.util;

import java.lang.annotation.Annotation;

public final class a_2 {
    public static final Annotation[] a = new Annotation[0];

    private a_2() {
    }
}
