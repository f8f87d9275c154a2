/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

public class AreaBorderStyle {

    public enum AnimationType {
        FREEZE
    }

    private final int style;
    private int blinkGrade;
    private AnimationType animationType;
    private int duration;
    private int borderWidth;

    AreaBorderStyle(int style) {
        this.style = style;
    }

    public void setBlinkGrade(int blinkGrade) {
        this.blinkGrade = blinkGrade;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }
}
