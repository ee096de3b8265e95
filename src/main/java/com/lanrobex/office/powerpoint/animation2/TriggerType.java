/*
 * Five constants; EffectTiming stores one in its trigger field.
 */
package com.lanrobex.office.powerpoint.animation2;

public enum TriggerType {
	OnBegin, OnEnd, Begin, End, OnClick
}
