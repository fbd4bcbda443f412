/*
 * Bundles a forward Mapper with a MapperInverse, so callers use normal to convert one way and
 * inverse to convert back.
 */
package com.zalrivex.witouch.datasource.mapper;

public class PairMapper<T extends Mapper, K extends MapperInverse> {

  public final T normal;
  public final K inverse;

  public PairMapper(T normal, K inverse) {
    // Both halves are required, so the final public fields are never null.
    if (normal == null || inverse == null) {
      throw new IllegalArgumentException("normal or inverse can't be null!");
    }
    this.normal = normal;
    this.inverse = inverse;
  }

  /**
   * Factory form of the constructor, with the same null check.
   */
  public static <T extends Mapper, K extends MapperInverse> PairMapper<T, K> of(T normal, K inverse) {
    return new PairMapper<>(normal, inverse);
  }
}
