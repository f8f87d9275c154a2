/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

public class DynamicAreaTextUnit extends TextUnit {

    private final String[] texts;

    DynamicAreaTextUnit(String[] texts) {
        super("text");
        this.texts = texts;
    }
}
