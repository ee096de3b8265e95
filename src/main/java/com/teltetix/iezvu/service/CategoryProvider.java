/*
 * Supplies the category a web service adds to its fragment arguments.
 */
package com.teltetix.iezvu.service;

public interface CategoryProvider {
    public String getCategory();
}
