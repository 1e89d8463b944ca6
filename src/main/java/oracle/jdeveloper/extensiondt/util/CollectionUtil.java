/*
 * Wraps a varargs array of strings in a fixed-size, read-only list view that rejects later
 * modification.
 */
package oracle.jdeveloper.extensiondt.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CollectionUtil {
    private CollectionUtil(){}

    public static List<String> list(String ... items){
        return Collections.unmodifiableList(Arrays.asList(items));
    }
}
