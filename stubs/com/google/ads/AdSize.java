// Stand-in for the ad service's banner size: only the BANNER constant the screens name.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
