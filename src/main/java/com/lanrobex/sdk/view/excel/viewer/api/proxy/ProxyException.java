/*
 * Unchecked wrapper for reflection failures raised while the proxy loads and builds the view; the
 * original exception is kept as the cause.
 */
package com.lanrobex.sdk.view.excel.viewer.api.proxy;

/**
 * 通过反射包装的异常类，表示初始化时出现异常
 */
public class ProxyException extends RuntimeException {

	private static final long serialVersionUID = -516709383926534982L;
	
	public ProxyException() {
		super();
	}
	
	public ProxyException(Throwable throwable) {
		super(throwable);
	}

}
