package com.pelvirex.misc;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe cache of values by key.
 */
public class SmartCache<K, V> extends ConcurrentHashMap<K, V> {
}
