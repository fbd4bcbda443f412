package com.zalrivex.witouch.datasource.mapper;

/**
 * Reverse conversion from T to K, which PairMapper keeps as inverse.
 */
public interface MapperInverse<T, K> {

  K transformInverse(T src);
}
