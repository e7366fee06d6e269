/*
 * Implements ICacheProcessor with no storage: get always returns null and put stores nothing.
 */
package com.fenrozo.common.cache;

import java.io.IOException;
import java.io.Serializable;

public class FirstLevelCacheProcessor implements ICacheProcessor{

	@Override
	public Serializable get(String key) {
		
		return null;
	}

	@Override
	public <T> void put(String key, Serializable value) throws IOException {

	}

}
