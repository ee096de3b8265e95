package com.lanrobex.office.powerpoint.format.ppt.record.api;

public interface AnchorRecord
{
}
