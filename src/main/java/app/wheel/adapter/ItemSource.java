/*
 * Marker interface with no members, implemented by BaseWheelAdapter.
 */
package app.wheel.adapter;

public interface ItemSource<T> {
}
