/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

public enum DateTimePattern {
    DD_MM_YYYY1, HH_MM_SS
}
