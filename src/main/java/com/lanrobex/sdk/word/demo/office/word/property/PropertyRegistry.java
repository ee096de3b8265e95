/*
 * Keeps one process-wide map from integer property id to the name of the constant field that
 * declares it. The map is filled by reflecting over classes, such as the Default property classes
 * do from their static blocks, and getName reads it back, returning null for an id never
 * registered.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import android.util.SparseArray;

import java.lang.reflect.Field;

public class PropertyRegistry
{
  private static SparseArray<String> namesById = new SparseArray();

  public static void registerField(Field field) {
    registerFieldFrom(field, 0);
  }

  public static void registerFieldFrom(Field field, int minId)  {
    Class type = field.getType();
    // 25 == public static final
    if ((type.isPrimitive()) && (type.equals(Integer.TYPE)) && (field.getModifiers() == 25)) {
    	try {
    		int id = field.getInt(null);
    		if (id >= minId)
    			putName(id, field.getName());
    	}
    	catch (IllegalArgumentException e) {
          e.printStackTrace();
    	}
    	catch (IllegalAccessException e) {
    		e.printStackTrace();
    	}
    }
  }

  public static void putName(int id, String name)
  {
    // The first name recorded for an id wins; later duplicates are ignored.
    if (namesById.get(id) == null)
      namesById.put(id, name);
  }

  public static void registerClass(Class type) {
    registerClassFrom(type, 0);
  }

  public static void registerClassFrom(Class type, int minId)  {
    Field[] fields = type.getDeclaredFields();
    for (Field field : fields)
      registerFieldFrom(field, minId);
  }

  public static String getName(int id) {
    return namesById.get(id);
  }

}
