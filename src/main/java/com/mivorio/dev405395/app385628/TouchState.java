/*
 * Enumerates five touch states: Center, Move, Zoom, Layout and Reset.
 */
package com.mivorio.dev405395.app385628;

public enum TouchState
{				
	Center,
	Move,
	Zoom,
	Layout,
	Reset,
}
