// Stand-in for AndEngine (not served by any registry): a change over a particle's life; held only.
package org.andengine.entity.particle.modifier;

public interface IParticleModifier<T> {
}
