/*
 * Runs AsyncJsonTasks one at a time, in the order they were enqueued, and starts each only after
 * the previous one reports completion. enqueue registers this queue as the task's listener.
 * onComplete clears the current task and polls the next one, so tasks from this queue run strictly
 * in sequence on a one-thread executor. The deque and current task are not synchronized, and
 * onComplete arrives on the main thread, so enqueue belongs on that thread too.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue
    implements AsyncJsonTask.Listener
{
    public final ArrayDeque tasks;
    public AsyncJsonTask task;
    public final BlockingQueue queue;
    public final ThreadPoolExecutor executor;
    
    public TaskQueue() {
        this.tasks = new ArrayDeque();
        this.task = null;
        this.queue = new LinkedBlockingQueue();
        this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, (BlockingQueue)this.queue);
    }
    
    @Override
    public void onComplete(final AsyncJsonTask task) {
        this.task = null;
        this.runNext();
    }
    
    public final void runNext() {
        this.task = (AsyncJsonTask)this.tasks.poll();
        if (this.task != null) {
            this.task.executeOn(this.executor);
        }
    }
    
    public void enqueue(final AsyncJsonTask task) {
        task.setListener(this);
        this.tasks.add(task);
        // Only an idle queue starts work. For example, enqueue A runs A at once; enqueue B then
        // waits until A's onComplete polls it.
        if (this.task == null) {
            this.runNext();
        }
    }
}
