/*
 * Registry of extracted entities keyed by PartName, shared between threads. add and remove run
 * under the PPTContext lock, call notifyAll on it after changing the map, and then inform the
 * listener, so code waiting on that lock wakes whenever an entity arrives or leaves. get, contains
 * and keys read the ConcurrentHashMap directly, without the lock.
 */
package com.lanrobex.office.powerpoint.cache;

import com.lanrobex.office.powerpoint.PPTContext;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 存储提取到的资源和对象元素
 */
public class EntityStore
{
	private PPTContext context;
	/**
	 * 所有的entity，按照key索引
	 */
	private Map<PartName, Entity<?>> entities;
	private EntityStoreListener listener;
	
	public EntityStore(PPTContext context) {
		this.context = context;
		this.entities = new ConcurrentHashMap<>();
	}
	
	/**
	 * 插入新的实体对象
	 */
	public void add(Entity<?> entity)
	{
		synchronized (this.context.getLock()) {
			PartName key = entity.getKey();
			// A key that is already present is rejected, so each PartName maps to at most one
			// entity until it is removed.
			if (this.entities.containsKey(key))
			{
				throw new IllegalArgumentException("Duplicate add entity : " + key);
			}
			synchronized (this.context.getLock()) {
				this.entities.put(key, entity);
				this.context.getLock().notifyAll();
			}
			if (this.listener != null)
			{
				this.listener.onAdded(key);
			}
		}
	}
	
	/**
	 * 判断Entity是否包含
	 */
	public boolean contains(Entity<?> entity)
	{
		return contains(entity.getKey());
	}
	
	public boolean contains(PartName key)
	{
		return this.entities.containsKey(key);
	}
	
	/**
	 * 根据唯一key获取entity对象值
	 */
	public Entity<?> get(PartName key) {
		return this.entities.get(key);
	}
	
	public Entity<?> remove(PartName key) {
		synchronized (this.context.getLock()) {
			Entity<?> entity = null;
			synchronized (this.context.getLock()) {
				entity = entities.remove(key);
				this.context.getLock().notifyAll();
			}
			// The listener hears only about keys that were actually present.
			if( entity != null )
			{
				if (this.listener != null)
				{
					this.listener.onRemoved(key);
				}
			}
			return entity;
		}
	}
	
	/**
	 * Unlike add and remove, this takes no lock, wakes no waiters and does not call the listener.
	 */
	public void clear()
	{
		this.entities.clear();
	}
	
	public Set<PartName> keys()
	{
		return this.entities.keySet();
	}
	
	public void setListener(EntityStoreListener listener)
	{
		this.listener = listener;
	}
	
	public EntityStoreListener getListener()
	{
		return this.listener;
	}
	
	public interface EntityStoreListener
	{
		public void onAdded(PartName key);
		
		public void onRemoved(PartName key);
		
		public void onUpdated(PartName key);
	}
}
