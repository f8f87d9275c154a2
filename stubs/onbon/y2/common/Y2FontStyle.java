/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.common;

public class Y2FontStyle {

    final boolean bold;
    final boolean italic;

    private Y2FontStyle(boolean bold, boolean italic) {
        this.bold = bold;
        this.italic = italic;
    }

    public static Y2FontStyle italic() {
        return new Y2FontStyle(false, true);
    }
}
