/*
 * Integer iterators bounded by an overridable inclusive window from getMinValue to getMaxValue,
 * which is 1 to 10 by default. RangeIterator walks the whole window. CountRangeIterator walks a
 * start-and-count run clipped to the window. FilteredListIterator yields the list values inside
 * the window. Each subclass rewinds through reset, and remove is unsupported.
 */
package com.lanrobex.office.powerpoint.drawing2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class IntRangeIterator implements Iterator<Integer> {

  /**
   * Both bounds are inclusive and are re-read on every hasNext and next call.
   */
  protected int getMinValue() {
    return 1;
  }

  protected int getMaxValue() {
    return 10;
  }

  protected abstract void reset();

  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }

  public static class RangeIterator extends IntRangeIterator {

    private int current;

    public RangeIterator() {
      this.reset();
    }

    @Override
    protected void reset() {
      this.current = this.getMinValue();
    }

    @Override
    public boolean hasNext() {
      return this.current <= this.getMaxValue();
    }

    @Override
    public Integer next() {
      return this.nextInt();
    }

    public Integer nextInt() {
      if (this.current > this.getMaxValue()) {
        throw new NoSuchElementException();
      }
      // Post-increment returns the value and then advances, so after 10 the counter is 11 and
      // hasNext fails.
      return this.current++;
    }
  }

  public static class CountRangeIterator extends IntRangeIterator {

    private int start;

    private int count;

    private int current;

    public CountRangeIterator(int start, int count) {
      this.start = start;
      this.count = count;
      this.current = Math.max(start, this.getMinValue());
    }

    @Override
    public boolean hasNext() {
      // The run ends at start + count - 1, capped at the maximum. For example, start 8 and count 5
      // gives min(12, 10) = 10, so it returns 8, 9, 10, while start -2 and count 5 returns 1, 2.
      return this.current <= Math.min(this.start + this.count - 1, this.getMaxValue());
    }

    @Override
    public Integer next() {
      return this.nextInt();
    }

    public Integer nextInt() {
      // reset restores the unclamped start, so the value is lifted to the minimum here before it
      // is returned.
      if (this.getMinValue() > this.current) {
        this.current = this.getMinValue();
      } else if (this.current > Math.min(this.start + this.count - 1, this.getMaxValue())) {
        throw new NoSuchElementException();
      }
      return this.current++;
    }

    @Override
    protected void reset() {
      this.current = this.start;
    }
  }

  public static class FilteredListIterator extends IntRangeIterator {

    private List<Integer> values;

    private int index;

    private FilteredListIterator(List<Integer> values) {
      this.values = values;
      this.reset();
    }

    @Override
    public boolean hasNext() {
      if (this.index < this.values.size()) {
        // Scans ahead without moving index, so for the list 0, 12 this returns false even though
        // entries remain.
        for (int pos = this.index; pos < this.values.size(); pos++) {
          int value = this.values.get(pos);
          if (value >= this.getMinValue() && value <= this.getMaxValue()) {
            return true;
          }
        }
        return false;
      }
      return false;
    }

    @Override
    public Integer next() {
      return this.nextInt();
    }

    public Integer nextInt() {
      for (int pos = this.index; pos < this.values.size(); pos++) {
        int value = this.values.get(pos);

        if (value >= this.getMinValue() && value <= this.getMaxValue()) {
          // Jumps just past the returned value, skipping out-of-window entries, so the list 0, 3,
          // 12, 5 yields 3 and then 5.
          this.index = pos + 1;
          return value;
        }
      }
      throw new NoSuchElementException();
    }

    @Override
    protected void reset() {
      this.index = 0;
    }

    /**
     * Builder methods chain, and build passes the builder's own list; the private constructor
     * makes this the only way to create the iterator.
     */
    public static class FilteredListBuilder {

      List<Integer> values = new ArrayList<Integer>();

      public FilteredListBuilder add(int value) {
        this.values.add(value);
        return this;
      }

      public FilteredListIterator build() {
        return new FilteredListIterator(this.values);
      }
    }
  }
}
