/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

import java.util.ArrayList;
import java.util.List;

public class PicArea extends Area {

    private final List<PicPage> pages = new ArrayList<>();

    public PicArea(int x, int y, int width, int height) {
        super("picture", x, y, width, height);
    }

    public PicPage addPage(String file) {
        PicPage page = new PicPage(file);
        pages.add(page);
        return page;
    }

    @Override
    public List<String> getFiles() {
        return pages.stream().map(PicPage::getFile).toList();
    }
}
