// Stand-in for AndEngine (not served by any registry): how the render surface is sized.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
