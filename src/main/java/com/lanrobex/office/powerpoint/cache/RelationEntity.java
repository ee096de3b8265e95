/*
 * Entity that pairs a PPT record element, returned as its content, with a RecordType relation.
 * Both are set after construction and stay null until then.
 */
package com.lanrobex.office.powerpoint.cache;

import java.io.Serializable;

/**
 * Extends the raw Entity type, so getContent is declared as returning Serializable. Returning the
 * element there requires PptRecordItem to be Serializable.
 */
public class RelationEntity extends Entity {
	
	private static final long serialVersionUID = 1057246664952964503L;
	private com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem element;
	private com.lanrobex.office.powerpoint.h.a.document.RecordType relation;
	
	@Override
	public Serializable getContent() {
		return this.getElement();
	}
	
	public RelationEntity(PartName key) {
		super(key);
	}

	public com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem getElement() {
		return element;
	}
	
	public void setElement(com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem element) {
		this.element = element;
	}
	
	public com.lanrobex.office.powerpoint.h.a.document.RecordType getRelation() {
		return relation;
	}
	
	public void setRelation(com.lanrobex.office.powerpoint.h.a.document.RecordType relation) {
		this.relation = relation;
	}
}
