/*
 * Holds the display settings for one bullet, keyed by an index fixed at construction. The nested
 * builder collects optional property values and copies them into a new instance in one step. The
 * getters for the two visibility flags and the level fall back to defaults when a property was
 * never set. Fill and outline have no default and come back null.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextProperties2;

public class BulletSpec {
	
	private BooleanValue bulletVisible;
	
	private BooleanValue numberVisible;
	
	private IntValue2 level;

	private PropertyValue2 fill;
	
	private TextProperties2 outline;

	private int index;
	
	public BulletSpec(int index){
		this.index=index;
	}
	
	public int getIndex(){
		return this.index;
	}
	
	public boolean isBulletVisible(){
		// An unset flag reads as visible, so only an explicit BooleanValue can hide the bullet;
		// isNumberVisible follows the same rule.
		return this.bulletVisible != null ? this.bulletVisible.getValue() : true;
		
	}
	
	public boolean isNumberVisible(){
		return this.numberVisible != null ? this.numberVisible.getValue() : true;
		
	}
	
	public int getLevel(){
		// Returns 0 both when no level was set and when a level of 0 was set, so callers cannot
		// tell the two apart.
		return this.level != null ? this.level.getValue() : 0;
	}
	
	public PropertyValue2 getFill(){
		return this.fill;
	}
	
	public TextProperties2 getOutline(){
		return this.outline;
	}
	
	
	public static class BulletSpecBuilder{
		
		private BooleanValue bulletVisible;
		
		private BooleanValue numberVisible;
		
		private IntValue2 level;

		private PropertyValue2 fill;
		
		private TextProperties2 outline;

		private int index;
		
		public BulletSpecBuilder(int index){
			this.index=index;
		}
		
		public BulletSpecBuilder setBulletVisible(BooleanValue bulletVisible){
			this.bulletVisible = bulletVisible;
			return this;
		}
		
		public BulletSpecBuilder setNumberVisible(BooleanValue numberVisible){
			this.numberVisible = numberVisible;
			return this;
		}
		
		public BulletSpecBuilder setLevel(IntValue2 level){
			this.level = level;
			return this;
		}
		
		public BulletSpecBuilder setFill(PropertyValue2 fill){
			this.fill = fill;
			return this;
		}
		
		public BulletSpecBuilder setOutline(TextProperties2 outline){
			this.outline = outline;
			return this;
		}
		
		/**
		 * Each call creates a new BulletSpec holding the builder's current property references.
		 * Later setter calls replace the builder's fields and do not change specs already built.
		 */
		public BulletSpec build(){
			BulletSpec bs = new BulletSpec(index);
			bs.bulletVisible = this.bulletVisible;
			bs.numberVisible = this.numberVisible;
			bs.level = this.level;
			bs.fill = this.fill;
			bs.outline = this.outline;
			return bs;
		}
	}
}
