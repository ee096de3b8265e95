/*
 * A test that decides whether an object of type T matches.
 */
package com.teltetix.predicate;

public interface Predicate<T> {
    public boolean test(T object);
}
