package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.sound.SoundContainer;

/**
 * Keeps links to the last ShapeDocumentAtom and the last SoundContainer among its children.
 * Either stays null when absent.
 */
public class ShapeDocumentContainer extends ContainerRecord{

	public final static int RECORD_VERSION = 0;
	public final static int RECORD_TYPE = 4116;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	private ShapeDocumentAtom shapeDocument;
	private SoundContainer documentExtra;

	public ShapeDocumentContainer(byte []buf,int offset,int recLen){
		this.readHeader(buf, offset);
		this.children = PptRecordItem.createRecords(buf, (offset+8), (recLen-8));
		// Must run after children is filled, because linkChildren walks that array.
		this.linkChildren();
	}

	/**
	 * Public so the links can be rebuilt after children changes. Fields whose type is no longer
	 * present keep their old values and are not reset to null.
	 */
	public void linkChildren(){
		for(int i=0;i!=children.length;i++){
			if(children[i] instanceof ShapeDocumentAtom){
				shapeDocument = (ShapeDocumentAtom) children[i];
			}
			else if(children[i] instanceof SoundContainer){
				documentExtra = (SoundContainer) children[i];
			}
		}
	}
	/**
	 * @return shapeDocument
	 */
	public ShapeDocumentAtom getShapeDocument() {
		return shapeDocument;
	}
	/**
	 * @param shapeDocument the shapeDocument to set
	 */
	public void setShapeDocument(ShapeDocumentAtom shapeDocument) {
		this.shapeDocument = shapeDocument;
	}
	/**
	 * @return the documentExtra
	 */
	public SoundContainer getDocumentExtra() {
		return documentExtra;
	}
	/**
	 * @param documentExtra the documentExtra to set
	 */
	public void setDocumentExtra(SoundContainer documentExtra) {
		this.documentExtra = documentExtra;
	}

}
