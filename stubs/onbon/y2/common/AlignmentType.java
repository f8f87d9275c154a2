/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.common;

public enum AlignmentType {
    NEAR, CENTER, FAR
}
