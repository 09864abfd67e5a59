/*
 * Exercises assorted helpers in one Robolectric class: list views over arrays, maps and mapped
 * lists, comparison chains, small providers, a foreground-work runnable, a loader flag, a request
 * queue with its dispatcher threads, a fading rounded drawable, a certificate wrapper, a
 * parcelable list and a sticker key. Tests share only the application context. The one that
 * patches Build.VERSION.SDK_INT restores it in a finally block.
 */
package com.tallavex.hindifunnysticker;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.SystemClock;
import android.widget.ImageView;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.ListenableWorker;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OtherFragmentsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void collectionViews() {
        // Keys and values alternate in the array; offset 1 with length 2 reads every other slot, 1
        // and 3, giving v0 and v1.
        Object[] slots = {"k0", "v0", "k1", "v1", "k2", "v2"};
        ArraySubList values = new ArraySubList(slots, 1, 2);
        assertEquals(Arrays.asList("v0", "v1"), values);
        assertThrows(IndexOutOfBoundsException.class, () -> values.get(2)); // slot 5 is there, length is 2

        // Six slots make three key-value entries, returned as immutable entries with bounds
        // checked against the entry count.
        EntryList entries = new EntryList(new ArrayBackedMap(slots));
        assertEquals(3, entries.size());
        assertEquals(new AbstractMap.SimpleImmutableEntry<>("k1", "v1"), entries.get(1));
        assertThrows(UnsupportedOperationException.class, () -> ((java.util.Map.Entry) entries.get(0)).setValue("x"));
        assertThrows(IndexOutOfBoundsException.class, () -> entries.get(3));

        List<String> words = new ArrayList<>(Arrays.asList("a", "bb"));
        // A live mapped view: its size follows the backing list, and clear empties words itself.
        FilteredList lengths = new FilteredList(words, word -> ((String) word).length());
        assertEquals(Arrays.asList(1, 2), lengths);
        assertEquals(2, lengths.size());
        lengths.clear();
        assertTrue(words.isEmpty());
    }

    @Test
    public void orderings() {
        // A step that already holds -1 ignores every later comparison, even ones that would decide
        // otherwise, and reports -1.
        ComparisonStep done = new EmptySortedSet(-1);
        assertEquals(-1, done.compare(2, 1).compare("b", "a", Comparator.naturalOrder())
                .compareTrueFirst(false, true).compareFalseFirst(true, false).result());

        List<String> words = Arrays.asList("a", "ccc", "bb");
        // Sorts by descending score: lengths 3, 2 and 1 give ccc, bb, a.
        words.sort(new ScoreComparator(word -> ((String) word).length()));
        assertEquals(Arrays.asList("ccc", "bb", "a"), words);
    }

    @Test
    public void providers() {
        Application app = RuntimeEnvironment.getApplication();
        // The provider returns whatever Application the source holds, and throws
        // NullPointerException when that is null.
        assertSame(app, new ContextProvider(new ContextModule(), new ApplicationSource(app)).get());
        assertThrows(NullPointerException.class,
                () -> new ContextProvider(new ContextModule(), new ApplicationSource(null)).get());

        assertEquals(7, new IntProvider(7).get());
        ComponentDelegate delegate = new ComponentDelegate();
        assertSame(delegate, new DelegateProvider(delegate).get());

        EventFlow flow = new EventFlow();
        // Each get builds a new holder around the one flow the supplier gives.
        WrappedProvider wrapped = new WrappedProvider(() -> flow);
        EventFlowHolder first = wrapped.get();
        EventFlowHolder second = wrapped.get();
        assertNotSame(first, second);
        assertSame(flow, first.flow);
        assertSame(flow, second.flow);
    }

    /**
     * The test completes the foreground-info future by hand and counts how often it was requested.
     */
    static class Worker extends ListenableWorker {
        final ResolvableFuture<ForegroundDetails> details = ResolvableFuture.create();
        int asked;

        @Override
        public ListenableFuture<ForegroundDetails> getForegroundInfoAsync() {
            asked++;
            return details;
        }
    }

    @Test
    public void foregroundRunnable() throws Exception {
        List<Runnable> tasks = new ArrayList<>();
        // The runner queues tasks in a list instead of running them, so the test can step through
        // the runnable one task at a time.
        TaskRunner runner = () -> tasks::add;
        List<Object> updates = new ArrayList<>();
        ResolvableFuture<Void> updated = ResolvableFuture.create();
        // Records the worker id and details it is given, and returns a future the test completes
        // itself.
        ForegroundNotifier notifier = (c, id, details) -> {
            updates.add(id);
            updates.add(details);
            return updated;
        };
        WorkDescription spec = new WorkDescription();
        spec.workerName = "Uploader";
        Worker worker = new Worker();

        // Neither a work spec not marked important nor an important one on the current SDK needs
        // foreground info; both finish at once and queue no task.
        ForegroundRunnable plain = new ForegroundRunnable(context, spec, worker, notifier, runner);
        plain.run();
        assertTrue(plain.getFuture().isDone());
        spec.markedImportant = true;
        ForegroundRunnable recent = new ForegroundRunnable(context, spec, worker, notifier, runner);
        recent.run(); // SDK 35 is a recent platform
        assertTrue(recent.getFuture().isDone());
        assertTrue(tasks.isEmpty());

        int sdk = Build.VERSION.SDK_INT;
        // On SDK 30 an important spec takes the foreground path, which runs through the queued
        // tasks.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            ForegroundRunnable important = new ForegroundRunnable(context, spec, worker, notifier, runner);
            important.run();
            assertEquals(0, worker.asked);
            // The first queued task asks the worker for foreground info; completing that future
            // queues the second task, which marks the worker as running in the foreground and
            // calls the notifier.
            tasks.remove(0).run();
            assertEquals(1, worker.asked);
            ForegroundDetails details = new ForegroundDetails();
            worker.details.set(details);
            assertFalse(worker.runInForeground);
            tasks.remove(0).run();
            assertTrue(worker.runInForeground);
            assertEquals(Arrays.asList(worker.getId(), details), updates);
            // The runnable's future stays open until the notifier's future completes.
            assertFalse(important.getFuture().isDone());
            updated.set(null);
            assertTrue(important.getFuture().isDone());

            Worker silent = new Worker();
            ForegroundRunnable failing = new ForegroundRunnable(context, spec, silent, notifier, runner);
            failing.run();
            tasks.remove(0).run();
            // Null details make the second task fail the future with an IllegalStateException
            // naming the worker, and the worker is never marked as running in the foreground.
            silent.details.set(null);
            tasks.remove(0).run();
            ExecutionException e = assertThrows(ExecutionException.class, () -> failing.getFuture().get());
            assertTrue(e.getCause() instanceof IllegalStateException);
            assertTrue(e.getCause().getMessage().contains("marked important (Uploader)"));
            assertFalse(silent.runInForeground);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void loaderFlagProvider() {
        // The executor supplier runs tasks inline. The provider applies only when the spec has
        // conditions, and isBlocked answers the opposite of its argument.
        LoaderFlagProvider flag = new LoaderFlagProvider(context, () -> Runnable::run);
        WorkDescription spec = new WorkDescription();
        assertFalse(flag.appliesTo(spec));
        spec.conditions = new WorkConditions(true);
        assertTrue(flag.appliesTo(spec));
        assertTrue(flag.isBlocked(false));
        assertFalse(flag.isBlocked(true));
    }

    static class Request extends QueuedRequest {
        @Override
        public void deliver(Object response) {
        }
    }

    @Test
    public void requestQueueTracksNumbersAndNotifies() {
        // Sequence numbers start at 1 in add order; each add stamps the queue and an add-to-queue
        // marker, tracks the request and puts it on the cache queue. Every add fires event
        // listeners once, while finish fires finished listeners before the event listener.
        RequestQueue queue = new RequestQueue(null, null, 1);
        List<String> events = new ArrayList<>();
        queue.finishedListeners.add((RequestFinishListener) () -> events.add("finished"));
        queue.eventListeners.add((RequestEventListener) () -> events.add("event"));
        Request first = new Request();
        Request second = new Request();
        assertSame(first, queue.add(first));
        queue.add(second);
        assertEquals(1, first.sequence);
        assertEquals(2, second.sequence);
        assertSame(queue, first.queue);
        assertEquals(Arrays.asList("add-to-queue"), first.markers);
        assertEquals(new HashSet<>(Arrays.asList(first, second)), queue.currentRequests);
        assertSame(first, queue.cacheQueue.peek());
        assertEquals(2, queue.cacheQueue.size());
        assertEquals(Arrays.asList("event", "event"), events);

        events.clear();
        queue.finish(first);
        assertEquals(new HashSet<>(Arrays.asList(second)), queue.currentRequests);
        assertEquals(Arrays.asList("finished", "event"), events);
    }

    @Test
    public void requestQueueStartReplacesItsWorkers() throws InterruptedException {
        // start runs five distinct live threads in all: the network dispatchers plus the cache
        // dispatcher.
        RequestQueue queue = new RequestQueue(null, null, 1);
        queue.start();
        List<Thread> old = new ArrayList<>(Arrays.asList(queue.networkDispatchers));
        old.add(queue.cacheDispatcher);
        assertEquals(5, new HashSet<>(old).size());
        for (Thread worker : old) assertTrue(worker.isAlive());

        // A second start stops the old threads, which end within the 5-second joins, and starts
        // new ones. The test quits those so no threads outlive it.
        queue.start();
        for (Thread worker : old) {
            worker.join(5000);
            assertFalse(worker.isAlive());
        }
        assertTrue(queue.cacheDispatcher.isAlive());
        queue.cacheDispatcher.quit();
        for (NetworkWorker worker : queue.networkDispatchers) {
            assertTrue(worker.isAlive() && !old.contains(worker));
            worker.quit();
        }
    }

    @Test
    public void roundedBitmapDrawableFadesAndMarksItsSource() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        List<String> drawn = new ArrayList<>();
        // The placeholder and canvas record what is drawn, in order, so the layering can be read
        // back; each path is logged by its paint color in hex.
        ColorDrawable placeholder = new ColorDrawable(Color.BLUE) {
            @Override
            public void draw(Canvas canvas) {
                drawn.add("placeholder");
            }
        };
        Canvas canvas = new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                drawn.add(Integer.toHexString(paint.getColor()));
            }
        };
        ImageView view = new ImageView(context);
        view.setImageDrawable(placeholder);
        // A disk-loaded bitmap set this way fades in: the first draw paints the placeholder, then
        // a white path, then a path in the disk source's indicator color.
        RoundedBitmapDrawable.setTransitionBitmap(view, context, bitmap, BitmapLoader.LoadedFrom.DISK, false, true);
        RoundedBitmapDrawable fading = (RoundedBitmapDrawable) view.getDrawable();
        assertTrue(fading.isFading);
        fading.draw(canvas);
        String white = Integer.toHexString(Color.WHITE);
        String disk = Integer.toHexString(BitmapLoader.LoadedFrom.DISK.indicatorColor);
        assertEquals(Arrays.asList("placeholder", white, disk), drawn);

        drawn.clear();
        // Moving the clock 200 ms on ends the fade, so the placeholder is no longer drawn and its
        // reference is dropped.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 200);
        fading.draw(canvas);
        assertEquals(Arrays.asList(white, disk), drawn);
        assertNull(fading.placeholder);

        assertFalse(new RoundedBitmapDrawable(context, bitmap, placeholder, BitmapLoader.LoadedFrom.MEMORY, false, false).isFading);
        assertFalse(new RoundedBitmapDrawable(context, bitmap, placeholder, BitmapLoader.LoadedFrom.NETWORK, true, false).isFading);
        drawn.clear();
        // With both flags false and a network source, the only draw is the placeholder, with
        // neither the white nor the indicator path.
        new RoundedBitmapDrawable(context, bitmap, placeholder, BitmapLoader.LoadedFrom.NETWORK, false, false).draw(canvas);
        assertEquals(Arrays.asList("placeholder"), drawn);
    }

    static final String CERTIFICATE = "MIIBbjCCARWgAwIBAgIUZCOVxahQh7mHNqs6Eo3N2Zye7AgwCgYIKoZIzj0EAwIwDDEKMAgGA1UEAwwBdDAgFw0yNjEyMTYwMjU2NDJaGA8yMTI2MTEyMjAyNTY0MlowDDEKMAgGA1UEAwwBdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABAOkpY0N42x5iKOVm1bMjfKMkK94mzjC/Ov6FFFK1tMst+2HOQYJzGkDDDoENRPgBKbS94ZwoQjVgiJihjZuU2OjUzBRMB0GA1UdDgQWBBS6BbbBIDgOGSv78dfKSOYm1vtPQjAfBgNVHSMEGDAWgBS6BbbBIDgOGSv78dfKSOYm1vtPQjAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0cAMEQCIGVRVjozNZBXP0znlIWOFA7tY5BcteiZ4S7nPYx0YztAAiBp3dDaUoyPpIb/z9uqDX/vTnqm/g/lQwMeG7fP4mO7ow==";

    @Test
    public void encodedCertificateAnswersWithTheStoredEncoding() throws Exception {
        // The Base64 text is decoded and parsed as an X.509 certificate.
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(CERTIFICATE)));
        byte[] stored = {1, 2, 3};
        // getEncoded hands back the stored array itself, while getSerialNumber and verify answer
        // from the wrapped certificate.
        EncodedCertificate wrapped = new EncodedCertificate(certificate, stored);
        assertSame(stored, wrapped.getEncoded());
        assertEquals(certificate.getSerialNumber(), wrapped.getSerialNumber());
        wrapped.verify(certificate.getPublicKey());
    }

    @Test
    public void parcelableItemListRoundTrip() {
        ParcelableItemList list = new ParcelableItemList("Jokes", Arrays.asList("one", "two"));
        // The timestamp is set apart from the constructor and must still survive the parcel round
        // trip.
        list.setTimestamp(42);
        Parcel parcel = Parcel.obtain();
        list.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ParcelableItemList back = ParcelableItemList.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Jokes", back.title);
        assertEquals(Arrays.asList("one", "two"), back.items);
        assertEquals(42, back.timestamp);
    }

    @Test
    public void stickerKeyEqualityAndHash() {
        // Equality and hashCode cover both the name and the number; changing either makes the keys
        // unequal.
        StickerKey key = new StickerKey("smile", 1);
        assertEquals(key, new StickerKey("smile", 1));
        assertEquals(key.hashCode(), new StickerKey("smile", 1).hashCode());
        assertNotEquals(key, new StickerKey("smile", 2));
        assertNotEquals(key, new StickerKey("grin", 1));
    }
}
