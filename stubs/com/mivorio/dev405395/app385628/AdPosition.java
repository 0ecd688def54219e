package com.mivorio.dev405395.app385628;

/**
 * Stand-in for the ad network's banner positions (the network is not rebuilt here; see
 * AdController). The screens place no banner: NONE.
 */
public enum AdPosition {
	NONE,
}
