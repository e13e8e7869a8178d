/*
 * Unit-tests three pieces without Android: ResponseMapper pushing Progress, Success and Failure
 * values into a PublishSubject, SmartQueue's first-in-first-out takeFirst, and the Runner thread
 * loop. Runner subclasses override looping(), and in one case waitRunner, so the tests can count
 * rounds, record pauses and observe wake-ups from notifyRunner and stop. Threaded tests poll
 * isRunning or a BlockingQueue with timeouts instead of joining a thread, so a stuck loop fails
 * rather than hangs.
 */
package com.pelvirex.misc;

import com.pelvirex.data.model.Response;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules the view models' loads rest on: the states ResponseMapper reports, the task queue, and
 * the Runner loop with its idle back-off.
 */
public class ResponseQueueRunnerTest {

    // --- ResponseMapper: every request ends with Progress(false) ---

    @Test
    public void successIsFramedByProgressTrueAndFalse() {
        PublishSubject<Response<List<String>>> subject = PublishSubject.create();
        // The observer subscribes before anything is pushed, because a PublishSubject gives a
        // later subscriber none of the values emitted earlier.
        TestObserver<Response<List<String>>> observer = subject.test();
        List<String> data = Arrays.asList("a", "b");
        ResponseMapper mapper = new ResponseMapper();

        mapper.loading(subject, true);
        // By the assertions below, success emits two values, Success and then Progress(false),
        // which with the leading Progress(true) makes three.
        mapper.success(subject, data);

        observer.assertValueCount(3);
        List<Response<List<String>>> values = observer.values();
        assertTrue(((Response.Progress<List<String>>) values.get(0)).getLoading());
        assertSame(data, ((Response.Success<List<String>>) values.get(1)).getData());
        assertFalse(((Response.Progress<List<String>>) values.get(2)).getLoading());
        // The stream stays open after a success, so the same subject can carry later loads.
        observer.assertNotComplete();
    }

    @Test
    public void failureIsFollowedByProgressFalse() {
        PublishSubject<Response<List<String>>> subject = PublishSubject.create();
        TestObserver<Response<List<String>>> observer = subject.test();
        IOException error = new IOException("offline");
        ResponseMapper mapper = new ResponseMapper();

        mapper.loading(subject, true);
        // The error arrives as a Failure value, not as onError, which assertNoErrors below
        // confirms: the subject is not terminated by a failed load.
        mapper.failed(subject, error);

        observer.assertValueCount(3);
        List<Response<List<String>>> values = observer.values();
        assertTrue(((Response.Progress<List<String>>) values.get(0)).getLoading());
        assertSame(error, ((Response.Failure<List<String>>) values.get(1)).getError());
        assertFalse(((Response.Progress<List<String>>) values.get(2)).getLoading());
        observer.assertNoErrors();
    }

    // --- SmartQueue: head first, null when empty ---

    @Test
    public void queueGivesNullWhenEmptyAndTasksInOrder() {
        SmartQueue<String> queue = new SmartQueue<>();
        // An empty queue yields null instead of blocking or throwing, and that null is what a loop
        // tests for to decide it is idle.
        assertNull(queue.takeFirst());

        queue.add("first");
        queue.add("second");
        assertEquals("first", queue.takeFirst());
        assertEquals("second", queue.takeFirst());
        assertNull(queue.takeFirst());
    }

    // --- Runner: back-off as the view models' threads use it, notify and stop ---

    /**
     * Loops like the view models' threads, but records each pause instead of waiting it out. A
     * task arrives during the third pause; looping ends after six rounds.
     */
    private static class BackOffRunner extends Runner {
        final SmartQueue<String> tasks = new SmartQueue<>();
        final List<Long> pauses = Collections.synchronizedList(new ArrayList<>());
        /**
         * rounds is read and written only inside looping(), on the runner's own thread, while
         * pauses is read by the test thread and so is a synchronized list.
         */
        int rounds;

        @Override
        protected boolean looping() {
            // The seventh call returns false, so at most six rounds run.
            if (++rounds > 6) {
                return false;
            }
            String task = tasks.takeFirst();
            if (task == null) {
                // In an idle round the runner pauses for the current wait and then lengthens the
                // next pause by delayS.
                waitRunner(wait);
                wait += delayS;
                return true;
            }
            // A round that finds a task resets the pause to delayS and does not pause.
            wait = delayS;
            return true;
        }

        @Override
        protected void waitRunner(long seconds) {
            // The pause is recorded instead of slept, so the test takes no real time.
            pauses.add(seconds);
            if (pauses.size() == 3) {
                // The task is queued during the third pause, so the fourth round finds it.
                tasks.add("task");
            }
        }
    }

    @Test
    public void idlePausesGrowByFiveSecondsAndATaskResetsThem() throws InterruptedException {
        BackOffRunner runner = new BackOffRunner();
        runner.start();
        awaitStopped(runner);

        // Rounds one to three are idle and pause 5, 10 and 15. Round four takes the task and
        // resets the wait to 5. Rounds five and six pause 5 and 10, and round seven stops the
        // loop.
        assertEquals(Arrays.asList(5L, 10L, 15L, 5L, 10L), runner.pauses);
    }

    /**
     * Each round waits the default pause (5 s) and reports that the wait returned.
     */
    private static class SleepingRunner extends Runner {
        final AtomicInteger rounds = new AtomicInteger();
        final BlockingQueue<Integer> woken = new LinkedBlockingQueue<>();

        @Override
        protected boolean looping() {
            int round = rounds.incrementAndGet();
            // The inherited waitRunner is used here, so each round really blocks until
            // notifyRunner or stop wakes it or the pause runs out.
            waitRunner(wait);
            // The round is recorded only after the wait returns, so a value in woken marks a
            // finished pause.
            woken.add(round);
            return true;
        }
    }

    @Test
    public void notifyCutsAPauseShortAndStopEndsTheLoop() throws InterruptedException {
        SleepingRunner runner = new SleepingRunner();
        runner.start();
        assertTrue(runner.isRunning());

        runner.notifyRunner();
        // The poll gives up after one second, well under the 5 s pause, so a value here proves the
        // notify woke the round rather than the pause running out.
        assertEquals(Integer.valueOf(1), runner.woken.poll(1, TimeUnit.SECONDS));
        runner.notifyRunner();
        assertEquals(Integer.valueOf(2), runner.woken.poll(1, TimeUnit.SECONDS));

        // Round 3 is waiting (or about to); stop wakes it and no round 4 follows.
        while (runner.rounds.get() < 3) {
            Thread.sleep(5);
        }
        runner.stop();
        assertFalse(runner.isRunning());
        assertEquals(Integer.valueOf(3), runner.woken.poll(1, TimeUnit.SECONDS));
        // No value within 200 ms, and a count still at three, show that no fourth round began
        // after stop.
        assertNull(runner.woken.poll(200, TimeUnit.MILLISECONDS));
        assertEquals(3, runner.rounds.get());
    }

    @Test
    public void loopEndsWhenLoopingReturnsFalse() throws InterruptedException {
        AtomicInteger rounds = new AtomicInteger();
        Runner runner = new Runner() {
            @Override
            protected boolean looping() {
                // Returns true after rounds one and two and false on the third, so looping runs
                // exactly three times.
                return rounds.incrementAndGet() < 3;
            }
        };
        runner.start();
        awaitStopped(runner);

        assertEquals(3, rounds.get());
    }

    private static void awaitStopped(Runner runner) throws InterruptedException {
        // Polls every 5 ms for up to two seconds and then asserts, so a runner that never stops
        // fails the test instead of blocking it.
        long deadline = System.currentTimeMillis() + 2000;
        while (runner.isRunning() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        assertFalse(runner.isRunning());
    }
}
