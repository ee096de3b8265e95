/*
 * Runs background passes over the document, adding paragraph text and list labels to a shared
 * WordCounter that also serves as the lock and wait object, and calls a listener about every
 * CHUNK_SIZE characters and when a pass completes. wakeAtMillis holds the next scheduled pass
 * time, or -1 when none is scheduled. scheduleUpdate, setListener and start2 set it and notify the
 * lock, and any new schedule during a pass aborts that pass so a fresh one starts. start2 or stop
 * replaces worker, and a runnable no longer equal to worker exits.
 */
package com.lanrobex.sdk.word.demo.office.word;

import android.os.SystemClock;

import com.lanrobex.sdk.word.demo.office.word.util.NumberingUtils;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.property.ParagraphAttributes;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.ParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.layout2.Box;
import com.lanrobex.sdk.word.demo.office.word.layout2.BoxIterator;
import com.lanrobex.sdk.word.demo.office.word.layout2.ContentBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.SpanInfo;
import com.lanrobex.sdk.word.demo.office.word.layout.table.PieceTable;

import java.util.List;

public class TextPrefetcher {

	/**
	 * Delay applied by scheduleUpdate while no listener is set.
	 */
	private static final long IDLE_DELAY_MS = 10 * 1000;

	private static final int CHUNK_SIZE = 2000;

	private final LayoutContext document;

	private final PieceTable dataSource;

	public TextPrefetcher(LayoutContext document, PieceTable dataSource) {
		this.document = document;
		this.dataSource = dataSource;
	}

	private final WordCounter lock = new WordCounter();

	public interface Listener {

		void onTextChunkReady(WordCounter textCache);
	}

	private Listener listener;

	private PrefetchWorker worker;

	private long wakeAtMillis;

	private class PrefetchWorker implements Runnable {

		@Override
		public void run() {
			while (this == worker) {
				// Rechecked under the lock so a schedule made between the outer check and the wait
				// is not missed.
				if (wakeAtMillis < 0) {
					synchronized (lock) {
						try {
							if (wakeAtMillis < 0 && this == worker) {
								lock.wait();
							}
						} catch (InterruptedException e) {
						}
					}
					if (this != worker) {
						return;
					}
				} else {
					long now = SystemClock.elapsedRealtime();
					// Waits until the scheduled time; a reschedule notifies the lock, and the loop
					// recomputes the remaining delay from the new wakeAtMillis.
					while (now < wakeAtMillis) {
						synchronized (lock) {
							try {
								lock.wait(wakeAtMillis - now);
							} catch (InterruptedException e) {
							}
						}
						if (this != worker) {
							return;
						}
						now = SystemClock.elapsedRealtime();
					}
					// Cleared before the pass, so any schedule made during it sets a value of zero
					// or more, which the checks below treat as a signal to abandon the pass.
					wakeAtMillis = -1;

					synchronized (lock) {
						// Reset before notifying, so the listener first sees an empty cache.
						lock.reset();
					}
					notifyListener();

					final ParagraphAttributes paraAttributes = new ParagraphAttributes();
					final int paragraphCount = document.getLength();
					final DocumentModel documentModel = document.getDocument();
					int nextNotifyAt = CHUNK_SIZE;
					// Each iteration handles one paragraph; i moves through its text and past its
					// mark.
					for (int i = 0; i < paragraphCount;) {
						final int length = document.countRunsFrom(i, PropertyKind.paragraphProperties);
						final int sectionLength = document.countRunsFrom(i, PropertyKind.sectionProperties);
						if (this != worker) {
							return;
						}
						if (wakeAtMillis >= 0) {
							break;
						}
						synchronized (lock) {
							lock.resetLineChars();
						}
						paraAttributes.update(documentModel, document, i);
						final ParagraphProperties props = paraAttributes.resolveParagraphProperties();
						if (props != null) {
							final CharSequence text = extractParagraphText(paraAttributes);
							final int spacing = props.getSpacing();
							if (this == worker) {
								if (wakeAtMillis >= 0) {
									break;
								}
								synchronized (lock) {
									lock.addTextRun(text, spacing);
								}
								nextNotifyAt -= text.length();
								if (nextNotifyAt <= 0) {
									// Carries the overshoot into the next chunk: 300 left and a
									// 500-character label give -200, and -200 % 2000 + 2000 =
									// 1800.
									nextNotifyAt = nextNotifyAt % CHUNK_SIZE + CHUNK_SIZE;
									notifyListener();
								}
							}
						}
						// The last position is the paragraph mark; it is excluded from the text
						// and stepped over by the i++ below.
						final int end = i + length - 1; // skip paragraph mark
						while (i < end) {
							// Never takes more than the chunk budget, so a notification falls
							// exactly on the boundary: with 150 left, a 400-character paragraph is
							// read as 150 and then 250.
							final int take = Math.min(end - i, nextNotifyAt);
							final CharSequence text = document.getText(i, take);
							if (wakeAtMillis >= 0) {
								break;
							}
							synchronized (lock) {
								lock.addText(text);
							}
							nextNotifyAt -= take;
							if (nextNotifyAt == 0) {
								nextNotifyAt = CHUNK_SIZE;
								notifyListener();
							}
							i += take;
						}
						if (this != worker) {
							return;
						}
						if (wakeAtMillis >= 0) {
							break;
						}

						synchronized (lock) {
							// A section run that ends where the paragraph ends counts one more
							// section.
							if (sectionLength == length) {
								lock.setSections(1L + lock.getNumSections());
							}
							lock.endParagraph();
						}
						i++;
					}
					// Only a completed pass that was not superseded or rescheduled finishes the
					// cache and sends the final notification.
					if (this == worker && wakeAtMillis < 0) {
						synchronized (lock) {
							lock.stop();
						}
						notifyListener();
					}
				}

			}
		}
	}

	/**
	 * Returns the list label for the box at the paragraph start when the last piece iterator
	 * yields a kind-0 box, and an empty string otherwise.
	 */
	private String extractParagraphText(ParagraphAttributes paraAttrs) {
		final List<BoxIterator> iterators = dataSource.collectPieces(paraAttrs.getStartPosition(), null);
		final int n = iterators.size();
		if (n > 0) {
			final BoxIterator it = iterators.get(n - 1);
			if (it.hasNext()) {
				final Box box = it.current();
				if (box.getKind() == 0) {
					final SpanInfo span = ((ContentBox) box).getSpan();
					if (span != null) {
						final String label = NumberingUtils.formatListLabel(document.getDocument(), span, paraAttrs);
						if (label != null) {
							return label;
						}
					}
				}
			}
		}
		return "";
	}

	/**
	 * The listener is read under the lock but called outside it, and it receives the shared cache
	 * object itself.
	 */
	private void notifyListener() {
		final Listener l;
		synchronized (lock) {
			l = listener;
		}
		if (l != null) {
			l.onTextChunkReady(lock);
		}
	}

	public WordCounter getTextCache() {
		return lock;
	}

	/**
	 * With no listener the pass waits ten seconds; with a listener it runs immediately.
	 */
	public void scheduleUpdate() {
		synchronized (lock) {
			scheduleAfter(listener == null ? IDLE_DELAY_MS : 0);
		}
	}

	private void scheduleAfter(long millis) {
		if (millis < 0) {
			throw new AssertionError();
		}
		synchronized (lock) {
			wakeAtMillis = SystemClock.elapsedRealtime() + millis;
			lock.notifyAll();
		}
	}

	/**
	 * Setting a listener while a pass is scheduled moves that pass to now.
	 */
	public void setListener(Listener listener) {
		synchronized (lock) {
			this.listener = listener;
			if (listener != null && wakeAtMillis >= 0) {
				scheduleAfter(0);
			}
		}
	}

	/**
	 * Schedules an immediate pass on a new thread; any previous worker stops at its next check
	 * because it no longer equals worker.
	 */
	public void start2() {
		synchronized (lock) {
			worker = new PrefetchWorker();
			scheduleAfter(0);
		}
		new Thread(worker).start();
	}

	/**
	 * The notify wakes a waiting worker so it sees it was replaced and returns.
	 */
	public void stop() {
		synchronized (lock) {
			worker = null;
			lock.notifyAll();
		}
	}
}
