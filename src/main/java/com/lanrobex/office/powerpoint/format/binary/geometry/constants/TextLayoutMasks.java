package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface TextLayoutMasks
{
}
