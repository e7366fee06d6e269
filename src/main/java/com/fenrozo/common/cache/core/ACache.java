/*
 * Keeps serialized objects in files with an expiry time, one file per key, under an "ACache"
 * folder in the app cache directory. put writes a deadline followed by the object. getAsObject
 * reads them back in the same order, returns null for missing, expired or unreadable entries, and
 * deletes only expired files. One process-wide instance is shared through get.
 */
package com.fenrozo.common.cache.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存：每个key一个文件，存对象及其过期时间，保存在应用缓存目录下
 */
public class ACache {

    /**
     * Created on the first call to get; it is never reset.
     */
    private static ACache instance;

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Only the first
     * caller's context decides the directory.
     */
    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getCacheDir(), "ACache"));
        }
        return instance;
    }

    /**
     * 保存对象
     *
     * @param saveTime 保存时间，单位秒
     */
    public void put(String key, Serializable value, int saveTime) {
        // The deadline is absolute, in milliseconds: saveTime 60 gives now + 60000. The 1000L
        // keeps the multiplication in long, so large second counts don't overflow int.
        long deadline = System.currentTimeMillis() + saveTime * 1000L;
        FileOutputStream fos = null;
        ObjectOutputStream out = null;
        try {
            // 缓存目录可能已被系统清理
            cacheDir.mkdirs();
            // Overwrites any earlier entry whose key maps to the same file.
            fos = new FileOutputStream(file(key));
            out = new ObjectOutputStream(fos);
            // The deadline has to come before the object, because getAsObject reads a long first.
            out.writeLong(deadline);
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(out);
            close(fos);
        }
    }

    /**
     * 读取对象，不存在或已过期时返回null（过期的同时删除）
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream in = null;
        boolean expired = false;
        try {
            fis = new FileInputStream(file);
            in = new ObjectInputStream(fis);
            // The comparison is strict, so an entry read at exactly its deadline is still
            // returned.
            if (System.currentTimeMillis() > in.readLong()) {
                expired = true;
                // The finally block still runs after this return. It closes the streams and then
                // deletes the expired file.
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
            close(fis);
            // Deletion waits until both streams are closed.
            if (expired) {
                file.delete();
            }
        }
    }

    /**
     * 清除所有缓存
     */
    public void clear() {
        // listFiles returns null if the directory does not exist, for example before the first
        // put.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File file(String key) {
        // The file is named after the key's hashCode in decimal, so keys that share a hash share a
        // file: "Aa" and "BB" both hash to 2112, and a put of one replaces the other. Negative
        // hashes give names such as "-123".
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * Errors raised while closing are printed and swallowed, so cleanup never throws.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
