/*
 * A list of serializable objects in which membership and equality are decided by reference
 * identity (==) in contains, equals and intersect, while containsAll and remove rely on
 * ArrayList's equals-based lookup. Copies share the element objects but not the backing list.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import java.io.Serializable;
import java.util.ArrayList;

class IdentityList
        implements Serializable, Cloneable
{
    private static final long VERSION_UID = 6480428802953514153L;
    private ArrayList<Serializable> items;

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public IdentityList()
    {
        items = new ArrayList<Serializable>();
    }

    public void add(final Serializable obj)
    {
        items.add(obj);
    }

    public IdentityList copy()
    {
        try
        {
            // super.clone shares the backing list, so it is replaced with a clone; adding to or
            // removing from the copy then leaves this list unchanged, though both still hold the
            // same elements.
            final IdentityList copy = (IdentityList) super.clone();
            copy.items = (ArrayList<Serializable>) items.clone();
            return copy;
        }
        catch (final CloneNotSupportedException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Two distinct but equal strings do not match here, because only the same object counts.
     */
    public boolean contains(final Serializable obj)
    {
        boolean found = false;
        for (int i = 0; i < items.size(); i++)
            if (items.get(i) == obj)
            {
                found = true;
                break;
            }
        return found;
    }

    public boolean containsAll(final IdentityList objs)
    {
        // Unlike contains, this matches elements with equals, not identity.
        return items.containsAll(objs.items);
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
            return true;
        if (!(o instanceof IdentityList))
            return false;
        // Equality needs the same size and the same object at every position, so order matters.
        final IdentityList other = (IdentityList) o;
        final int n = items.size();
        if (n != other.items.size())
            return false;
        for (int i = 0; i < n; i++)
            if (items.get(i) != other.items.get(i))
                return false;
        return true;
    }

    public Serializable get(final int i)
    {
        return items.get(i);
    }

    /**
     * Keeps this list's order and duplicates: for [a, b, a] against [a] the result is [a, a]; each
     * element costs a full scan of objs.
     */
    public IdentityList intersect(final IdentityList objs)
    {
        final IdentityList r = new IdentityList();
        for (int i = 0, n = items.size(); i < n; i++)
        {
            final Serializable obj = items.get(i);
            if (objs.contains(obj))
                r.add(obj);
        }
        return r;
    }

    public boolean isEmpty()
    {
        return items.isEmpty();
    }

    /**
     * ArrayList.remove drops the first element that is equal by equals, not by identity; if there
     * is none the list is unchanged.
     */
    void remove(final Serializable obj)
    {
        if (items.remove(obj))
        {
        }
    }

    public int size()
    {
        return items.size();
    }
}
