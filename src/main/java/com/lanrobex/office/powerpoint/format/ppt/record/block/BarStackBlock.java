package com.lanrobex.office.powerpoint.format.ppt.record.block;

public interface BarStackBlock
{
}
