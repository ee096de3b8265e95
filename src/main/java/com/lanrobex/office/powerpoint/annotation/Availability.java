package com.lanrobex.office.powerpoint.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解类型，作为标记，标明注解元素(类或字段)的可用性
 * 状态包括  : 使用中、暂不使用、将来可能使用
 *
 * 含义为:
 *					INUSE:可用
 *					UNUSE:暂不使用
 *					FUTRUE:将来可能使用
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface Availability {
    /**
     * 声明可用性状态，见UsageStatus
     */
    UsageStatus status();

    /**
     * 作者
     */
    String author();

    /**
     * 说明
     */
    String description();

    /**
     * 当前产品的版本号
     */
    String version();
}
