/*
 * Dynamic-proxy handler that forwards each call to the SAX Attributes given to setAttributes,
 * except that getValue with one String argument goes to getValue(uri, localName), with "" as the
 * URI and the argument as the local name. Calls made before setAttributes target null and fail.
 */
package com.lanrobex.office.powerpoint.cache;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.xml.sax.Attributes;

/**
 * 用来特别处理文档中内容问题的处理器.
 * 1.取消XML解析中命名空间支持.
 * 
 */
public class AttributesHandler implements InvocationHandler {

	private Attributes attributes;

	public void setAttributes(Attributes attributes) {
		this.attributes = attributes;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		if (method.getName().equals("getValue")) {
			if (args.length == 1 && String.class.isInstance(args[0])) {
				Method getValue = Attributes.class.getDeclaredMethod(
						"getValue", String.class, String.class);
				if (getValue != null) {
					return getValue.invoke(attributes, "", args[0]);
				}
			}
		}
		return method.invoke(attributes, args);
	}

}
