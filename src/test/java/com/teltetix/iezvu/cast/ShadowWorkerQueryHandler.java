package com.teltetix.iezvu.cast;

import android.content.AsyncQueryHandler;

import org.robolectric.annotation.Implements;

/**
 * The platform's own AsyncQueryHandler, querying on its worker thread and answering on the
 * caller's looper later, as on a phone (the host's default runs the query at once).
 */
@Implements(AsyncQueryHandler.class)
public class ShadowWorkerQueryHandler {
}
