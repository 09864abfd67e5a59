/*
 * Decides whether an important worker must run in the foreground, and reports the outcome through
 * getFuture. For important work below S, run asks the worker for its ForegroundDetails on the task
 * executor. When those details arrive, it marks the worker as running in the foreground and ties
 * the returned future to the notifier's update. Any failure along the way, including details that
 * are null, ends the future exceptionally.
 */
package com.tallavex.hindifunnysticker;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.core.os.BuildCompat;
import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class ForegroundRunnable implements Runnable {
    public static final String TAG = WorkLogger.tag("WorkForegroundRunnable");
    /**
     * Completed by run in one of three ways: with null, with the notifier's update result, or with
     * whatever was thrown while getting that result.
     */
    public final ResolvableFuture<Void> future = ResolvableFuture.create();
    public final ListenableWorker worker;
    public final Context context;
    public final WorkDescription workSpec;
    public final ForegroundNotifier foregroundUpdater;
    public final TaskRunner taskExecutor;

    @SuppressLint("LambdaLast")
    public ForegroundRunnable(Context context, WorkDescription workSpec,
            ListenableWorker worker, ForegroundNotifier foregroundUpdater,
            TaskRunner taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    public ListenableFuture<Void> getFuture() {
        return future;
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    @Override
    public void run() {
        // Completes immediately with null when the work is not marked important or
        // BuildCompat.isAtLeastS() holds; no foreground update happens then.
        if (!workSpec.markedImportant || BuildCompat.isAtLeastS()) {
            future.set(null);
            return;
        }
        final ResolvableFuture<ForegroundDetails> foregroundFuture =
                ResolvableFuture.create();
        taskExecutor.executor().execute(new Runnable() {
            @Override
            public void run() {
                // Links foregroundFuture to the worker's own async result, so the listener below
                // fires when the worker delivers its details or fails.
                foregroundFuture.setFuture(worker.getForegroundInfoAsync());
            }
        });
        foregroundFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    // get rethrows a failure of the worker's future, and the catch below passes
                    // that failure on to future.
                    ForegroundDetails foregroundInfo = foregroundFuture.get();
                    if (foregroundInfo == null) {
                        throw new IllegalStateException(
                                String.format("Worker was marked important (%s) but did not provide"
                                        + " ForegroundInfo", workSpec.workerName));
                    }
                    WorkLogger.get().debug(TAG, String.format("Updating notification for %s", workSpec.workerName));
                    worker.setRunInForeground(true);
                    // Completes the returned future with the result of the foreground update.
                    future.setFuture(foregroundUpdater.update(context, worker.getId(), foregroundInfo));
                } catch (Throwable throwable) {
                    future.setException(throwable);
                }
            }
        }, taskExecutor.executor());
    }
}
