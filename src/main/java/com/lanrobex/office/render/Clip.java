package com.lanrobex.office.render;

/**
 * 剪切区域
 */

public class Clip {
}
