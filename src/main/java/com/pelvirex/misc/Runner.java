package com.pelvirex.misc;

/**
 * A loop on its own thread: after start() it calls looping() until looping() returns false or
 * stop() is called. Subclasses pause with waitRunner(wait) and grow wait by delayS while idle;
 * notifyRunner() cuts a pause short.
 */
public abstract class Runner {

    /**
     * Step of the idle back-off, in seconds.
     */
    protected long delayS = 5;
    /**
     * Length of the next pause, in seconds; starts at one step.
     */
    protected long wait = delayS;

    private final Object lock = new Object();
    private volatile boolean running;
    /**
     * Set by notifyRunner, so a notification sent before the runner waits still cuts its next
     * pause short.
     */
    private boolean notified;

    public Runner() {
    }

    /**
     * One round of the loop. Returning false ends the loop.
     */
    protected abstract boolean looping();

    /**
     * Starts the loop on a new thread, unless it is already running.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        new Thread(this::loop).start();
    }

    /**
     * Ends the loop after the current round; a runner waiting in waitRunner is woken.
     */
    public void stop() {
        running = false;
        notifyRunner();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Wakes the runner if it waits in waitRunner, or makes its next wait return at once.
     */
    public void notifyRunner() {
        synchronized (lock) {
            notified = true;
            lock.notifyAll();
        }
    }

    /**
     * Waits up to seconds seconds, or until notifyRunner or stop is called.
     */
    protected void waitRunner(long seconds) {
        synchronized (lock) {
            try {
                if (!notified && running && seconds > 0) {
                    lock.wait(seconds * 1000);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                notified = false;
            }
        }
    }

    private void loop() {
        try {
            // stop() is seen before the next round.
            while (running) {
                if (!looping()) {
                    break;
                }
            }
        } finally {
            running = false;
        }
    }
}
