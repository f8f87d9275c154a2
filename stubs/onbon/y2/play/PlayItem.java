/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

/** What areas, pages and units share: their kind, stay time and animation. */
public abstract class PlayItem {

    private final String type;
    private int stayTime;
    private int animationType;
    private int animationSpeed;

    protected PlayItem(String type) {
        this.type = type;
    }

    public PlayItem stayTime(int seconds) {
        stayTime = seconds;
        return this;
    }

    public void setStayTime(int seconds) {
        stayTime = seconds;
    }

    public void animation(int type, int speed) {
        animationType = type;
        animationSpeed = speed;
    }
}
