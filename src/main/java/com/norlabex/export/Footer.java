/*
 * Marker subtype of Drawable that declares no members of its own.
 */
package com.norlabex.export;

public interface Footer<T> extends Drawable<T> {
}
