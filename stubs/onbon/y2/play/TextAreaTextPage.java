/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

public class TextAreaTextPage extends TextUnit {

    private final String text;

    TextAreaTextPage(String text) {
        super("text");
        this.text = text;
    }
}
