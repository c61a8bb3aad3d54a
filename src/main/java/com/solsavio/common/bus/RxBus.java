/*
 * One shared instance relays each event to the current subscribers; an event posted while nobody
 * subscribes is lost, since the processor keeps no history.
 */
package com.solsavio.common.bus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.processors.FlowableProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;

/** App-wide event bus: events posted from any thread reach subscribers on the main thread. */
public final class RxBus {
    public static final RxBus instance = new RxBus();

    /**
     * Serialized, so posts from several threads reach the processor one at a time.
     */
    private final FlowableProcessor<RxEvent> bus = PublishProcessor.<RxEvent>create().toSerialized();

    private RxBus() {
    }

    public void post(RxEvent... events) {
        for (RxEvent event : events) {
            bus.onNext(event);
        }
    }

    public Disposable subscribe(Consumer<RxEvent> onEvent) {
        // Each subscription buffers without bound and delivers on the main thread; the returned
        // Disposable has to be kept, e.g. through addDisposable.
        return bus.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(onEvent);
    }
}
