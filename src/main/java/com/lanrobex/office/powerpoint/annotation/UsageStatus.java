package com.lanrobex.office.powerpoint.annotation;

/**
 * 可用性状态
 */
public enum UsageStatus {
    /**
     * The annotation using this has source retention, so the status is not available at runtime.
     */
    INUSE, // 使用
    UNUSE, // 暂时不用
    FUTRUE // 将来使用
}
