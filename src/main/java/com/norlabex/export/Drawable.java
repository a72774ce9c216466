/*
 * Single-method contract: draw receives a target of type T and returns one.
 */
package com.norlabex.export;

public interface Drawable<T> {
	public T draw(T t);
}
