package com.lanrobex.office.powerpoint.format.binary.records.types;

public interface SchemeRecord
{
}
