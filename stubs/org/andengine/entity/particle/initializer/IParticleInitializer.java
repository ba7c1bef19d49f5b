// Stand-in for AndEngine (not served by any registry): a setting given to each new particle; held only.
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
