/*
 * Base for items placed in an EntityStore. Each keeps the PartName key it was built with and its
 * own ReentrantReadWriteLock, and each subclass decides what getContent returns. toString returns
 * the key's indexed path, so it throws when the key is null.
 */
package com.lanrobex.office.powerpoint.cache;

import java.io.Serializable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 文档实体中一个节点组件
 * 
 */
public abstract class Entity<T extends Serializable> implements Serializable {
	private static final long serialVersionUID = 7845497290395442212L;
	private ReentrantReadWriteLock lock;
	protected PartName key;

	public Entity(PartName key) {
		this.key = key;
		this.lock = new ReentrantReadWriteLock();
	}

	public PartName getKey() {
		return key;
	}
	
	public ReentrantReadWriteLock.ReadLock getReadLock() {
		return this.lock.readLock();
	}
	
	public ReentrantReadWriteLock.WriteLock getWriteLock() {
		return this.lock.writeLock();
	}

	public abstract T getContent();

	@Override
	public String toString() {
		return key.getIndexedPath();
	}
}
