/*
 * Tests an object against each added predicate in order and fails at the first false; with none
 * added, every object passes.
 */
package com.teltetix.predicate;

import java.util.ArrayList;

public class CompositePredicate<T> implements Predicate<T> {

    private ArrayList<Predicate> predicates = new ArrayList<Predicate>();

    public void add(Predicate predicate) {
        predicates.add(predicate);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean test(T object) {
        for (Predicate p : predicates) {
            if (!p.test(object)) return false;
        }
        return true;
    }
}
