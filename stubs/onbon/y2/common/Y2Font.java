/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.common;

public class Y2Font {

    private final String name;
    private int size;
    private boolean bold;
    private boolean italic;

    public Y2Font(String name, int size) {
        this.name = name;
        this.size = size;
    }

    public Y2Font bold() {
        bold = true;
        return this;
    }

    /** Replaces the font's style. */
    public void setStyle(Y2FontStyle style) {
        bold = style.bold;
        italic = style.italic;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
