/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.norlabex.export;

public interface Template {

}
