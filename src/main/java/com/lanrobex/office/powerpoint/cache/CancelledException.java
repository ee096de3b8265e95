/*
 * Unchecked signal thrown by Extractor.checkCancelled after cancel; Extractor.run reports it as a
 * cancellation.
 */
package com.lanrobex.office.powerpoint.cache;

/**
 * 提取异常表示提取被中断了
 */
public class CancelledException extends RuntimeException {
	private static final long serialVersionUID = -6149212245080626556L;
}
