/*
 * One-way conversion from T to K, which PairMapper keeps as normal.
 */
package com.zalrivex.witouch.datasource.mapper;

public interface Mapper<T, K> {

  K transform(T src);
}
