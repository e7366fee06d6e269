/*
 * Persists Serializable values in SharedPreferences by turning each one into text. The value goes
 * through Java serialization to bytes, each byte is mapped to one ISO-8859-1 character, and the
 * result is URL-encoded; get reverses these steps in the opposite order. An empty stored string
 * reads as null, and an empty encoding is not written.
 */
package com.fenrozo.common.cache;

import android.util.Log;

import com.fenrozo.common.utils.SharePreferenceUtil;
import com.fenrozo.common.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SecondLevelCacheProcessor implements ICacheProcessor {

	/**
	 * Timing fields set by both serialize and deSerialization; they are used only for the log
	 * messages.
	 */
	long startTime=0;
	long endTime = 0;
	@SuppressWarnings("unchecked")
	@Override
	public <T> T get(String key) throws IOException, ClassNotFoundException {

		String cacheStr = SharePreferenceUtil.getCacheValue(key);

		if (StringUtils.isEmpty(cacheStr)) {
			return null;
		}

		return (T) deSerialization(cacheStr);
	}

	@Override
	public <T> void put(String key, Serializable value) throws IOException {

		String cacheStr = serialize(value);

		if (StringUtils.isEmpty(cacheStr)) {
			return;
		}

		SharePreferenceUtil.setCacheValue(key, cacheStr);

	}

	private String serialize(Serializable ser) throws IOException {
		startTime = System.currentTimeMillis();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(ser);
		// ISO-8859-1 maps each byte value 0–255 to exactly one character, so the bytes survive the
		// round trip through a String.
		String str = baos.toString("ISO-8859-1");
		str = URLEncoder.encode(str, "UTF-8");
		oos.close();
		baos.close();
		Log.e("serial", "serialize str ="+str);
		endTime = System.currentTimeMillis();
		Log.e("serial", "序列化耗时为:"+(endTime-startTime));
		return str;
	}

	@SuppressWarnings("unchecked")
	private <T> T deSerialization(String str) throws IOException,
			ClassNotFoundException {
		startTime = System.currentTimeMillis();
		// Decoding must come before the ISO-8859-1 byte conversion, the reverse of the order in
		// serialize.
		str = URLDecoder.decode(str, "UTF-8");
		ByteArrayInputStream bais = new ByteArrayInputStream(
				str.getBytes("ISO-8859-1"));
		ObjectInputStream ois = new ObjectInputStream(bais);
		Object obj = ois.readObject();
		ois.close();
		bais.close();
		endTime = System.currentTimeMillis();
		Log.e("serial", "反序列化耗时为:"+(endTime-startTime));
		return (T) obj;
	}
}
