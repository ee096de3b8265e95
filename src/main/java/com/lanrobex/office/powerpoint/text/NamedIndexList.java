/*
 * Pairs a name with an ordered, growable list of integers that callers append to and iterate over.
 * Duplicates and nulls are kept as added, and the iterator comes from the backing list, so calling
 * remove on it changes the stored values.
 */
package com.lanrobex.office.powerpoint.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NamedIndexList implements Iterable<Integer>{
	
	private String name;
	private List<Integer> values;
	
	public NamedIndexList(String name) {
		this.name = name;
		values = new ArrayList<Integer>();
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void add(Integer value){
		values.add(value);
	}
	
	public void addAll(List<Integer> list){
		values.addAll(list);
	}
	
	public Iterator<Integer> iterator() {
		return values.iterator();
	}
	
}
