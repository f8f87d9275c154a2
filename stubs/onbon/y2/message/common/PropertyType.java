/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.message.common;

import java.util.LinkedHashSet;
import java.util.Set;

/** Marks the controller properties to read. */
public class PropertyType {

    private final Set<String> names = new LinkedHashSet<>();

    /** Marks the play mode; the value is not needed to read it. */
    public void setPlayerMode(String value) {
        names.add("playermode");
    }
}
