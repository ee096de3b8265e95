package com.teltetix.androidkit.ezcast.helper;

import com.teltetix.androidkit.ezcast.ApiBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Maintain a cached map that contains instances that are associated with the given ApiBuilder.  Instances will be automatically created and destroyed
 * when {@link #acquire(ApiBuilder)} and {@link #release(Object, ApiBuilder)} is called.
 * This operation is thread-safe.
 * @param <T> the type of the instance you want to create.
 * @param <K> the key associated w/ the instances.
 */
public abstract class ReferenceCountedCache<T, K> {
    /**
     * Maps each key to its single live instance; an entry exists exactly while that instance's
     * reference count is above zero.
     */
    private Map<K, T> instances = new HashMap<K, T>();
    /**
     * Keyed by the instance itself, so T's equals/hashCode decide which acquisitions share a
     * count.
     */
    private HashMap<T, Integer> refCounts = new HashMap<T, Integer>();

    /**
     * acquire the instance associated w/ the {@code builder}.  Call {@link #release(Object, ApiBuilder)} after {@link #acquire(ApiBuilder)}.
     * @param builder the builder that provides all the information needed to create the instance.
     * @return the instance requested
     */
    public synchronized T acquire(ApiBuilder<?> builder) {
        T e;
        // keyFor is called once per lookup; it must return an equal key for builders meant to
        // share one instance.
        if (instances.containsKey(keyFor(builder))) {
            e = instances.get(keyFor(builder));
            // Reuses the cached instance and bumps its count, e.g. a third acquire for the same
            // key moves 2 to 3.
            refCounts.put(e, refCounts.get(e) + 1);
        } else {
            e = create(builder);
            // A new instance starts at one reference; create is called while the lock is held, so
            // slow creation blocks other callers.
            refCounts.put(e, 1);
            instances.put(keyFor(builder), e);
        }
        return e;
    }

    /**
     * release the instance given.  Call {@link #release(Object, ApiBuilder)} after {@link #acquire(ApiBuilder)}.
     * @param mediaPlayerClient the instance to release
     * @param builder the builder that is associated when the instance is created.
     */
    public synchronized void release(T mediaPlayerClient, ApiBuilder<?> builder) {
        // Releasing an instance that is not tracked, or one already fully released, is ignored.
        if (refCounts.containsKey(mediaPlayerClient)) {
            int refCount = refCounts.get(mediaPlayerClient) - 1;
            // Only the last release removes the cache entries and destroys the instance, so
            // acquiring after this builds a fresh one.
            if (refCount == 0) {
                // The key comes from builder, not from the instance, so the builder passed here
                // must map to the same key used in acquire.
                instances.remove(keyFor(builder));
                refCounts.remove(mediaPlayerClient);
                destroy(mediaPlayerClient, builder);
            } else {
                refCounts.put(mediaPlayerClient, refCount);
            }
        }
    }

    /**
     * @return the key to be associated w/ the instance created using the {@code builder}
     */
    protected abstract K keyFor(ApiBuilder<?> builder);

    /**
     * Destroy the {@code mediaPlayerClient} and give a chance to release any resources reserved when the instance is created.
     * @param mediaPlayerClient the instance to destroy
     * @param builder the corresponding builder.
     */
    protected abstract void destroy(T mediaPlayerClient, ApiBuilder<?> builder);

    /**
     * Create an instance of type {@code T} using information in the {@code builder} given.
     * @param builder contains all the information needed to create an instance of type {@code T}
     * @return the instance created.
     */
    protected abstract T create(ApiBuilder<?> builder);
}
