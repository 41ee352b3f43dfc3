/*
 * Contract for objects that give a key plus an insertion-ordered map of string pairs.
 */
package app.params;

import java.util.LinkedHashMap;

public interface KeyValueBuilder
{
    public String getKey();
    public LinkedHashMap<String, String> build();
}
