package com.teltetix.iezvu.service;

public interface Validator {
  /**
   * Returns whether the given category is accepted.
   */
  boolean validate(String category);
}
