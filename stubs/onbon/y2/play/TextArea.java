/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

import java.util.ArrayList;
import java.util.List;

public class TextArea extends Area {

    private final List<TextAreaTextPage> pages = new ArrayList<>();

    public TextArea(int x, int y, int width, int height) {
        super("text", x, y, width, height);
    }

    public TextAreaTextPage addTextSection(String text) {
        TextAreaTextPage page = new TextAreaTextPage(text);
        pages.add(page);
        return page;
    }
}
