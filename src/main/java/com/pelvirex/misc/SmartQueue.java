package com.pelvirex.misc;

import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * A thread-safe queue of tasks, taken from the head by a Runner.
 */
public class SmartQueue<T> extends ConcurrentLinkedDeque<T> {

    /**
     * The head of the queue, removed, or null when the queue is empty.
     */
    public T takeFirst() {
        return pollFirst();
    }
}
