// Stand-in for AndEngine (not served by any registry): the render surface fills its view.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
