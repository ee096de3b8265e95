package com.lanrobex.office.powerpoint.format.ppt.records.types;

public interface DiffItem
{
}
