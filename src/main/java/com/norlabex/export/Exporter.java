/*
 * Abstract Drawable that can also write its drawn result to a file given a path and a name.
 */
package com.norlabex.export;

import java.io.File;

public abstract class Exporter<T> implements Drawable<T> {

	public abstract File export(String path, String name);
}
