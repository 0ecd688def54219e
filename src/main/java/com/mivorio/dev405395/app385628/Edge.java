/*
 * Three-valued enum: NONE, or the LEFT or RIGHT side.
 */
package com.mivorio.dev405395.app385628;

enum Edge
{				
	NONE,
	LEFT,
	RIGHT,
}
