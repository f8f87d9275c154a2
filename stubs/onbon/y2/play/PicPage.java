/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

/** One picture, a page of a PicArea or a unit of a DynamicArea. */
public class PicPage extends PlayItem {

    private final String file;

    PicPage(String file) {
        super("picture");
        this.file = file;
    }

    String getFile() {
        return file;
    }
}
