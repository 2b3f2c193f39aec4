/*
 * Contract for wheel entries: getShowText supplies each entry's display text.
 */
package app.wheel.anim;

public interface WheelItem {
    String getShowText();
}
