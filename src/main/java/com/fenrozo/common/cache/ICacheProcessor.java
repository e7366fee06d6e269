/*
 * Contract for a key-value store of Serializable values; get may throw while reading or
 * deserializing.
 */
package com.fenrozo.common.cache;

import java.io.IOException;
import java.io.Serializable;

/**
 * 缓存处理器接口
 *
 */
public interface ICacheProcessor {

	public <T> T get(String key) throws IOException, ClassNotFoundException;

	public <T> void put(String key, Serializable value) throws IOException;

}
