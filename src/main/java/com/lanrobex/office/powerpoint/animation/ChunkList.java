/*
 * A PropertyHolder that keeps an ordered list of ElementGroup entries; the list passed to the
 * constructor or setter is held by reference, and addGroup appends to it.
 */
package com.lanrobex.office.powerpoint.animation;

import java.util.ArrayList;
import java.util.List;

public class ChunkList extends PropertyHolder {

	private List<ElementGroup> groups = new ArrayList<ElementGroup>();

	public ChunkList() {
	}

	public ChunkList(List<ElementGroup> groups) {
		this.groups = groups;
	}

	public List<ElementGroup> getGroups() {
		return groups;
	}

	public void setGroups(List<ElementGroup> groups) {
		this.groups = groups;
	}

	public void addGroup(ElementGroup group) {
		groups.add(group);
	}
}
