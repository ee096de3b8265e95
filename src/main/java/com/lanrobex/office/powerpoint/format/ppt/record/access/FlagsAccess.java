package com.lanrobex.office.powerpoint.format.ppt.record.access;

public interface FlagsAccess
{
}
