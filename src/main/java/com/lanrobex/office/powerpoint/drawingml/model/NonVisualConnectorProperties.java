/*
 * Holds a connector's non-visual properties. It reads no attributes. For each child name it
 * creates a connector locking node, a start or end connection node, or an extension list.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_NonVisualConnectorProperties
 * <br/>
 * 指定有关非可视化特性的信息，使应用程序可以利用这些信息来存储PowerPoint中该非可视化连接体形状的相关数据。
 */
public class NonVisualConnectorProperties extends ElementNode {

	public ConnectorLocking connectionLocks;// optional
	public Connection startConnection;// optional
	public Connection endConnection;// optional
	public ExtensionList extensionList;// optional

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		if ("cxnSpLocks".equals(name)) {
			this.connectionLocks = new ConnectorLocking();
			node = this.connectionLocks;
		} else if ("stCxn".equals(name)) {
			// stCxn and endCxn both build a Connection and differ only in which field receives it;
			// a repeat of either replaces the earlier node.
			this.startConnection = new Connection();
			node = this.startConnection;
		} else if ("endCxn".equals(name)) {
			this.endConnection = new Connection();
			node = this.endConnection;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			node = this.extensionList;
		} else {
			// Any other child name throws a RuntimeException that names the element.
			throw new RuntimeException("Element 'CT_NonVisualConnectorProperties' sholdn't have child element '" + name
					+ "'!");
		}
		return node;
	}

}
