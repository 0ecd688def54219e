/*
 * Empty interface; implementing it adds no methods or behaviour.
 */
package com.mivorio.dev405395.app385628;

public interface Marker {
}
