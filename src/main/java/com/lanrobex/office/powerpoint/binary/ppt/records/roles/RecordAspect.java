package com.lanrobex.office.powerpoint.binary.ppt.records.roles;

public interface RecordAspect
{
}
