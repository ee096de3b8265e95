package com.teltetix.iezvu.service;

public interface Validator {
  /**
   * Handles an ezcast:// or ezchannel:// link of a web page; the result is what the web view's
   * shouldOverrideUrlLoading returns for it.
   */
  boolean handleUrl(String url);
}
