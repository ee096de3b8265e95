package com.lanrobex.sdk.word.demo.office.word.docprops;

/**
 * Fixed names of the package's document properties parts.
 */
public class PartNames 
{

/**
 * The entry of the core properties part, where packages written by Word keep it.
 */
public static String corePropertiesName()
{
	return("docProps/core.xml");
}


}
